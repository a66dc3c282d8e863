// Stand-in (stubs/) of Bukkit 1.8.8's EnderCrystal.
package org.bukkit.entity;

public interface EnderCrystal extends Entity {
}
