/*
 * Spawns the named nexus through NexusManager.spawnNexus with the flag set to false, mirroring the
 * now subcommand, which passes true; the name is the only required argument.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusSpawn extends VCommand {

	public CommandNexusSpawn() {
		this.setPermission(Permission.ZNEXUS_SPAWN);
		this.addSubCommand("spawn");
		this.addRequireArg("nexus name");
		// Sets the inherited DEBUG flag, matching the now subcommand.
		this.DEBUG = true;
		this.setDescription(Message.DESCRIPTION_SPAWN);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		String name = argAsString(0);
		
		NexusManager.getInstance().spawnNexus(sender, name, false);
		
		return CommandType.SUCCESS;
	}

	

}
