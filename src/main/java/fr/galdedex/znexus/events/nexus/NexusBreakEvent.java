/*
 * Event describing a nexus being broken. It records the nexus, the player, the location, a faction
 * name and a FactionListener. All five fields are final and set once in the constructor, so
 * listeners can read them but cannot reassign them.
 */
package fr.galdedex.znexus.events.nexus;

import fr.galdedex.znexus.FactionListener;
import fr.galdedex.znexus.Nexus;
import fr.galdedex.znexus.events.NexusEvent;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class NexusBreakEvent extends NexusEvent {

    private final Nexus nexus;
    private final Player player;
    private final Location location;
    private final String factionName;
    private final FactionListener factionListener;

    public NexusBreakEvent(Nexus nexus, Player player, Location location, String factionName, FactionListener factionListener) {
        this.nexus = nexus;
        this.player = player;
        this.location = location;
        this.factionName = factionName;
        this.factionListener = factionListener;
    }

    public Nexus getNexus() {
        return nexus;
    }

    public Player getPlayer() {
        return player;
    }

    public Location getLocation() {
        return location;
    }

    public String getFactionName() {
        return factionName;
    }

    public FactionListener getFactionListener() {
        return factionListener;
    }
}
