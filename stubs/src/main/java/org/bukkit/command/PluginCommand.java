// Stand-in (stubs/) of Bukkit 1.8.8's PluginCommand: a command of plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
	}

	public Plugin getPlugin() {
		return owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// No executor gives false here; Bukkit falls back to the owning plugin.
		if (!owner.isEnabled() || executor == null)
			return false;
		return executor.onCommand(sender, this, label, args);
	}
}
