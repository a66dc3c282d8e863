/*
 * Fetches a version string for a numeric resource id on an asynchronous task and hands it to a
 * callback; network failures are logged as errors.
 */
package fr.galdedex.znexus.zcore.utils;

import fr.galdedex.znexus.zcore.logger.Logger;
import fr.galdedex.znexus.zcore.logger.Logger.LogType;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Reads the latest version of a Spigot resource, off the main thread.
 */
public class UpdateChecker {

	private final Plugin plugin;
	private final int resourceId;

	public UpdateChecker(Plugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * The consumer always runs on the asynchronous thread, never the main one, and only when the
	 * reply holds a token; it gets only the first whitespace-separated token.
	 */
	public void getVersion(Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			try (InputStream in = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + resourceId).openStream();
					Scanner scanner = new Scanner(in)) {
				if (scanner.hasNext())
					consumer.accept(scanner.next());
			} catch (IOException e) {
				Logger.info("Cannot look for updates: " + e, LogType.ERROR);
			}
		});
	}
}
