// Stand-in (stubs/) of Bukkit 1.8.8's ConsoleCommandSender.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
