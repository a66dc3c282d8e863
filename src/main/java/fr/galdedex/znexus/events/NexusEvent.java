/*
 * Base of the plugin's events, fired through the server's plugin manager.
 */
package fr.galdedex.znexus.events;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base of the nexus events.
 */
public class NexusEvent extends Event {

	/**
	 * Static, as Bukkit requires, so every subclass that does not declare its own list shares this
	 * one.
	 */
	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	/**
	 * Fires the event to the server's listeners.
	 */
	public void callEvent() {
		// For a synchronous event, this returns only after every listener has run.
		Bukkit.getPluginManager().callEvent(this);
	}
}
