/*
 * Event carrying a nexus, the damaging player, a location and a map from players to Double values.
 * The nexus, damager and location are final; only the map can be replaced, through setPlayers.
 */
package fr.galdedex.znexus.events.nexus;

import fr.galdedex.znexus.Nexus;
import fr.galdedex.znexus.events.NexusEvent;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class NexusDamageEvent extends NexusEvent {

    private final Nexus nexus;
    private final Player damager;
    private final Location location;
    private Map<Player, Double> players;

    public NexusDamageEvent(Nexus nexus, Player damager, Location location, Map<Player, Double> players) {
        this.nexus = nexus;
        this.damager = damager;
        this.location = location;
        this.players = players;
    }

    public Nexus getNexus() {
        return nexus;
    }

    public Player getDamager() {
        return damager;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it reach everyone holding
     * that reference.
     */
    public Map<Player, Double> getPlayers() {
        return players;
    }

    public void setPlayers(Map<Player, Double> players) {
        this.players = players;
    }
}
