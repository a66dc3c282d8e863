// Stand-in (stubs/) of FeatherBoard's API: toggles a player's board and says so on the console.
package be.maximvdw.featherboard.api;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FeatherBoardAPI {

	private static final Set<String> hidden = new HashSet<>();

	public static synchronized void toggle(Player player, boolean silent) {
		boolean shown = hidden.remove(player.getName());
		if (!shown)
			hidden.add(player.getName());
		Bukkit.getConsoleSender().sendMessage("[FeatherBoard] board of " + player.getName() + (shown ? " shown" : " hidden"));
	}
}
