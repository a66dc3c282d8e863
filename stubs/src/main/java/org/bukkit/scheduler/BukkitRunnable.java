// Stand-in (stubs/) of Bukkit 1.8.8's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
	}

	/**
	 * Before scheduling, this throws NullPointerException; Bukkit throws IllegalStateException.
	 */
	public synchronized void cancel() {
		Bukkit.getScheduler().cancelTask(task.getTaskId());
	}
}
