/*
 * Owns the nexus list and the winning factions, which are the only fields written to nexus.json
 * because every other field is transient. Commands reach each nexus through find, which answers an
 * unknown name with a message. It also runs the spawn countdown that stops untouched nexus, builds
 * the players' boards and keeps the current FactionListener. A faction plugin can swap that
 * listener one tick after load.
 */
package fr.galdedex.znexus;

import fr.galdedex.znexus.events.NexusRegisterEvent;
import fr.galdedex.znexus.save.Config;
import fr.galdedex.znexus.zcore.Persist;
import fr.galdedex.znexus.zcore.Saveable;
import fr.galdedex.znexus.zcore.ZPlugin;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.utils.ZUtils;

import fr.mrmicky.fastboard.FastBoard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Les nexus et les factions gagnantes, saved to nexus.json.
 */
public class NexusManager extends ZUtils implements Saveable {

	/**
	 * Transient so Persist never writes the singleton reference into nexus.json.
	 */
	private static transient NexusManager instance;

	/**
	 * The countdown that starts when a crystal appears; the first accepted hit cancels it.
	 */
	public static transient BukkitTask taskOnSpawn;
	/**
	 * Cleared when the spawn countdown runs out. Being static and transient, it is never saved.
	 */
	public static transient boolean taskOnSpawnisEnable;

	private List<Nexus> nexus = new ArrayList<>();
	private List<NexusFaction> factions = new ArrayList<>();
	/**
	 * The board of each player, by UUID; it is rebuilt by getScoreboard and never saved.
	 */
	private transient Map<UUID, FastBoard> boards = new HashMap<>();
	/**
	 * The default listener knows no faction tags or members. Its only real action is renaming a
	 * stored faction through updateFaction.
	 */
	private transient FactionListener factionListener = new FactionListener() {

		@Override
		public String getFactionTag(Player player) {
			return null;
		}

		@Override
		public String getFactionTag(String player) {
			return null;
		}

		@Override
		public List<Player> getOnlinePlayer(String player) {
			return Collections.emptyList();
		}

		@Override
		public List<Player> getOnlinePlayer(Player player) {
			return Collections.emptyList();
		}

		@Override
		public void factionTagChange(NexusFaction faction, String newName) {
			updateFaction(faction, newName);
		}
	};

	public static NexusManager getInstance() {
		if (instance == null)
			instance = new NexusManager();
		return instance;
	}

	@Override
	public void save(Persist persist) {
		persist.save(this, "nexus");
	}

	@Override
	public void load(Persist persist) {
		// With no file, or one that can't be read, the empty lists stay. Otherwise the saved lists
		// replace them on this instance, so the singleton keeps its identity.
		NexusManager saved = persist.load(NexusManager.class, "nexus");
		if (saved != null) {
			nexus = saved.nexus;
			factions = saved.factions;
		}
		// Once the server has enabled its plugins, a faction plugin may hand in its listener.
		Bukkit.getScheduler().runTask(ZPlugin.z(), () -> {
			// The default listener is handed in, so it is kept when no plugin sets another.
			NexusRegisterEvent event = new NexusRegisterEvent(factionListener);
			event.callEvent();
			// callEvent returns after every listener has run, so the listener read back here is
			// the last one set.
			factionListener = event.getFactionListener();
		});
	}

	public Nexus getNexus(String name) {
		// Names match ignoring case and the first match wins, so "Alpha" and "alpha" name the same
		// nexus.
		return nexus.stream().filter(n -> n.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/**
	 * @return the nexus of that name, or null once the sender is told it does not exist
	 */
	private Nexus find(CommandSender sender, String name) {
		Nexus target = getNexus(name);
		if (target == null)
			message(sender, Message.NEXUS_DOESNT_EXIST);
		return target;
	}

	/**
	 * @return the nexus counting down or standing, in a new list
	 */
	public List<Nexus> getActivesNexus() {
		return nexus.stream().filter(n -> n.isCooldown() || n.isEneable()).collect(Collectors.toList());
	}

	public void createNexus(CommandSender sender, String name, Location location, int health) {
		// A duplicate is refused ignoring case, which keeps getNexus's first-match lookup
		// unambiguous.
		if (getNexus(name) != null) {
			message(sender, Message.NEXUS_ALREADY_EXIST);
			return;
		}
		nexus.add(new Nexus(location, name, health));
		message(sender, Message.NEXUS_CREATE, name);
	}

	public void deleteNexus(CommandSender sender, String name) {
		Nexus target = find(sender, name);
		if (target == null)
			return;
		nexus.remove(target);
		message(sender, Message.NEXUS_DELETE, target.getName());
	}

	public void sendNexus(CommandSender sender) {
		if (nexus.isEmpty()) {
			message(sender, Message.NEXUS_EMPTY);
			return;
		}
		message(sender, Message.NEXUS_LIST);
		// A nexus whose location is not valid shows "-" in place of its coordinates.
		nexus.forEach(n -> message(sender, "§6" + n.getName() + " §8(§7" + (n.isValid() ? n.toLocation() : "-")
				+ "§8) §c" + n.getHealths() + " ❤"));
	}

	public void moveNexus(CommandSender sender, String name, Location location) {
		Nexus target = find(sender, name);
		if (target == null)
			return;
		target.setLocation(location);
		message(sender, Message.NEXUS_MOVE, target.getName());
	}

	public void setHealth(CommandSender sender, String name, int health) {
		Nexus target = find(sender, name);
		if (target == null)
			return;
		// Zero is accepted and only a negative value is refused.
		if (health < 0) {
			message(sender, Message.NEXUS_HEALTH);
		} else {
			target.setHealths(health);
			message(sender, Message.NEXUS_HEALTH_EDIT, health);
		}
	}

	/**
	 * @param now true to spawn at once, false after the countdown
	 */
	public void spawnNexus(CommandSender sender, String name, boolean now) {
		Nexus target = find(sender, name);
		if (target == null)
			return;
		// With nobody online, the nexus does not spawn and the sender is told why.
		if (Bukkit.getOnlinePlayers().isEmpty())
			message(sender, Message.NEXUS_CANT_SPAWN_MESSAGE);
		else
			target.spawn(sender, now);
	}

	/**
	 * @param message whether the sender is told
	 */
	public void stopNexus(CommandSender sender, String name, boolean message) {
		Nexus target = find(sender, name);
		// A null sender tells stop to send no message.
		if (target != null)
			target.stop(message ? sender : null);
	}

	/**
	 * Starts the countdown of a crystal that has just appeared: run out untouched, the nexus stops.
	 */
	public void startCountdownOnSpawn() {
		// The delay is in ticks, 20 per second, so the default of 600 s gives 12000 ticks. When it
		// runs out, every standing nexus is stopped, not only the one just spawned.
		taskOnSpawn = Bukkit.getScheduler().runTaskLater(ZPlugin.z(), () -> {
			taskOnSpawnisEnable = false;
			getActivesNexus().stream().filter(Nexus::isEneable).forEach(n -> n.stop(null));
		}, Config.stopWithoutHitInSecond * 20L);
	}

	public Map<UUID, FastBoard> getBoard() {
		return boards;
	}

	/**
	 * Gives each online player the board of the nexus.
	 */
	public void getScoreboard(Nexus nexus) {
		// A new board replaces any earlier one for the same UUID. Only players online at this
		// moment get one.
		for (Player player : Bukkit.getOnlinePlayers()) {
			FastBoard board = new FastBoard(player);
			board.updateTitle(Config.scoreboardTitle.replace("&", "§"));
			boards.put(player.getUniqueId(), board);
		}
	}

	public FactionListener getFactionListener() {
		return factionListener;
	}

	/**
	 * Keeps the faction of a winner, once.
	 */
	public void addFaction(String tag) {
		// A null tag is ignored. A tag already stored, ignoring case, is not added twice.
		if (tag != null && getFaction(tag) == null)
			factions.add(new NexusFaction(tag));
	}

	public NexusFaction getFaction(String tag) {
		// A null tag matches nothing, because equalsIgnoreCase(null) is false.
		return factions.stream().filter(faction -> faction.getName().equalsIgnoreCase(tag)).findFirst().orElse(null);
	}

	public void updateFaction(NexusFaction faction, String newName) {
		if (faction != null)
			faction.setName(newName);
	}
}
