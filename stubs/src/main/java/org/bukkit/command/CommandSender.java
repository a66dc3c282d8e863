// Stand-in (stubs/) of Bukkit 1.8.8's CommandSender (with Permissible's calls).
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
