// Stand-in (stubs/) of Bukkit 1.8.8's EntityType.
package org.bukkit.entity;

public enum EntityType {

	PLAYER, ENDER_CRYSTAL, FIREWORK, ARROW
}
