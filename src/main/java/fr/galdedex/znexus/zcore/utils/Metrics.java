/*
 * Sends usage data on a repeating asynchronous timer that the constructor starts, so creating a
 * Metrics is all a plugin needs to do. Each run builds a JSON body with the player count and one
 * plugin entry, gzips it and posts it.
 */
package fr.galdedex.znexus.zcore.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * bStats client: every 30 minutes, off the main thread, reports the plugin's name and version and
 * the player count. A failure is ignored.
 */
public class Metrics {

	private static final String URL = "https://bStats.org/submitData/bukkit";
	private final Plugin plugin;

	public Metrics(Plugin plugin) {
		this.plugin = plugin;
		// At 20 ticks per second, 20 × 60 × 30 = 36000 ticks, and the first report waits one full
		// period.
		long period = 20L * 60 * 30;
		Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this::submitData, period, period);
	}

	private void submitData() {
		JsonObject pluginData = new JsonObject();
		pluginData.addProperty("pluginName", plugin.getName());
		pluginData.addProperty("pluginVersion", plugin.getDescription().getVersion());
		JsonArray plugins = new JsonArray();
		plugins.add(pluginData);
		JsonObject data = new JsonObject();
		data.addProperty("playerAmount", Bukkit.getOnlinePlayers().size());
		data.add("plugins", plugins);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(URL).openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Encoding", "gzip");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setDoOutput(true);
			// Closing the gzip stream writes its trailer, so the body is complete before the
			// response is read.
			try (OutputStream out = new GZIPOutputStream(connection.getOutputStream())) {
				out.write(data.toString().getBytes(StandardCharsets.UTF_8));
			}
			// Reading the status code makes the connection send the request; the value itself is
			// not used.
			connection.getResponseCode();
		} catch (Exception ignored) {
			// Metrics must never disturb the server.
		}
	}
}
