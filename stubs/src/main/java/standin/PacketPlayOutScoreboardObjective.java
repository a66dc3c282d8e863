// Stand-in (stubs/): the packet that creates (mode 0), removes (1) or renames (2) a board.
package standin;

public class PacketPlayOutScoreboardObjective extends Packet {

	private String name;
	private String title;
	private IScoreboardCriteria.EnumScoreboardHealthDisplay display;
	private int mode;
}
