// Stand-in (stubs/) of Bukkit 1.8.8's Cancellable.
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
