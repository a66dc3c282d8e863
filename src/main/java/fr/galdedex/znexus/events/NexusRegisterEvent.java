/*
 * Holds a single replaceable FactionListener: listeners can swap the one given to the constructor
 * through setFactionListener, and getFactionListener returns the last value set.
 */
package fr.galdedex.znexus.events;

import fr.galdedex.znexus.FactionListener;

/**
 * Class to call the plugin to register others plugin
 */
public class NexusRegisterEvent extends NexusEvent {

    private FactionListener factionListener;

    public NexusRegisterEvent(FactionListener factionListener) {
        this.factionListener = factionListener;
    }

    public FactionListener getFactionListener() {
        return factionListener;
    }

    public void setFactionListener(FactionListener factionListener) {
        this.factionListener = factionListener;
    }

}
