// Stand-in (stubs/) of HolographicDisplays' API: a hologram is lines at a place, shown on the console.
package com.gmail.filoghost.holograms.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Unlike HolographicDisplays, which spawns the hologram as entities, this stub only prints its
 * lines to the console.
 */
public class HolographicDisplaysAPI {

	public static Hologram createHologram(Plugin plugin, Location source, String... lines) {
		Hologram hologram = new Hologram() {

			private final List<String> shown = new ArrayList<>(Arrays.asList(lines));

			@Override
			public void addLine(String line) {
				shown.add(line);
			}

			@Override
			public void clearLines() {
				shown.clear();
			}

			@Override
			public boolean update() {
				say("shows " + shown);
				return true;
			}

			@Override
			public void delete() {
				say("deleted");
			}

			private void say(String what) {
				Bukkit.getConsoleSender().sendMessage("[world] hologram at " + source.getBlockX() + ", "
						+ source.getBlockY() + ", " + source.getBlockZ() + " " + what);
			}
		};
		hologram.update();
		return hologram;
	}
}
