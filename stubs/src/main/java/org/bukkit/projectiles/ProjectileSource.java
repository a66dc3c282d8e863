// Stand-in (stubs/) of Bukkit 1.8.8's ProjectileSource.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
