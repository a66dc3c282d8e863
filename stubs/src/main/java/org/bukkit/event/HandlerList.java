// Stand-in (stubs/) of Bukkit 1.8.8's HandlerList; the stand-in server finds handlers by event type instead.
package org.bukkit.event;

public class HandlerList {
}
