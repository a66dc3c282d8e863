/*
 * Reads the server's major and minor version: for "1.7.10-R0.1-SNAPSHOT" the text before the dash
 * splits into 1, 7 and 10, giving 1.7.
 */
package fr.galdedex.znexus.zcore.utils;

import org.bukkit.Bukkit;

public class ItemDecoder {

	/**
	 * @return the server's Minecraft version as 1.7, 1.8, ... (from "1.8.8-R0.1-SNAPSHOT")
	 */
	public static double getNMSVersion() {
		String[] version = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
		return Double.parseDouble(version[0] + "." + version[1]);
	}
}
