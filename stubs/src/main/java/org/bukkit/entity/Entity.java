// Stand-in (stubs/) of Bukkit 1.8.8's Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public interface Entity {

	Location getLocation();

	EntityType getType();

	UUID getUniqueId();

	String getCustomName();

	void setCustomName(String name);

	void setCustomNameVisible(boolean flag);

	void remove();
}
