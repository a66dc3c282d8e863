/*
 * A nexus event that carries the Bukkit Cancellable flag, which starts false and changes only
 * through setCancelled.
 */
package fr.galdedex.znexus.events;

import org.bukkit.event.Cancellable;

public class CancelledNexusEvent extends NexusEvent implements Cancellable {

    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean c) {
        this.cancelled = c;
    }
}
