// Stand-in (stubs/): the packet that creates (mode 0), removes (1) or updates (2) a team; a board's line
// is the prefix and suffix of the team of its entry.
package standin;

import java.util.Collection;

public class PacketPlayOutScoreboardTeam extends Packet {

	private String name;
	private String displayName;
	private String prefix;
	private String suffix;
	private String visibility;
	private int color;
	private Collection<String> entries;
	private int mode;
}
