// Stand-in (stubs/) of Bukkit 1.8.8's CommandExecutor.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
