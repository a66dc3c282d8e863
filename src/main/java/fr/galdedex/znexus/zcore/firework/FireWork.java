/*
 * Describes one firework effect and its flight power, and turns that description into Bukkit
 * firework metadata. Colors are kept as this package's own Color type. The Bukkit-color
 * constructor converts by copying the red, green and blue parts, and createMeta turns them back
 * through toColor. launch spawns a Firework entity and applies createMeta to its meta.
 */
package fr.galdedex.znexus.zcore.firework;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireWork {

	private final Color color;
	private final Color colorFade;
	private final FireworkEffect.Type type;
	private final boolean flicker;
	private final boolean trail;
	private final int power;

	public FireWork(Color color, Color colorFade, FireworkEffect.Type type, boolean flicker, boolean trail, int power) {
		this.color = color;
		this.colorFade = colorFade;
		this.type = type;
		this.flicker = flicker;
		this.trail = trail;
		this.power = power;
	}

	/**
	 * Both colors must be non-null, since each is read for its red, green and blue parts.
	 */
	public FireWork(org.bukkit.Color color, org.bukkit.Color colorFade, FireworkEffect.Type type, boolean flicker, boolean trail, int power) {
		this.color = new Color(color.getRed(), color.getGreen(), color.getBlue());
		this.colorFade = new Color(colorFade.getRed(), colorFade.getGreen(), colorFade.getBlue());
		this.type = type;
		this.flicker = flicker;
		this.trail = trail;
		this.power = power;
	}

	/**
	 * @return the power
	 */
	public int getPower() {
		return power;
	}
	
	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @return the colorFade
	 */
	public Color getColorFade() {
		return colorFade;
	}

	/**
	 * @return the type
	 */
	public FireworkEffect.Type getType() {
		return type;
	}

	/**
	 * @return the flicker
	 */
	public boolean isFlicker() {
		return flicker;
	}

	/**
	 * @return the trail
	 */
	public boolean isTrail() {
		return trail;
	}

	public FireworkMeta createMeta(FireworkMeta fireworkMeta) {

		fireworkMeta.setPower(this.power);
		// addEffect appends rather than replaces, so passing the same meta twice leaves two
		// effects on it.
		fireworkMeta.addEffect(FireworkEffect.builder()
				.flicker(this.isFlicker())
				.trail(this.isTrail())
				.with(this.getType())
				.withColor(this.getColor().toColor())
				.withFade(this.getColorFade().toColor())
				.build());

		return fireworkMeta;
	}

	public void launch(Location location) {
		// The location must carry a world; the new entity's meta is filled by createMeta and then
		// set back on it.
		Firework firework = location.getWorld().spawn(location, Firework.class);
		firework.setFireworkMeta(this.createMeta(firework.getFireworkMeta()));
	}

}
