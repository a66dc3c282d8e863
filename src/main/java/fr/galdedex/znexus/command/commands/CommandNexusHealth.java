/*
 * Sets the health of a named nexus to a given value; the name and the health are both required
 * arguments and are passed unchanged to NexusManager.setHealth.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusHealth extends VCommand {

	public CommandNexusHealth() {
		this.setPermission(Permission.ZNEXUS_HEALTH);
		this.addSubCommand("health");
		this.addRequireArg("nexus name");
		this.addRequireArg("health");
		this.setDescription(Message.DESCRIPTION_HEALTH);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		String name = argAsString(0);
		// Unlike create, no fallback value is passed here, because the health argument is
		// required.
		int health = argAsInteger(1);
		
		NexusManager.getInstance().setHealth(sender, name, health);
		
		return CommandType.SUCCESS;
	}

	

}
