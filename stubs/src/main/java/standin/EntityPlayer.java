// Stand-in (stubs/): the server's handle of a player (CraftPlayer.getHandle), holding its connection.
package standin;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	EntityPlayer(PlayerConnection playerConnection) {
		this.playerConnection = playerConnection;
	}
}
