// Stand-in (stubs/) of Bukkit 1.8.8's Player (with HumanEntity's item in hand and OfflinePlayer's isOnline).
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends Entity, CommandSender, ProjectileSource {

	ItemStack getItemInHand();

	boolean isOnline();

	Spigot spigot();

	class Spigot {

		public void sendMessage(BaseComponent... components) {
			throw new UnsupportedOperationException("Not supported yet.");
		}
	}
}
