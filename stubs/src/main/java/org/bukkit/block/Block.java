// Stand-in (stubs/) of Bukkit 1.8.8's Block.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {

	Location getLocation();
}
