/*
 * Creates a nexus named by the first argument at the player's current location, with its health
 * taken from the optional second argument or from the configured default. Only players can run it,
 * since the location comes from the player.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.save.Config;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusCreate extends VCommand {

	public CommandNexusCreate() {
		this.setPermission(Permission.ZNEXUS_CREATE);
		this.addSubCommand("create");
		this.addRequireArg("nexus name");
		this.addOptionalArg("health");
		this.setConsoleCanUse(false);
		this.setDescription(Message.DESCRIPTION_CREATE);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {
		
		String name = argAsString(0);
		// Config.nexushealth is passed as the fallback for the optional health argument, so create
		// alpha uses the config value while create alpha 500 uses 500.
		int health = argAsInteger(1, Config.nexushealth);
		
		NexusManager.getInstance().createNexus(sender, name, player.getLocation(), health);
		
		return CommandType.SUCCESS;
	}

	

}
