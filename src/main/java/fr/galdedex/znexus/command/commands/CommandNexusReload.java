/*
 * Rereads the settings and message texts from disk without touching the nexus or the schedulers.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.save.Config;
import fr.galdedex.znexus.save.Lang;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusReload extends VCommand {

	public CommandNexusReload() {
		this.setPermission(Permission.ZNEXUS_RELOAD);
		this.addSubCommand("reload");
		this.setDescription(Message.DESCRIPTION_RELOAD);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {

		// Reads config.json and lang.json again.
		Config.getInstance().load(main.getPersist());
		// Each load writes its file afresh when the file is missing or unreadable.
		Lang.getInstance().load(main.getPersist());
		message(sender, Message.RELOAD);
		return CommandType.SUCCESS;
	}

}
