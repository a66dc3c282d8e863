/*
 * Removes a scheduler by its position in the list.
 */
package fr.galdedex.znexus.command.commands.scheduler;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

/**
 * Run by a click on a line of the scheduler list, which names the scheduler.
 */
public class CommandNexusSchedulerRemove extends VCommand {

    public CommandNexusSchedulerRemove() {
        this.setPermission(Permission.ZNEXUS_SCHEDULER);
        this.setDescription(Message.DESCRIPTION_SCHEDULER_REMOVE);
        this.addSubCommand("remove");
        // The argument is optional so a bare "remove" still reaches removeScheduler, which answers
        // the index -1 with its error message. A word that isn't a number throws and is reported
        // as a syntax error.
        this.addOptionalArg("scheduler");
    }

    @Override
    protected CommandType perform(ZNexusPlugin main) {

        // Without a number, no scheduler is named.
        main.getSchedulerManager().removeScheduler(this.sender, this.argAsInteger(0, -1));

        return CommandType.SUCCESS;
    }
}
