// Stand-in (stubs/) of Bukkit 1.8.8's Command.
package org.bukkit.command;

import java.util.List;

public abstract class Command {

	private final String name;
	private final List<String> aliases;

	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = aliases;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
