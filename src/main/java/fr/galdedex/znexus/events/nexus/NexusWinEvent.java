/*
 * Event for a nexus win. It carries the nexus, player, location, faction name and FactionListener
 * as final fields, plus a player-to-Double map and a list of command strings, both of which
 * listeners may replace.
 */
package fr.galdedex.znexus.events.nexus;

import fr.galdedex.znexus.FactionListener;
import fr.galdedex.znexus.Nexus;
import fr.galdedex.znexus.events.NexusEvent;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class NexusWinEvent extends NexusEvent {

    private final Nexus nexus;
    private final Player player;
    private final Location location;
    private final String factionName;
    private final FactionListener factionListener;
    /**
     * Replaced through setWinner, in the singular, but read through getWinners. Both getters hand
     * out the stored references, not copies.
     */
    private Map<Player, Double> winners;
    /**
     * Listeners may swap the whole command list with setCommands, or edit the returned list in
     * place if it is mutable, since no copy is made.
     */
    private List<String> commands;

    public NexusWinEvent(Nexus nexus, Player player, Location location, String factionName, FactionListener factionListener, Map<Player, Double> winners, List<String> commands) {
        this.nexus = nexus;
        this.player = player;
        this.location = location;
        this.factionName = factionName;
        this.factionListener = factionListener;
        this.winners = winners;
        this.commands = commands;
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

    public Map<Player, Double> getWinners() {
        return winners;
    }

    public List<String> getCommands() {
        return commands;
    }

    public void setWinner(Map<Player, Double> winner) {
        this.winners = winner;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
    }

}
