// Stand-in (stubs/) of Bukkit 1.8.8's Chunk.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {

	Entity[] getEntities();
}
