/*
 * The one Bukkit listener. It passes each event, in list order, to every adapter the plugin
 * returns.
 */
package fr.galdedex.znexus.listener;

import fr.galdedex.znexus.zcore.ZPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Hands the server's events to each adapter the plugin holds.
 */
public class AdapterListener implements Listener {

	private final ZPlugin plugin;

	public AdapterListener(ZPlugin plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		// The adapters' methods are protected, and this class can call them only because it shares
		// their package.
		plugin.getListenerAdapters().forEach(adapter -> adapter.onEntityDamageByEntity(event));
	}

	@EventHandler
	public void onConnect(PlayerJoinEvent event) {
		plugin.getListenerAdapters().forEach(adapter -> adapter.onConnect(event, event.getPlayer()));
	}
}
