/*
 * A ListenerAdapter that overrides nothing, so every event it gets does nothing.
 */
package fr.galdedex.znexus.inventory;

import fr.galdedex.znexus.listener.ListenerAdapter;

/**
 * The inventories' adapter; the plugin has no inventory yet.
 */
public class InventoryManager extends ListenerAdapter {

	private static InventoryManager instance;

	public static InventoryManager getInstance() {
		if (instance == null)
			instance = new InventoryManager();
		return instance;
	}
}
