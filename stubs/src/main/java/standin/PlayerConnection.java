// Stand-in (stubs/): a player's connection; it prints each packet the player is sent, "[packet to NAME] ...".
package standin;

public class PlayerConnection {

	private final StandInServer server;
	private final String name;

	PlayerConnection(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public void sendPacket(Packet packet) {
		server.print("[packet to " + name + "] " + packet);
	}
}
