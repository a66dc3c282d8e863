/*
 * Sends nexus information to the sender through NexusManager.sendNexus; it takes no arguments and
 * sets no console restriction.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusShow extends VCommand {

	public CommandNexusShow() {
		this.setPermission(Permission.ZNEXUS_SHOW);
		this.addSubCommand("show");
		this.setDescription(Message.DESCRIPTION_SHOW);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		NexusManager.getInstance().sendNexus(sender);
		return CommandType.SUCCESS;
	}

	

}
