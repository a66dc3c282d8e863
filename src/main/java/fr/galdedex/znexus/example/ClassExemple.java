package fr.galdedex.znexus.example;

import fr.galdedex.znexus.FactionListener;
import fr.galdedex.znexus.NexusFaction;
import fr.galdedex.znexus.NexusManager;
import fr.galdedex.znexus.events.NexusRegisterEvent;

import java.awt.Event;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Example class to add a plugin in the factionListeners
 */
public class ClassExemple implements Listener {

    /**
     * Registers the custom faction listener
     *
     * @param event the register event
     */
    @EventHandler
    public void onRegister(NexusRegisterEvent event) {
        // Any listener can overwrite this value, so the last one to set it wins.
        event.setFactionListener(new MyCustomPlugin());
    }


    /**
     * The String overloads do the lookups, and the Player overloads only delegate to them.
     */
    public class MyCustomPlugin implements FactionListener {


        @Override
        public String getFactionTag(Player player) {
            // Delegates by player name, so an integration only has to implement the String lookup.
            return this.getFactionTag(player.getName());
        }

        /**
         * Get the faction name from a player on your plugin
         *
         * @param player the player name
         * @return factionName
         */
        @Override
        public String getFactionTag(String player) {
            return null;
        }

        /**
         * Get online players in the same faction
         *
         * @param player the lookup key
         * @return online players
         */
        @Override
        public List<Player> getOnlinePlayer(String player) {
            return null;
        }

        @Override
        public List<Player> getOnlinePlayer(Player player) {
            return this.getOnlinePlayer(player.getName());
        }

        @Override
        public void factionTagChange(NexusFaction faction, String newName) {
            manager.updateFaction(faction, newName);
        }

        // You eventHandler

        @EventHandler
        public void youEvet(Event event) {
            // Looks up a faction by its tag and passes the rename on to factionTagChange.
            NexusFaction faction = NexusManager.getInstance().getFaction("you faction tag");
            String newName = "youNewName";
            this.factionTagChange(faction, newName);
        }
    }
}
