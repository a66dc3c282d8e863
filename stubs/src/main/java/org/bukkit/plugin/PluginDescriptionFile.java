// Stand-in (stubs/) of Bukkit 1.8.8's PluginDescriptionFile: plugin.yml's name, main and version.
package org.bukkit.plugin;

public final class PluginDescriptionFile {

	private final String name;
	private final String main;
	private final String version;

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}
}
