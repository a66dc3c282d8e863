/*
 * Stops the named nexus by calling NexusManager.stopNexus with the name and a true flag, then
 * returns SUCCESS in every case; no console restriction is set.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusStop extends VCommand {

	public CommandNexusStop() {
		this.setPermission(Permission.ZNEXUS_STOP);
		this.addSubCommand("stop");
		this.addRequireArg("nexus name");
		this.setDescription(Message.DESCRIPTION_STOP);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		String name = argAsString(0);
		
		// The boolean is a constant for this command, so the user cannot change it.
		NexusManager.getInstance().stopNexus(sender, name, true);
		
		return CommandType.SUCCESS;
	}

	

}
