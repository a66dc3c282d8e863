/*
 * Registers the scheduler command, reachable as "scheduler" or "s", with list, add and remove
 * children. Run on its own, it prints one help line for each child.
 */
package fr.galdedex.znexus.command.commands.scheduler;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusScheduler extends VCommand {

    public CommandNexusScheduler() {
        this.setPermission(Permission.ZNEXUS_SCHEDULER);
        this.setDescription(Message.DESCRIPTION_SCHEDULER);
        this.addSubCommand("scheduler", "s");
        this.addSubCommand(new CommandNexusSchedulerList());
        this.addSubCommand(new CommandNexusSchedulerAdd());
        this.addSubCommand(new CommandNexusSchedulerRemove());
    }

    @Override
    protected CommandType perform(ZNexusPlugin main) {

        // Each help line is built from a child's syntax and description, so a child added in the
        // constructor gets its help line automatically.
        this.subVCommands.forEach(command -> {
            this.message(this.sender, Message.COMMAND_SYNTAXE_HELP, command.getSyntaxe(), command.getDescription());
        });

        return CommandType.SUCCESS;
    }
}
