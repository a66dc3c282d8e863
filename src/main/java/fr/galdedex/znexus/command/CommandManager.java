/*
 * Bukkit's executor for /znexus. It walks the words of the call down the sub-command tree, checks
 * permission, sender type and argument count against the command it reaches, and then runs it.
 * registerCommands must run before any call, since it builds the root and binds the executor.
 */
package fr.galdedex.znexus.command;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.commands.CommandNexus;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.utils.ZUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Hands each /znexus call to the deepest sub-command its words name.
 */
public class CommandManager extends ZUtils implements CommandExecutor {

	private final ZNexusPlugin plugin;
	private final List<VCommand> commands = new ArrayList<>();

	public CommandManager(ZNexusPlugin plugin) {
		this.plugin = plugin;
	}

	public void registerCommands() {
		VCommand command = new CommandNexus();
		command.addSubCommand("znexus");
		commands.add(command);
		plugin.getCommand("znexus").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		for (VCommand command : commands) {
			if (!command.hasName(cmd.getName()))
				continue;
			int index = 0;
			// The walk descends while the next word names a sub-command, and the rest become
			// arguments. For "/znexus scheduler remove 3", it stops at remove with index 2, so the
			// arguments are ["3"].
			for (VCommand sub; index < args.length && (sub = command.getSubCommand(args[index])) != null; index++)
				command = sub;
			String[] arguments = Arrays.copyOfRange(args, index, args.length);
			// The checks run in this order, so a sender lacking permission never learns the
			// syntax.
			if (!command.hasPermission(sender))
				message(sender, Message.COMMAND_NO_PERMISSION);
			else if (!command.isConsoleCanUse() && !(sender instanceof Player))
				message(sender, Message.COMMAND_NO_CONSOLE);
			else if (arguments.length > command.getMaxArgs())
				message(sender, Message.COMMAND_NO_ARG);
			else if (arguments.length < command.getRequireArgs())
				message(sender, Message.COMMAND_SYNTAXE_ERROR, command.getSyntaxe());
			else {
				CommandType type = command.prePerform(plugin, sender, arguments);
				// A command that throws, for example on a word that isn't a number, is reported as
				// a syntax error with the usage line.
				if (type == CommandType.SYNTAX_ERROR || type == CommandType.EXCEPTION_ERROR)
					message(sender, Message.COMMAND_SYNTAXE_ERROR, command.getSyntaxe());
			}
			// Returning true for every matched call stops Bukkit from printing its own usage text.
			return true;
		}
		return false;
	}

	/**
	 * Sends a line for each sub-command of the named command that the sender may use.
	 */
	public void sendHelp(String name, CommandSender sender) {
		// Only the direct sub-commands of the root are listed, filtered by the same permission and
		// console rules that onCommand applies.
		for (VCommand command : commands)
			if (command.hasName(name))
				for (VCommand sub : command.subVCommands)
					if (sub.hasPermission(sender) && (sub.isConsoleCanUse() || sender instanceof Player))
						message(sender, Message.COMMAND_SYNTAXE_HELP, sub.getSyntaxe(), sub.getDescription());
	}
}
