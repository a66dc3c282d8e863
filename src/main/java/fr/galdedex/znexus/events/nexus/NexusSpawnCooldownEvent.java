/*
 * Pairs a nexus with an int cooldown value. Both are set in the constructor and exposed only
 * through getters, with the count read as getCooldown.
 */
package fr.galdedex.znexus.events.nexus;

import fr.galdedex.znexus.Nexus;
import fr.galdedex.znexus.events.NexusEvent;

public class NexusSpawnCooldownEvent extends NexusEvent {

    private final Nexus nexus;
    private int cooldowns;

    public NexusSpawnCooldownEvent(Nexus nexus, int cooldowns) {
        this.nexus = nexus;
        this.cooldowns = cooldowns;
    }


    public Nexus getNexus() {
        return nexus;
    }

    public int getCooldown() {
        return cooldowns;
    }

}
