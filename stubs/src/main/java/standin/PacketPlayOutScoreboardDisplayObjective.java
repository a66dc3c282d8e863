// Stand-in (stubs/): the packet that shows a board in a slot (1: the sidebar).
package standin;

public class PacketPlayOutScoreboardDisplayObjective extends Packet {

	private int slot;
	private String name;
}
