// Stand-in (stubs/) of Bukkit 1.8.8's World.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {

	String getName();

	Entity spawnEntity(Location location, EntityType type);

	<T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

	Chunk getChunkAt(Location location);

	Block getBlockAt(Location location);

	void playEffect(Location location, Effect effect, int data);
}
