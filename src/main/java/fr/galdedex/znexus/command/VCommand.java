/*
 * A node of the command tree. Its names, required and optional arguments, permission and children
 * drive CommandManager's walk and checks. Each call goes through prePerform, which stores the
 * sender and arguments on the instance before perform reads them with the argAs helpers.
 * getSyntaxe builds the usage line from the chain of parents.
 */
package fr.galdedex.znexus.command;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;
import fr.galdedex.znexus.zcore.utils.ZUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command or sub-command: its names, arguments, permission and sub-commands.
 */
public abstract class VCommand extends ZUtils {

	/** The sender of the running call; CommandNexus hands its own to the help command. */
	public CommandSender sender;
	/**
	 * null when the sender is the console. Like sender and args, it is overwritten on each call.
	 */
	protected Player player;
	protected ZNexusPlugin plugin;
	/** Prints the stack trace of a call that throws. */
	protected boolean DEBUG = false;
	/**
	 * The child commands, which getSubCommand searches and sendHelp lists.
	 */
	protected final List<VCommand> subVCommands = new ArrayList<>();

	/**
	 * Set by addSubCommand(VCommand), so getSyntaxe can prefix the parent's own line.
	 */
	private VCommand parent;
	/**
	 * The words this command answers to; the first one is used in the usage line.
	 */
	private final List<String> subCommands = new ArrayList<>();
	private final List<String> requireArgs = new ArrayList<>();
	private final List<String> optionalArgs = new ArrayList<>();
	private Permission permission;
	private boolean consoleCanUse = true;
	private String description;
	private Message descriptionMessage;
	private String[] args;

	protected abstract CommandType perform(ZNexusPlugin main);

	/**
	 * Runs the command for the sender with its own arguments; a call that throws is an
	 * EXCEPTION_ERROR.
	 */
	public CommandType prePerform(ZNexusPlugin main, CommandSender sender, String[] args) {
		this.plugin = main;
		this.sender = sender;
		this.player = sender instanceof Player ? (Player) sender : null;
		this.args = args;
		try {
			return perform(main);
		} catch (Exception e) {
			if (DEBUG)
				e.printStackTrace();
			return CommandType.EXCEPTION_ERROR;
		}
	}

	public void addSubCommand(VCommand command) {
		command.parent = this;
		subVCommands.add(command);
	}

	public void addSubCommand(String... names) {
		subCommands.addAll(Arrays.asList(names));
	}

	/**
	 * @return the sub-command one of whose names is the given word, or null
	 */
	public VCommand getSubCommand(String word) {
		// The first child with a matching name wins, ignoring case.
		for (VCommand command : subVCommands)
			for (String name : command.subCommands)
				if (name.equalsIgnoreCase(word))
					return command;
		return null;
	}

	public boolean hasName(String name) {
		// The incoming name is lowercased before an exact match, so only names stored in lowercase
		// can match.
		return subCommands.contains(name.toLowerCase());
	}

	public void addRequireArg(String name) {
		requireArgs.add(name);
	}

	public void addOptionalArg(String name) {
		optionalArgs.add(name);
	}

	public int getRequireArgs() {
		return requireArgs.size();
	}

	public int getMaxArgs() {
		return requireArgs.size() + optionalArgs.size();
	}

	public void setPermission(Permission permission) {
		this.permission = permission;
	}

	/**
	 * @return whether the sender holds this command's permission, if it has one
	 */
	public boolean hasPermission(CommandSender sender) {
		return permission == null || sender.hasPermission(permission.getPermission());
	}

	public void setConsoleCanUse(boolean consoleCanUse) {
		this.consoleCanUse = consoleCanUse;
	}

	public boolean isConsoleCanUse() {
		return consoleCanUse;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescription(Message description) {
		this.descriptionMessage = description;
	}

	/**
	 * @return the description, in lang.json's text when it is a message
	 */
	public String getDescription() {
		return descriptionMessage == null ? description : descriptionMessage.getMessage();
	}

	/**
	 * @return the command line, as /znexus create &lt;nexus name&gt; [health]
	 */
	public String getSyntaxe() {
		// The line is built recursively from the root. remove under scheduler under znexus gives
		// "/znexus scheduler remove [scheduler]", and any arguments of a parent appear after its
		// name.
		StringBuilder syntax = new StringBuilder(parent == null ? "/" : parent.getSyntaxe() + " ");
		syntax.append(subCommands.get(0));
		requireArgs.forEach(arg -> syntax.append(" <").append(arg).append('>'));
		optionalArgs.forEach(arg -> syntax.append(" [").append(arg).append(']'));
		return syntax.toString();
	}

	protected String argAsString(int index) {
		return args[index];
	}

	protected int argAsInteger(int index) {
		// A word that isn't a number throws NumberFormatException, which prePerform turns into
		// EXCEPTION_ERROR.
		return Integer.parseInt(args[index]);
	}

	protected int argAsInteger(int index, int defaultValue) {
		// The default applies only when the argument is absent. A present word that isn't a number
		// still throws.
		return index < args.length ? Integer.parseInt(args[index]) : defaultValue;
	}
}
