/*
 * Sends the help listing for the znexus command to the sender through the command manager;
 * CommandNexus also calls perform on its own instance of this class when it runs without a
 * subcommand.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusHelp extends VCommand {

	public CommandNexusHelp() {
		this.setPermission(Permission.ZNEXUS_HELP);
		this.addSubCommand("help");
		this.setDescription(Message.DESCRIPTION_HELP);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		main.getCommandManager().sendHelp("znexus", sender);
		return CommandType.SUCCESS;
	}

	

}
