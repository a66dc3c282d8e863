// Stand-in (stubs/) of Bukkit 1.8.8's Color.
package org.bukkit;

public final class Color {

	private final int red;
	private final int green;
	private final int blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * No 0 to 255 check here; Bukkit's fromRGB throws IllegalArgumentException outside that range.
	 */
	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red, green, blue);
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	@Override
	public String toString() {
		return "Color:[rgb0x" + Integer.toHexString(red << 16 | green << 8 | blue).toUpperCase() + "]";
	}
}
