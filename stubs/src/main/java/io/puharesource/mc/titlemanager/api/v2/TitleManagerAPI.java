// Stand-in (stubs/) of TitleManager's API: the scoreboard calls the plugin makes.
package io.puharesource.mc.titlemanager.api.v2;

import org.bukkit.entity.Player;

public interface TitleManagerAPI {

	boolean hasScoreboard(Player player);

	void giveDefaultScoreboard(Player player);
}
