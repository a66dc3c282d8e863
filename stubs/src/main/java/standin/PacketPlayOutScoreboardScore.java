// Stand-in (stubs/): the packet that sets or removes the score of an entry of a board.
package standin;

public class PacketPlayOutScoreboardScore extends Packet {

	private String entry;
	private String board;
	private int score;
	private EnumScoreboardAction action;

	public enum EnumScoreboardAction {
		CHANGE, REMOVE
	}
}
