// Stand-in (stubs/): CraftBukkit's player as FastBoard finds it, by reflection under the server's package.
package standin.entity;

import standin.EntityPlayer;

/**
 * Declares only getHandle, unlike CraftBukkit's full player class.
 */
public interface CraftPlayer {

	EntityPlayer getHandle();
}
