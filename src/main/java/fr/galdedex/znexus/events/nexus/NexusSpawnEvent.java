/*
 * Cancellable event holding a nexus and a location, both final. The cancelled flag comes from
 * CancelledNexusEvent, starts false, and is the only thing listeners can change.
 */
package fr.galdedex.znexus.events.nexus;

import fr.galdedex.znexus.Nexus;
import fr.galdedex.znexus.events.CancelledNexusEvent;

import org.bukkit.Location;

public class NexusSpawnEvent extends CancelledNexusEvent {

    private final Location location;
    private final Nexus nexus;

    public NexusSpawnEvent(Location location, Nexus nexus) {
        this.location = location;
        this.nexus = nexus;
    }

    public Location getLocation() {
        return location;
    }

    public Nexus getNexus() {
        return nexus;
    }

}
