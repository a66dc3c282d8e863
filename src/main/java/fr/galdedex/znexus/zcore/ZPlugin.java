/*
 * Base plugin class that keeps the running instance in a static field, a Persist over the data
 * folder, and lists of Saveable objects and ListenerAdapters that callers fill. Subclasses must
 * call preEnable first, because it sets the instance that z() returns and creates the Persist;
 * postEnable then logs how long enabling took. preDisable and postDisable time the shutdown in the
 * same way. A listener goes either straight to Bukkit or into the adapter list, which another
 * class reads.
 */
package fr.galdedex.znexus.zcore;

import fr.galdedex.znexus.listener.ListenerAdapter;
import fr.galdedex.znexus.zcore.logger.Logger;
import fr.galdedex.znexus.zcore.logger.Logger.LogType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base du plugin : instance, sauvegardes et listeners.
 */
public abstract class ZPlugin extends JavaPlugin {

	/**
	 * Null until preEnable runs, so z() and any code that relies on it must not run before then.
	 */
	private static ZPlugin plugin;
	private final List<Saveable> savers = new ArrayList<>();
	private final List<ListenerAdapter> listenerAdapters = new ArrayList<>();
	private Persist persist;
	private long enableTime;

	/**
	 * @return the plugin being enabled or running
	 */
	public static ZPlugin z() {
		return plugin;
	}

	protected void preEnable() {
		plugin = this;
		// preDisable reuses this field, so it holds the start of whichever phase is running.
		enableTime = System.currentTimeMillis();
		Logger.info("=== ENABLE START ===");
		Logger.info("Plugin Version V" + getDescription().getVersion());
		getDataFolder().mkdirs();
		persist = new Persist(getDataFolder());
	}

	protected void postEnable() {
		Logger.info("=== ENABLE DONE (" + (System.currentTimeMillis() - enableTime) + "ms) ===", LogType.SUCCESS);
	}

	protected void preDisable() {
		enableTime = System.currentTimeMillis();
		Logger.info("=== DISABLE START ===");
	}

	protected void postDisable() {
		Logger.info("=== DISABLE DONE (" + (System.currentTimeMillis() - enableTime) + "ms) ===", LogType.SUCCESS);
	}

	/**
	 * Registers a Bukkit listener with the server.
	 */
	public void addListener(Listener listener) {
		Bukkit.getPluginManager().registerEvents(listener, this);
	}

	/**
	 * Keeps an adapter; the {@link fr.galdedex.znexus.listener.AdapterListener} hands it the events.
	 */
	public void addListener(ListenerAdapter adapter) {
		listenerAdapters.add(adapter);
	}

	public List<ListenerAdapter> getListenerAdapters() {
		return listenerAdapters;
	}

	public void addSave(Saveable saver) {
		savers.add(saver);
	}

	public List<Saveable> getSavers() {
		return savers;
	}

	public Persist getPersist() {
		return persist;
	}

	/**
	 * Cancels every task this plugin has scheduled.
	 */
	public void resetSchedulers() {
		Bukkit.getScheduler().cancelTasks(this);
	}
}
