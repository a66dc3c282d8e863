/*
 * Clears the saved stats through the file stats manager, then confirms to the sender with the
 * prefixed reset message; console may run it.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusResetStats extends VCommand {

	public CommandNexusResetStats() {
		this.setPermission(Permission.ZNEXUS_RESETSTATS);
		this.addSubCommand("reset");
		this.setConsoleCanUse(true);
		this.setDescription(Message.DESCRIPTION_RESETSTATS);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {
		
		main.getFileStatsManager().resetFileStats();
		// The confirmation is built as the prefix, a space, then the message, and it is sent only
		// after resetFileStats returns.
		this.sender.sendMessage(Message.PREFIX.getMessage() + " " + Message.NEXUS_RESET_FILE_STATS.getMessage());
		return CommandType.SUCCESS;
	}

	

}
