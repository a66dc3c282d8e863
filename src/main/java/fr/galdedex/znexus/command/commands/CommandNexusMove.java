/*
 * Moves the named nexus to where the running player stands, through NexusManager.moveNexus;
 * console use is disabled because the target location is read from the player.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusMove extends VCommand {

	public CommandNexusMove() {
		this.setPermission(Permission.ZNEXUS_MOVE);
		this.addSubCommand("move");
		this.addRequireArg("nexus name");
		this.setConsoleCanUse(false);
		this.setDescription(Message.DESCRIPTION_MOVE);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		String name = argAsString(0);
		
		// The location is read when the command runs, so the nexus ends up at the spot the player
		// is on when typing the command.
		NexusManager.getInstance().moveNexus(sender, name, player.getLocation());
		
		return CommandType.SUCCESS;
	}

	

}
