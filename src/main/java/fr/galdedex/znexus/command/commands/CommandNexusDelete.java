/*
 * Deletes the nexus named by the first argument through the shared NexusManager instance; console
 * may run it, since no location or player is needed.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusDelete extends VCommand {

	public CommandNexusDelete() {
		this.setPermission(Permission.ZNEXUS_DELETE);
		this.addSubCommand("delete");
		this.addRequireArg("nexus name");
		this.setDescription(Message.DESCRIPTION_DELETE);		
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		String name = argAsString(0);
		
		// The sender goes to the manager along with the name; this command then returns SUCCESS
		// whether or not the name matched.
		NexusManager.getInstance().deleteNexus(sender, name);
		
		return CommandType.SUCCESS;
	}

	

}
