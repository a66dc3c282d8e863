/*
 * Console logging that puts a prefix on every line and tints the message with its LogType's code;
 * the one-argument form uses INFO.
 */
package fr.galdedex.znexus.zcore.logger;

import org.bukkit.Bukkit;

/**
 * Writes to the server console, with the plugin's prefix and a colour per kind of line.
 */
public class Logger {

	public enum LogType {
		INFO("§7"), SUCCESS("§a"), WARNING("§6"), ERROR("§c");

		private final String color;

		LogType(String color) {
			this.color = color;
		}
	}

	public static void info(String message, LogType type) {
		Bukkit.getConsoleSender().sendMessage("§8[§6zNexus§8] " + type.color + message);
	}

	public static void info(String message) {
		info(message, LogType.INFO);
	}
}
