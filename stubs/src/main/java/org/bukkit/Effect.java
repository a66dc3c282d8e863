// Stand-in (stubs/) of Bukkit 1.8.8's Effect, with the one effect the plugin plays.
package org.bukkit;

public enum Effect {

	EXPLOSION_LARGE
}
