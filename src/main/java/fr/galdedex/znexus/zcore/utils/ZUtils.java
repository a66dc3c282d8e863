/*
 * Helpers for subclasses: prefixed chat messages, a repeating main-thread timer, the English name
 * of the current day, lookup of a legacy material, and an asynchronous Discord post about a nexus
 * win. Every scheduled task belongs to the instance that ZPlugin.z() returns, so these helpers
 * only work after that plugin's preEnable has run.
 */
package fr.galdedex.znexus.zcore.utils;

import com.google.gson.JsonObject;

import fr.galdedex.znexus.save.Config;
import fr.galdedex.znexus.zcore.ZPlugin;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.logger.Logger;
import fr.galdedex.znexus.zcore.logger.Logger.LogType;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Outils communs. No instance fields: Nexus and Scheduler are saved as they are.
 */
public abstract class ZUtils {

	/**
	 * Sends the prefix, then the text formatted with args; a null sender gets nothing.
	 */
	protected void message(CommandSender sender, Message message, Object... args) {
		// The format string comes from the Message, and String.format fills in the args before the
		// prefix is added.
		message(sender, String.format(message.getMessage(), args));
	}

	protected void message(CommandSender sender, String message) {
		if (sender != null)
			sender.sendMessage(Message.PREFIX.getMessage() + " " + message);
	}

	/**
	 * Runs the consumer on the main thread every delay milliseconds, with its task (to cancel it) and
	 * whether the plugin is still enabled.
	 */
	protected void scheduleFix(long delay, BiConsumer<BukkitRunnable, Boolean> runnable) {
		new BukkitRunnable() {

			@Override
			public void run() {
				runnable.accept(this, ZPlugin.z().isEnabled());
			}
		}.runTaskTimer(ZPlugin.z(), delay / 50, delay / 50);
	}

	/**
	 * @return today's English day name, as Monday
	 */
	protected String getDay() {
		// A fixed English locale keeps the name the same whatever the server's default locale is.
		return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
	}

	/**
	 * @return the material of a legacy numeric id
	 */
	@SuppressWarnings("deprecation")
	protected Material getMaterial(int id) {
		return Material.getMaterial(id);
	}

	/**
	 * Posts the win to the Discord webhook of the config, off the main thread.
	 */
	protected void sendLogsNexus(String winner, String nexusName) {
		// The body is built on the calling thread; only the HTTP post runs asynchronously.
		JsonObject body = new JsonObject();
		body.addProperty("content", winner + " won the nexus " + nexusName);
		Bukkit.getScheduler().runTaskAsynchronously(ZPlugin.z(), () -> {
			try {
				// The URL is read from Config when the task runs; a malformed URL is also an
				// IOException, so it is logged like a failed post.
				HttpURLConnection connection = (HttpURLConnection) new URL(Config.discordWebhookUrl).openConnection();
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestProperty("User-Agent", "zNexus");
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.toString().getBytes(StandardCharsets.UTF_8));
				}
				connection.getResponseCode();
				connection.disconnect();
			} catch (IOException e) {
				Logger.info("Unable to send the win to the webhook: " + e.getMessage(), LogType.ERROR);
			}
		});
	}
}
