/*
 * Spawns the named nexus through NexusManager.spawnNexus with the flag set to true; the spawn
 * subcommand makes the same call with false, and that flag is the only difference between their
 * perform methods.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusNow extends VCommand {

	public CommandNexusNow() {
		this.setPermission(Permission.ZNEXUS_NOW);
		this.addSubCommand("now");
		this.addRequireArg("nexus name");
		// Sets the inherited DEBUG flag, as the spawn subcommand also does.
		this.DEBUG = true;
		this.setDescription(Message.DESCRIPTION_NOW);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		String name = argAsString(0);
		
		NexusManager.getInstance().spawnNexus(sender, name, true);
		
		return CommandType.SUCCESS;
	}

	

}
