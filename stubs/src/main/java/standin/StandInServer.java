// Stand-in (stubs/): a plain server behind the Bukkit API stand-in. One world, players, plugins loaded
// from their plugin.yml, @EventHandler methods called by event type, commands, ticks and the console's
// lines. It prints what players and the console are sent and what happens in the world.
package standin;

import be.maximvdw.featherboard.FeatherBoard;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

	private static final String USAGE = "Lines: join NAME [x y z], op NAME, quit NAME, hold NAME MATERIAL, NAME /cmd args, /cmd args, hit NAME [damage], shoot NAME [damage], stop";

	private final File root;
	private final String version;
	private final Consumer<String> out;
	private final StandInWorld world = new StandInWorld(this, "world");
	private final StandInScheduler scheduler = new StandInScheduler(this);
	private final Map<String, StandInPlayer> players = Collections.synchronizedMap(new LinkedHashMap<>());
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();
	private final List<PluginLoader> loaders = new CopyOnWriteArrayList<>();
	private final Set<String> operators = Collections.synchronizedSet(new HashSet<>());
	private boolean running = true;
	private final ConsoleCommandSender console = new ConsoleCommandSender() {

		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean isOp() {
			return true;
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/**
	 * @param bukkitVersion what the server reports, as "1.8.8-R0.1-SNAPSHOT"
	 * @param addons names of the optional plugins present: FeatherBoard, TitleManager, HolographicDisplays
	 */
	public StandInServer(File root, String bukkitVersion, Consumer<String> out, String... addons) {
		this.root = root;
		this.version = bukkitVersion;
		this.out = out;
		Bukkit.setServer(this);
		for (String addon : addons) {
			JavaPlugin plugin = addon.equalsIgnoreCase("FeatherBoard") ? new FeatherBoard()
					: addon.equalsIgnoreCase("TitleManager") ? new TitleManagerPlugin() : new JavaPlugin() {
					};
			add(plugin, new PluginDescriptionFile(addon, "stand-in", plugin.getClass().getName()));
		}
	}

	/**
	 * Loads plugins (jars, or folders of classes) from their plugin.yml, each in a class loader of its own
	 * that also finds the classes of the other plugins, whatever their order.
	 */
	@SuppressWarnings("unchecked")
	public List<JavaPlugin> loadPlugins(URL... urls) throws Exception {
		List<PluginLoader> added = new ArrayList<>();
		for (URL url : urls)
			added.add(new PluginLoader(url));
		loaders.addAll(added);
		List<JavaPlugin> loaded = new ArrayList<>();
		for (PluginLoader loader : added) {
			Map<String, Object> yml;
			try (InputStream in = loader.findResource("plugin.yml").openStream()) {
				yml = new Yaml().load(in);
			}
			// Only name, version, main and commands are read from plugin.yml; depend, softdepend,
			// loadbefore and permissions are ignored, so plugins enable in the order given,
			// add-ons first, where Bukkit orders loading by dependencies.
			PluginDescriptionFile description = new PluginDescriptionFile((String) yml.get("name"),
					String.valueOf(yml.get("version")), (String) yml.get("main"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			add(plugin, description);
			Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
			if (declared != null)
				declared.forEach((name, values) -> {
					Object aliases = values == null ? null : values.get("aliases");
					List<String> names = aliases instanceof List ? (List<String>) aliases : Collections.<String>emptyList();
					PluginCommand command = new PluginCommand(name, plugin);
					commands.put(name.toLowerCase(), command);
					names.forEach(alias -> commands.put(alias.toLowerCase(), command));
				});
			loaded.add(plugin);
		}
		return loaded;
	}

	/** A plugin's class loader: its own classes first, then those of the other plugins, then the server's. */
	private final class PluginLoader extends URLClassLoader {

		private PluginLoader(URL url) {
			super(new URL[] { url }, StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			Class<?> found = own(name);
			for (PluginLoader other : loaders)
				if (found == null && other != this)
					found = other.own(name);
			return found != null ? found : super.loadClass(name, resolve);
		}

		private synchronized Class<?> own(String name) {
			Class<?> found = findLoadedClass(name);
			try {
				return found != null ? found : findClass(name);
			} catch (ClassNotFoundException e) {
				return null;
			}
		}
	}

	private void add(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(this, description, new File(root, "plugins/" + description.getName()));
		plugins.add(plugin);
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			print("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			try {
				plugin.setEnabled(true);
			} catch (Throwable e) {
				print("Error occurred while enabling " + plugin.getName() + ": " + e);
				e.printStackTrace();
				disable(plugin);
			}
		}
	}

	private void disable(JavaPlugin plugin) {
		print("[" + plugin.getName() + "] Disabling " + plugin.getName());
		try {
			plugin.setEnabled(false);
		} catch (Throwable e) {
			print("Error occurred while disabling " + plugin.getName() + ": " + e);
			e.printStackTrace();
		}
		scheduler.cancelTasks(plugin);
		handlers.removeIf(handler -> handler.plugin == plugin);
	}

	public void stop() {
		if (!running)
			return;
		running = false;
		print("Stopping the server");
		for (int i = plugins.size() - 1; i >= 0; i--)
			if (plugins.get(i).isEnabled())
				disable(plugins.get(i));
		scheduler.shutdown();
	}

	public boolean isRunning() {
		return running;
	}

	public void tick() {
		scheduler.tick();
	}

	public StandInWorld getWorld() {
		return world;
	}

	/** Prints a line as it reaches its reader, without its colour codes. */
	public void print(String line) {
		synchronized (out) {
			out.accept(line.replaceAll("\u00a7.", ""));
		}
	}

	/** One line of the console: see {@link #USAGE}. */
	public void handle(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				Location location = words.length >= 5 ? new Location(world, Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4])) : new Location(world, 0, 64, 0);
				StandInPlayer joined = new StandInPlayer(this, world, words[1], location);
				players.put(words[1].toLowerCase(), joined);
				print(words[1] + " joined the game");
				callEvent(new PlayerJoinEvent(joined));
				break;
			case "op":
				operators.add(words[1].toLowerCase());
				print("Made " + words[1] + " a server operator");
				break;
			case "quit":
				// No PlayerQuitEvent is called here, where a Bukkit server calls one for every
				// player who leaves.
				players.remove(player(words[1]).getName().toLowerCase());
				print(words[1] + " left the game");
				break;
			case "hold":
				Material material = words[2].matches("\\d+") ? Material.getMaterial(Integer.parseInt(words[2]))
						: Material.matchMaterial(words[2]);
				if (material == null)
					throw new IllegalArgumentException("no material " + words[2]);
				player(words[1]).setItemInHand(new ItemStack(material));
				print(words[1] + " holds " + material);
				break;
			case "hit":
				StandInPlayer hitter = player(words[1]);
				strike(hitter, hitter.getLocation(), DamageCause.ENTITY_ATTACK, damage(words));
				break;
			case "shoot":
				StandInPlayer shooter = player(words[1]);
				StandInEntity arrow = world.add(new StandInEntity.Arrow(world, shooter.getLocation(), shooter));
				strike(arrow, shooter.getLocation(), DamageCause.PROJECTILE, damage(words));
				arrow.remove();
				break;
			case "stop":
				stop();
				break;
			default:
				if (words[0].startsWith("/"))
					dispatchCommand(console, line.trim().substring(1));
				else if (words.length > 1 && words[1].startsWith("/"))
					dispatchCommand(player(words[0]), line.trim().substring(words[0].length()).trim().substring(1));
				else
					print(USAGE);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			print("Cannot do that (" + e.getMessage() + "). " + USAGE);
		}
	}

	/** Operators are kept by name while the server runs, whether they are online or not. */
	boolean isOperator(String name) {
		return operators.contains(name.toLowerCase());
	}

	private static double damage(String[] words) {
		return words.length > 2 ? Double.parseDouble(words[2]) : 1;
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = players.get(name.toLowerCase());
		if (player == null)
			throw new IllegalArgumentException("no player " + name + " online");
		return player;
	}

	/** The damager strikes the end crystal nearest to from; one whose damage is not cancelled explodes. */
	public void strike(Entity damager, Location from, DamageCause cause, double damage) {
		StandInEntity crystal = world.nearest(from, EntityType.ENDER_CRYSTAL);
		if (crystal == null) {
			print("[world] no end crystal to strike");
			return;
		}
		print("[world] " + damager + " strikes " + crystal + " for " + damage);
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, crystal, cause, damage);
		callEvent(event);
		if (!event.isCancelled() && world.contains(crystal)) {
			print("[world] " + crystal + " explodes");
			crystal.remove();
		}
	}

	@Override
	public String getBukkitVersion() {
		return version;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		synchronized (players) {
			return new ArrayList<>(players.values());
		}
	}

	@Override
	public Player getPlayer(String name) {
		// Only an exact name matches here, ignoring case; Bukkit's getPlayer also returns an
		// online player whose name starts with the given text.
		return players.get(name.toLowerCase());
	}

	@Override
	public World getWorld(String name) {
		// The name must match exactly here, while Bukkit looks worlds up ignoring case.
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public int broadcastMessage(String message) {
		Collection<? extends Player> online = getOnlinePlayers();
		online.forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
		return online.size();
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		print(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins)
			if (plugin.getName().equalsIgnoreCase(name))
				return plugin;
		return null;
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Registration is accepted for a disabled plugin here, where Bukkit throws
		// IllegalPluginAccessException.
		Set<Method> methods = new HashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method method : methods)
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				method.setAccessible(true);
				handlers.add(new Handler(plugin, listener, method));
			}
	}

	@Override
	public void callEvent(Event event) {
		// Handlers run in the order they were registered, for every matching event; EventHandler
		// priority and ignoreCancelled are not read, where Bukkit orders handlers by priority and
		// skips cancelled events for ignoreCancelled ones.
		for (Handler handler : handlers)
			if (handler.plugin.isEnabled() && handler.method.getParameterTypes()[0].isInstance(event))
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					print("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName() + ": " + e.getCause());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}

	private static final class Handler {

		private final Plugin plugin;
		private final Object listener;
		private final Method method;

		private Handler(Plugin plugin, Object listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}
}
