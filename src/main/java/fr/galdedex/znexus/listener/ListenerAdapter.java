/*
 * Defines the events an adapter can take. Each default is empty, so an adapter overrides only what
 * it needs.
 */
package fr.galdedex.znexus.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * The events an adapter may take, each empty until the adapter overrides it.
 */
public abstract class ListenerAdapter {

	protected void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
	}

	protected void onConnect(PlayerJoinEvent event, Player player) {
	}
}
