/*
 * Prints the plugin's version from its description file, followed by fixed author, community and
 * account lines, to whoever runs version, v or ver; the constructor sets no permission.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;

public class CommandNexusVersion extends VCommand {


	public CommandNexusVersion() {
		this.addSubCommand("version");
		this.addSubCommand("v");
		this.addSubCommand("ver");
		this.setDescription(Message.DESCRIPTION_VERSION);
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {
		
		// Each line uses section-sign colour codes; the version is read at runtime, so it always
		// matches the plugin description.
		message(sender, "\u00a7eVersion du plugin\u00a77: \u00a7a" + main.getDescription().getVersion());
		message(sender, "\u00a7eAuteur\u00a77: \u00a7aDevAlpha \u00a7eet \u00a7aDevBeta");
		message(sender, "\u00a7eDiscord\u00a77: \u00a7ahttps://discord.example/invite");
		String user = "12345";
		message(sender, "\u00a7eUser account\u00a77: \u00a7ahttps://www.spigotmc.org/members/" + user);
		return CommandType.SUCCESS;
	}

	

}
