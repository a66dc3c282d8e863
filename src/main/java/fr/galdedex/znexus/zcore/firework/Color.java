/*
 * Immutable red, green and blue triple that is turned into a Bukkit colour on demand; each part
 * must lie in 0 to 255 for fromRGB.
 */
package fr.galdedex.znexus.zcore.firework;

/**
 * A colour kept as red, green and blue, so that it can be saved.
 */
public class Color {

	private final int red;
	private final int green;
	private final int blue;

	public Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public org.bukkit.Color toColor() {
		return org.bukkit.Color.fromRGB(red, green, blue);
	}
}
