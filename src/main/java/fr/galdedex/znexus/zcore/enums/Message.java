/*
 * Holds the plugin's chat texts and command descriptions; each constant carries a mutable string
 * that callers read through getMessage, toMsg or msg and may replace with setMessage. Texts use §
 * color codes, and placeholders come in two styles: %s for positional formatting, and named tokens
 * such as %name% that callers must substitute by name. Enum constants are single shared instances,
 * so a replaced text is seen by every caller for the rest of the run.
 */
package fr.galdedex.znexus.zcore.enums;

public enum Message {

    // Divers
	PREFIX("§8(§6zNexus§8)"),
	RELOAD("§eYou have just reloaded the configuration and messages."),
	NEW_VERSION("§eA new version of zNexus is available."),

    // Nexus scheduler
    NEXUS_SCHEDULER_CREATE_ERROR("§f%s§c is not a day."),
    NEXUS_SCHEDULER_CREATE("§eYou have just created a scheduler for the nexus §6%s§e."),
    NEXUS_SCHEDULER_EMPTY("§cNo scheduler available"),
    NEXUS_SCHEDULER_REMOVE_HOVER("§7Click to delete the scheduler"),
    /**
     * The tokens here are %nexusName%, %type%, %day%, %hour% and %minute%, all replaced by name;
     * none is a positional %s slot.
     */
    NEXUS_SCHEDULER_LIST("§6%nexusName%§7, §f%type%§7, §e%day%§7, §e%hour%§7, §e%minute%"),
    /**
     * A REPEAT scheduler has no day or hour, so this shorter form shows only a %timer% token.
     */
    NEXUS_SCHEDULER_LIST_REPEAT("§6%nexusName%§7, §f%type%§7, §e%timer%"),
    NEXUS_SCHEDULER_REMOVE_ERROR("§cYou must make / nexus scheduler list and then click on one of the nexus to be able to delete it"),
    NEXUS_SCHEDULER_REMOVE_SUCCESS("§eYou have just deleted the scheduler"),

	// Commandes
	COMMAND_SYNTAXE_ERROR("§cYou have to execute the command like this§7: §a%s"),
	COMMAND_NO_PERMISSION("§cYou do not have permission to execute this command."),
	COMMAND_NO_CONSOLE("§cOnly a player can execute this command."),
	COMMAND_NO_ARG("§cUnable to find the command with its arguments."),
	COMMAND_SYNTAXE_HELP("§a%s §b» §7%s"),

	// Nexus
	NEXUS_NOBREAKER("nobody"),
	NEXUS_LIST("§eAvailable nexus§8:"),
	NEXUS_EMPTY("§cNo nexus available."),
	NEXUS_CREATE("§eYou have just created the nexus §6%s§e."),
	NEXUS_DELETE("§eYou have just deleted the nexus §6%s§e."),
	NEXUS_ALREADY_EXIST("§cThe nexus already exists."),
	NEXUS_DOESNT_EXIST("§cThe nexus does not already exit."),
	NEXUS_SPAWN_COOLDOWN("§cThe nexus is counting down to its spawn."),
	NEXUS_STOP_ERROR("§cThe nexus is not running, so you cannot stop it."),
	NEXUS_STOP("§eYou just stopped the nexus."),
	NEXUS_SPAWN_ALREADY("§cThe nexus is running."),
	NEXUS_SPAWN_MESSAGE("§eNexus §6%name% §eappeared in §6%location%§e."),
	/**
	 * Combines a %cooldown% token with the three coordinate tokens also used by NEXUS_BREAK_WIN.
	 */
	NEXUS_SPAWN_MESSAGE_COOLDOWN("§eNexus §6%name% §ewill appear in §6%cooldown% §8(§7%nexusX%, %nexusY%, %nexusZ%§8)"),
	NEXUS_MOVE("§eYou have just changed the coordinates of the nexus §6%s§e."),
	NEXUS_HEALTH("§cYou can't put life in the negative"),
	NEXUS_HEALTH_EDIT("§eYou have just set health to §6%s§e."),
    NEXUS_CANT_SPAWN_MESSAGE("§cThe nexus could not start because the number of players is insufficient."),

    NEXUS_SPAWN_NULL("§cNexus location is null ! Just run command §6/nexus move %s§c."),

    NEXUS_BREAK_ERROR_TOOLS("§cYou must use a diamond sword to break the nexus."),
    NEXUS_BREAK_WIN("§6%player% §ejust won the nexus §6%name%. §8(§7%nexusX%, %nexusY%, %nexusZ%§8)"),

    NEXUS_RESET_FILE_STATS("§eYou have just deleted the statistics file!"),
    NEXUS_NO_FILE_STATS("§cThere is no statistics file activated!"),
    NEXUS_CLASSEMENT_EMPTY("§cNobody killed nexus!"),
	
	// Description
	DESCRIPTION_SPAWN("Spawn a nexus"),
    DESCRIPTION_CREATE("Create a nexus"),
    DESCRIPTION_HEALTH("Edit nexus health"),
    DESCRIPTION_DELETE("Delete a nexus"),
    DESCRIPTION_NOW("Spawn nexus without cooldown"),
    DESCRIPTION_STOP("Stop a nexus"),
    DESCRIPTION_RELOAD("Reload plugin"),
    DESCRIPTION_VERSION("Show plugin version"),
    DESCRIPTION_HELP("Show commands"),
    DESCRIPTION_SHOW("Show nexus"),
    DESCRIPTION_MOVE("Move a nexus location"),
    DESCRIPTION_SCHEDULER("Show scheduler commands"),
    DESCRIPTION_SCHEDULER_LIST("Show scheduler list"),
    DESCRIPTION_SCHEDULER_ADD("Add a scheduler"),
    DESCRIPTION_SCHEDULER_REMOVE("Remove a scheduler"),
    DESCRIPTION_RESETSTATS("Reset file stats nexus"),
    DESCRIPTION_CLASSEMENT("Show player ranking");

    /**
     * Not final, so setMessage can swap in another text for this constant.
     */
    private String message;
    /**
     * Defaults to true; only the two-argument constructor changes it, and every constant above
     * uses the one-argument form.
     */
    private boolean use = true;

    Message(String message) {
        this.message = message;
    }

    Message(String message, boolean use) {
        this.message = message;
        this.use = use;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the same field as getMessage and msg, so all three reflect any setMessage change.
     */
    public String toMsg(){
        return this.message;
    }

    public String msg(){
        return this.message;
    }

    public boolean isUse() {
        return use;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
