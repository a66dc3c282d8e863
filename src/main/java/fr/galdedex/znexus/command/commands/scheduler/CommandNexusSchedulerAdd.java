/*
 * Handles the scheduler add subcommand. It parses a scheduler type and a nexus name, builds a
 * Scheduler from the remaining arguments according to the type, and passes it with the sender to
 * the plugin's scheduler manager. An unknown nexus or weekday ends the command with an error
 * message before anything is created.
 */
package fr.galdedex.znexus.command.commands.scheduler;

import fr.galdedex.znexus.Nexus;
import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.ZNexusPlugin;
import fr.galdedex.znexus.command.CommandType;
import fr.galdedex.znexus.command.VCommand;
import fr.galdedex.znexus.scheduler.Scheduler;
import fr.galdedex.znexus.scheduler.SchedulerType;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.enums.Permission;

public class CommandNexusSchedulerAdd extends VCommand {

    public CommandNexusSchedulerAdd() {
        this.setPermission(Permission.ZNEXUS_SCHEDULER);
        this.setDescription(Message.DESCRIPTION_SCHEDULER_ADD);
        this.addSubCommand("add");
        this.addRequireArg("delay/repeat");
        this.addRequireArg("nexusname");
        this.addOptionalArg("day");
        this.addOptionalArg("hour");
        this.addOptionalArg("minute");
    }

    @Override
    protected CommandType perform(ZNexusPlugin main) {

        // The argument is upper-cased first, so "repeat" matches REPEAT; a word that names no
        // SchedulerType constant makes valueOf throw IllegalArgumentException.
        SchedulerType type = SchedulerType.valueOf(this.argAsString(0).toUpperCase());

        Nexus nexus = NexusManager.getInstance().getNexus(this.argAsString(1));

        if (nexus == null) {
            this.message(this.sender, Message.NEXUS_DOESNT_EXIST);
            return CommandType.DEFAULT;
        }

        Scheduler scheduler;

        switch (type) {
            case REPEAT:
                // REPEAT reads the third argument directly as an integer minute value and takes no
                // day or hour.
                int minute = this.argAsInteger(2);
                scheduler = new Scheduler(type, minute, nexus.getName());
                break;
            case DELAY:

                String day = this.argAsString(2);

                // The day is checked before hour and minute are parsed, so "FUNDAY" is reported
                // and the command returns without any integer parsing.
                if (!this.isDay(day)) {
                    this.message(this.sender, Message.NEXUS_SCHEDULER_CREATE_ERROR, day);
                    return CommandType.DEFAULT;
                }

                int hour = this.argAsInteger(3);
                minute = this.argAsInteger(4);

                scheduler = new Scheduler(type, day, hour, minute, nexus.getName());
                break;
            default:
                return CommandType.SYNTAX_ERROR;
        }

        main.getSchedulerManager().addScheduler(this.sender, scheduler);

        return CommandType.SUCCESS;
    }

    /**
     * Accepts the seven English weekday names in any letter case: "Monday" passes, "MON" does not.
     */
    private boolean isDay(String day) {
        if (day.equalsIgnoreCase("MONDAY") || day.equalsIgnoreCase("TUESDAY") || day.equalsIgnoreCase("WEDNESDAY") || day.equalsIgnoreCase("THURSDAY") || day.equalsIgnoreCase("FRIDAY") || day.equalsIgnoreCase("SATURDAY") || day.equalsIgnoreCase("SUNDAY")) {
            return true;
        }
        return false;
    }
}
