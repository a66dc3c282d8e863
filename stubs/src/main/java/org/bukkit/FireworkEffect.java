// Stand-in (stubs/) of Bukkit 1.8.8's FireworkEffect.
package org.bukkit;

public final class FireworkEffect {

	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final boolean flicker;
	private final boolean trail;
	private final Type type;
	private final Color color;
	private final Color fade;

	private FireworkEffect(Builder builder) {
		this.flicker = builder.flicker;
		this.trail = builder.trail;
		this.type = builder.type;
		this.color = builder.color;
		this.fade = builder.fade;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {

		private boolean flicker;
		private boolean trail;
		private Type type = Type.BALL;
		private Color color;
		private Color fade;

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * Replaces the colour; Bukkit's builder adds each one to a list.
		 */
		public Builder withColor(Color color) {
			this.color = color;
			return this;
		}

		public Builder withFade(Color color) {
			this.fade = color;
			return this;
		}

		/**
		 * Builds with no colour at all, where Bukkit throws IllegalStateException.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}

	@Override
	public String toString() {
		return type + " " + color + " fading to " + fade + (flicker ? ", flicker" : "") + (trail ? ", trail" : "");
	}
}
