/*
 * Cancellable event holding a nexus and a location. Both fields are final, so the inherited
 * cancelled flag is the only state a listener can change.
 */
package fr.galdedex.znexus.events.nexus;

import fr.galdedex.znexus.Nexus;
import fr.galdedex.znexus.events.CancelledNexusEvent;

import org.bukkit.Location;

public class NexusStopEvent extends CancelledNexusEvent {

    private final Nexus nexus;
    private final Location location;

    public NexusStopEvent(Nexus nexus, Location location) {
        this.nexus = nexus;
        this.location = location;
    }

    public Nexus getNexus() {
        return nexus;
    }

    public Location getLocation() {
        return location;
    }

}
