// Stand-in (stubs/) of the TitleManager plugin: present only when the console's --with names it.
package standin;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TitleManagerPlugin extends JavaPlugin implements TitleManagerAPI {

	private final Set<String> boards = new HashSet<>();

	@Override
	public boolean hasScoreboard(Player player) {
		return boards.contains(player.getName());
	}

	@Override
	public void giveDefaultScoreboard(Player player) {
		boards.add(player.getName());
		player.sendMessage("[TitleManager] default scoreboard given");
	}
}
