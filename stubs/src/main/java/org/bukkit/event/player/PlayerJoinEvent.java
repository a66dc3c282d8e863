// Stand-in (stubs/) of Bukkit 1.8.8's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerJoinEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player player;

	/**
	 * Bukkit's constructor also takes the join message; this has none.
	 */
	public PlayerJoinEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
