/*
 * Routes hits on end crystals to the running nexus standing at that crystal, and warns operators
 * on join when a newer version exists. As a ListenerAdapter it gets both events from
 * AdapterListener. The one shared instance carries the version flag, which getInstance(boolean)
 * sets.
 */
package fr.galdedex.znexus;

import fr.galdedex.znexus.listener.ListenerAdapter;
import fr.galdedex.znexus.zcore.enums.Message;

import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Hands the hits on a running nexus's crystal to the nexus, and tells an operator who joins of a
 * newer version.
 */
public class NexusListener extends ListenerAdapter {

	private static NexusListener instance;
	/**
	 * Volatile, so a value written from another thread is seen on join; it starts true, so nothing
	 * is sent until getInstance(false) is called.
	 */
	private volatile boolean upToDate = true;

	public static synchronized NexusListener getInstance() {
		if (instance == null)
			instance = new NexusListener();
		return instance;
	}

	/**
	 * @param upToDate whether the running version is at least the published one
	 */
	public static NexusListener getInstance(boolean upToDate) {
		NexusListener listener = getInstance();
		listener.upToDate = upToDate;
		return listener;
	}

	@Override
	protected void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof EnderCrystal))
			return;
		EnderCrystal crystal = (EnderCrystal) event.getEntity();
		Entity damager = event.getDamager();
		// Only the first matching nexus takes the hit. A nexus still counting down is in the
		// active list but is skipped here, and a crystal that stands at no running nexus keeps its
		// normal damage.
		for (Nexus nexus : NexusManager.getInstance().getActivesNexus()) {
			if (!nexus.isEneable() || !nexus.isLocation(crystal.getLocation()))
				continue;
			// Damage from anything other than a player or a projectile reaches no nexus, yet it is
			// still cancelled below.
			if (damager instanceof Player)
				nexus.onDamage(event, event.getCause(), event.getDamage(), (Player) damager, crystal);
			else if (damager instanceof Projectile)
				nexus.onDamageProjectile(event, event.getCause(), event.getDamage(), (Projectile) damager, crystal);
			// A damaged end crystal explodes: the nexus's stays.
			event.setCancelled(true);
			return;
		}
	}

	@Override
	protected void onConnect(PlayerJoinEvent event, Player player) {
		if (!upToDate && player.isOp())
			player.sendMessage(Message.PREFIX.getMessage() + " " + Message.NEW_VERSION.getMessage());
	}
}
