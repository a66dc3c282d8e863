/*
 * Lists the plugin's permission nodes, each one derived from its constant name.
 */
package fr.galdedex.znexus.zcore.enums;

public enum Permission {

	ZNEXUS_USE, 
	ZNEXUS_HELP,
	ZNEXUS_CREATE, 
	ZNEXUS_HEALTH, 
	ZNEXUS_DELETE,
	ZNEXUS_SHOW,
	ZNEXUS_MOVE,
	ZNEXUS_RELOAD, 
    ZNEXUS_NOW,
    ZNEXUS_SPAWN,
    ZNEXUS_STOP,
    ZNEXUS_SCHEDULER,
    ZNEXUS_RESETSTATS,
    ZNEXUS_RANKING

    ;

	private final String permission;
	
	private Permission(String permission) {
		this.permission = permission;
	}

    Permission() {
        // Every constant uses this constructor: ZNEXUS_RESETSTATS becomes znexus.resetstats and
        // ZNEXUS_USE becomes znexus.use.
        this.permission = this.name().toLowerCase().replace("_", ".");
    }
	
	public String getPermission() {
		return permission;
	}
	
}
