// Stand-in (stubs/) of Bukkit 1.8.8's BukkitTask.
package org.bukkit.scheduler;

/**
 * Only getTaskId and cancel exist here; Bukkit's BukkitTask also has getOwner and isSync.
 */
public interface BukkitTask {

	int getTaskId();

	void cancel();
}
