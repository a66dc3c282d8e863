/*
 * Shows a page of the nexus stats ranking to the player who runs the classement or ranking
 * subcommand, leaving the lookup and output to the file stats manager.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusClassement extends VCommand {

	public CommandNexusClassement() {
		this.setPermission(Permission.ZNEXUS_RANKING);
		this.addSubCommand("classement");
		this.addSubCommand("ranking");
		this.addOptionalArg("page");
		this.setConsoleCanUse(false);
		this.setDescription(Message.DESCRIPTION_CLASSEMENT);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {
		
		// The page comes from the first argument, with 1 passed as the default page; player is
		// safe to use here because console use is disabled.
		main.getFileStatsManager().getRanking(player, argAsInteger(0, 1));		
		return CommandType.SUCCESS;
	}

}
