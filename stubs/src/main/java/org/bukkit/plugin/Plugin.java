// Stand-in (stubs/) of Bukkit 1.8.8's Plugin.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	boolean isEnabled();
}
