/*
 * Handles the scheduler list subcommand by handing the whole listing to the plugin's scheduler
 * manager.
 */
package fr.galdedex.znexus.command.commands.scheduler;

import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusSchedulerList extends VCommand {

    public CommandNexusSchedulerList() {
        this.setPermission(Permission.ZNEXUS_SCHEDULER);
        this.setDescription(Message.DESCRIPTION_SCHEDULER_LIST);
        this.addSubCommand("list");
    }

    @Override
    protected CommandType perform(ZNexusPlugin main) {

        // Success is returned unconditionally, because no argument or state is checked here.
        main.getSchedulerManager().show(sender);

        return CommandType.SUCCESS;
    }
}
