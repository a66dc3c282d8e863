/*
 * Starts and stops the plugin as a Bukkit plugin. On enable it stores the static instance,
 * registers commands, adds listeners and savable objects, loads every saver from persistence,
 * starts the scheduler and checks for a newer release. It then looks for three optional plugins.
 * On disable it resets schedulers, saves every saver, clears the optional-plugin references and
 * stops each active nexus. The preEnable/postEnable and preDisable/postDisable calls bracket each
 * phase.
 */
package fr.galdedex.znexus;

import be.maximvdw.featherboard.FeatherBoard;

import fr.galdedex.znexus.command.CommandManager;
import fr.galdedex.znexus.filestats.FileStatsManager;
import fr.galdedex.znexus.inventory.InventoryManager;
import fr.galdedex.znexus.listener.AdapterListener;
import fr.galdedex.znexus.save.Config;
import fr.galdedex.znexus.save.Lang;
import fr.galdedex.znexus.scheduler.SchedulerManager;
import fr.galdedex.znexus.zcore.ZPlugin;
import fr.galdedex.znexus.zcore.logger.Logger;
import fr.galdedex.znexus.zcore.utils.Metrics;
import fr.galdedex.znexus.zcore.utils.UpdateChecker;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class ZNexusPlugin extends ZPlugin {
	
	private CommandManager commandManager;
	private InventoryManager inventoryManager;
	private SchedulerManager schedulerManager;

	private FileStatsManager filestatsManager;
	
	public FeatherBoard featherBoardAPI;
	public TitleManagerAPI titleManagerAPI;
	private boolean holographicDisplaysAPI = false;
	
	/**
	 * Set as the first step of onEnable, so getInstance returns null until the plugin has been
	 * enabled.
	 */
	private static volatile ZNexusPlugin instance;
	
	@Override
	public void onEnable() {
	    instance = this;
		this.preEnable();
	    
	    /* ----------------------- Module ----------------------- */
	    
	    this.commandManager = new CommandManager(this);
	    this.commandManager.registerCommands();

		// If command registration left the plugin disabled, the listener, saver and scheduler
		// setup below is skipped entirely.
		if (!this.isEnabled())
			return;

	    this.inventoryManager = InventoryManager.getInstance();
	    this.addListener(new AdapterListener(this));
	    this.addListener(this.inventoryManager);
	    
	    // Each object passed to addSave is loaded on enable and saved again in onDisable.
	    this.addSave(Config.getInstance());
	    this.addSave(Lang.getInstance());
	    this.addSave(NexusManager.getInstance());
	    
	    this.schedulerManager = new SchedulerManager();
	    this.addSave(this.schedulerManager);
	    
	    this.filestatsManager = new FileStatsManager();
	    this.addSave(this.filestatsManager);
	    
	    // Loading runs only after every addSave call, so a saver added after this line would not
	    // be loaded on enable.
	    this.getSavers().forEach(save -> save.load(this.getPersist()));
	    
	    /* ----------------------- Other ----------------------- */
	    new Metrics(this);
	    
	    // The scheduler starts only after the saved data has been loaded.
	    this.schedulerManager.run();
	    
	    UpdateChecker checker = new UpdateChecker(this, 77549);
	    
        checker.getVersion(version -> {
        	// Compared part by part, a missing part counting as 0: 1.10 is after 1.9.1.
        	String[] currentVersion = this.getDescription().getVersion().split("\\.");
        	String[] newVersion = version.split("\\.");
        	int compare = 0;
        	// The loop stops at the first part that differs. For example, 2.0 against 2.0.0
        	// compares 2=2, 0=0, then 0 (missing) = 0, so compare stays 0.
        	for (int i = 0; compare == 0 && i < Math.max(currentVersion.length, newVersion.length); i++)
        		compare = Integer.compare(i < currentVersion.length ? Integer.valueOf(currentVersion[i]) : 0,
        				i < newVersion.length ? Integer.valueOf(newVersion[i]) : 0);

        	// An equal or newer local version counts as up to date; only a strictly newer remote
        	// version triggers the update message.
        	boolean upToDate = compare >= 0;
        	
        	NexusListener.getInstance(upToDate);
        	
            if (upToDate) {
                Logger.info("There is not a new update available.");
            } else {
                String message = "There is a new update available. Your version: " + this.getDescription().getVersion() + ", Laste version: " + version;
                Logger.info(message);
            }
            
        });
        
	    this.addListener(NexusListener.getInstance());
	    
	    this.checkFeatherBoardAPI();
	    this.checkHolographicDisplayAPI();
	    this.checkTitleManagerAPI();
	    
	    this.postEnable();
	}
	
	@Override
	public void onDisable() {
		this.preDisable();
		
		// Schedulers are reset before the savers write their data.
		this.resetSchedulers();
		this.getSavers().forEach(save -> save.save(this.getPersist()));
		
		this.featherBoardAPI = null;
		this.titleManagerAPI = null;
		this.holographicDisplaysAPI = false;

		// Each active nexus is looked up again by its name, and stop is called on it with a null
		// argument.
		NexusManager.getInstance().getActivesNexus().forEach(nexus -> NexusManager.getInstance().getNexus(nexus.getName()).stop(null));
		
		this.postDisable();
	}
	
	/**
	 * Scans the loaded plugins for a case-insensitive name match and stops at the first one; if
	 * none matches, featherBoardAPI stays null.
	 */
	private void checkFeatherBoardAPI() {

	    for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
	      if (plugin.getName().equalsIgnoreCase("FeatherBoard")) {
	        this.featherBoardAPI = ((FeatherBoard)Bukkit.getServer().getPluginManager().getPlugin("FeatherBoard"));
	        Logger.info("FeatherBoard plugin detected successfully.", Logger.LogType.SUCCESS);
	        
	        return;
	      } 
	    } 
	  }
	
	/**
	 * Only records a flag, since no HolographicDisplays object is kept.
	 */
	private void checkHolographicDisplayAPI() {

	    for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
	      if (plugin.getName().equalsIgnoreCase("HolographicDisplays")) {
	        this.holographicDisplaysAPI = true;
	        Logger.info("HolographicDisplays plugin detected successfully.", Logger.LogType.SUCCESS);
	        
	        return;
	      } 
	    } 
	  }
	
	/**
	 * Same scan as for FeatherBoard; titleManagerAPI stays null when no plugin matches.
	 */
	private void checkTitleManagerAPI() {

	    for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
	      if (plugin.getName().equalsIgnoreCase("TitleManager")) {
	        this.titleManagerAPI = ((TitleManagerAPI)Bukkit.getServer().getPluginManager().getPlugin("TitleManager"));
	        Logger.info("TitleManager plugin detected successfully.", Logger.LogType.SUCCESS);
	        
	        return;
	      } 
	    } 
	  }
	
	public CommandManager getCommandManager() {
		return commandManager;
	}
	
	public InventoryManager getInventoryManager() {
		return inventoryManager;
	}
	
	/**
	 * Reports whether FeatherBoard was found by checkFeatherBoardAPI, not the object itself.
	 */
	public boolean getFeatherBoardAPI() {
		
		if(featherBoardAPI == null) return false;
		return true;
	}
	
	public boolean getTitleManagerAPI() {
		
		if(titleManagerAPI == null) return false;
		return true;
	}
	
	/**
	 * Returns null when TitleManager was not detected, so callers should check getTitleManagerAPI
	 * first.
	 */
	public TitleManagerAPI getTitleManagerAPIClass() {
		return titleManagerAPI;
	}
	
	public boolean getHolographicDisplayAPI() {
		return holographicDisplaysAPI;
	}
	
	/**
	  * On retoune l'instance de notre plugin.
	  * 
	  * @return instance
	  */
	public static ZNexusPlugin getInstance() {
	    return instance;
	}
	
	/**
	  * On retoune l'instance de la class SchedulerManager.
	  * 
	  * @return SchedulerManager
	  */
	public SchedulerManager getSchedulerManager() {
		return this.schedulerManager;
	}
	
	public FileStatsManager getFileStatsManager() {
		return this.filestatsManager;
	}
}
