/*
 * Root command for the nexus commands: its constructor registers each nexus subcommand object, and
 * when it runs without a subcommand it hands over to a help command so the command list is shown.
 * The sender is copied into that help instance before its perform runs, because the help command
 * sends to its own sender field.
 */
package fr.galdedex.znexus.command.commands;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.command.commands.scheduler.CommandNexusScheduler;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexus extends VCommand {
	
	/**
	 * A separate instance from the one passed to addSubCommand below; only perform uses this one.
	 */
	private final CommandNexusHelp helpCommand = new CommandNexusHelp();
	
	public CommandNexus() {
		this.setDescription("Show commands");
		this.setPermission(Permission.ZNEXUS_USE);

		this.addSubCommand(new CommandNexusHelp());
		this.addSubCommand(new CommandNexusCreate());
		this.addSubCommand(new CommandNexusDelete());
		this.addSubCommand(new CommandNexusShow());
		this.addSubCommand(new CommandNexusNow());
		this.addSubCommand(new CommandNexusSpawn());
		this.addSubCommand(new CommandNexusMove());
		this.addSubCommand(new CommandNexusStop());
		this.addSubCommand(new CommandNexusReload());
		this.addSubCommand(new CommandNexusHealth());
		this.addSubCommand(new CommandNexusVersion());
		this.addSubCommand(new CommandNexusScheduler());
		this.addSubCommand(new CommandNexusResetStats());
		this.addSubCommand(new CommandNexusClassement());
		
	}

	@Override
	protected CommandType perform(ZNexusPlugin main) {
		
		this.helpCommand.sender = this.sender;
		this.helpCommand.perform(this.plugin);
		return CommandType.SUCCESS;
	}

	

}
