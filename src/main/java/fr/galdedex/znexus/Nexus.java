/*
 * Runs one nexus round: an ender crystal is spawned at a stored location, players hit it until its
 * remaining life runs out, and the top damagers are rewarded. spawn counts down once per scheduled
 * call and then calls spawnNow. spawnNow fires a cancellable NexusSpawnEvent, starts the manager's
 * on-spawn task and places the crystal through spawnBlock. Hits arrive through onDamage or
 * onDamageProjectile, which check the held item against the configured list and pass accepted hits
 * to removeDamageCause. removeDamageCause tallies damage per player name, lowers lifes and calls
 * onBreakNexus when life is used up. onBreakNexus ranks the tally, fires the break and win events,
 * runs reward commands and resets the round flags, which stop also resets when called by command.
 */
package fr.galdedex.znexus;

import be.maximvdw.featherboard.api.FeatherBoardAPI;

import com.gmail.filoghost.holograms.api.Hologram;
import com.gmail.filoghost.holograms.api.HolographicDisplaysAPI;

import fr.galdedex.znexus.events.nexus.NexusBreakEvent;
import fr.galdedex.znexus.events.nexus.NexusDamageEvent;
import fr.galdedex.znexus.events.nexus.NexusSpawnCooldownEvent;
import fr.galdedex.znexus.events.nexus.NexusSpawnEvent;
import fr.galdedex.znexus.events.nexus.NexusStopEvent;
import fr.galdedex.znexus.events.nexus.NexusWinEvent;
import fr.galdedex.znexus.filestats.FileStatsManager;
import fr.galdedex.znexus.save.Config;
import fr.galdedex.znexus.zcore.ZPlugin;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.firework.FireWork;
import fr.galdedex.znexus.zcore.logger.Logger;
import fr.galdedex.znexus.zcore.utils.DamageUtils;
import fr.galdedex.znexus.zcore.utils.ItemDecoder;
import fr.galdedex.znexus.zcore.utils.ZUtils;
import fr.galdedex.znexus.zcore.utils.builder.TimerBuilder;
import fr.galdedex.znexus.zcore.utils.particle.Particle;

import fr.mrmicky.fastboard.FastBoard;

import io.puharesource.mc.titlemanager.api.v2.TitleManagerAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Fields that are not transient describe the saved nexus (location, name, healths). Transient
 * fields hold only the state of the current round and are left out of serialization.
 */
public class Nexus extends ZUtils {

	private Location location;
	private final String name;
	/**
	 * Configured starting life. spawnBlock copies it into lifes at each spawn, and hits never
	 * lower it.
	 */
	private int healths;
	private transient boolean isEneable;
	/**
	 * Only ever cleared in this class. While it is null, getCurrentBreaker returns the
	 * NEXUS_NOBREAKER message instead.
	 */
	private transient String currentBreaker;
	private transient boolean isCooldown;
	/**
	 * Seconds left before the crystal appears. Each scheduled call in spawn decrements it, so it
	 * ends at -1 once the spawn has been triggered.
	 */
	private transient int cooldown;
	/**
	 * Result of the last held-item check in onDamage or onDamageProjectile. It is reset to false
	 * before each check.
	 */
	private transient boolean isThisItem = false;
	/**
	 * Positions of the crystal spawned this round. spawnBlock fills the list and isLocation reads
	 * it.
	 */
	private transient List<Location> locations = new ArrayList<>();
	/**
	 * Damage tally keyed by player name. Each accepted hit adds to it, and it is cleared when the
	 * nexus breaks or is stopped.
	 */
	private transient Map<String, Double> nexusDamage = new HashMap<>();
	/**
	 * Set by the first accepted hit, so the manager's on-spawn task is cancelled only once per
	 * round.
	 */
	private transient boolean taskOnSpawnisActive = false;
	/**
	 * Guard that lets taskBoard be scheduled only once per round.
	 */
	private transient boolean boardTaskNoRepeat = false;
	/**
	 * Scheduler id of the scoreboard refresh task. stop and onBreakNexus pass it to cancelTask.
	 */
	private transient int taskBoard;
	/**
	 * Holds a hologram under the key nexus. It is used only on 1.7 servers, where the health label
	 * is drawn by HolographicDisplays instead of a custom name.
	 */
	private transient Map<String, Hologram> holograms = new HashMap<>();
	/**
	 * Remaining life during a round. spawnBlock resets it from healths, and removeDamageCause
	 * lowers it.
	 */
	private transient int lifes = 0;

	public Nexus(Location location, String name, int health) {
		this.location = location;
		this.name = name;
		this.locations = new ArrayList<>();
		this.healths = health;
	}

	public int getHealths() {
		return healths;
	}

	public int getLife() {
		return lifes;
	}

	public void setHealths(int healths) {
		this.healths = healths;
	}

	public Location getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public boolean isEneable() {
		return isEneable;
	}

	public boolean isCooldown() {
		return isCooldown;
	}

	public List<Location> getLocations() {
		return locations;
	}

	public String toLocation() {
		return location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ();
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getCurrentBreaker() {
		return currentBreaker == null ? Message.NEXUS_NOBREAKER.getMessage() : currentBreaker;
	}

	/**
	 * Same null check that spawn(sender, now) makes before it starts anything.
	 */
	public boolean isValid() {
		if (this.location != null)
			return true;
		return false;
	}

	/**
	 * Stop le nexus
	 * 
	 * @param sender
	 */
	public void stop(CommandSender sender) {
		// During the countdown nothing exists in the world yet, so this branch only cancels tasks
		// and the scoreboard. The countdown callback in spawn cancels itself on its next call
		// because isCooldown is now false.
		if (isCooldown) {
			// A listener that cancels NexusStopEvent vetoes the stop and leaves every flag and
			// task untouched.
			NexusStopEvent event = new NexusStopEvent(this, this.location);
			event.callEvent();
			if (event.isCancelled()) {
				return;
			}
			if (Config.activeScoreboards)
				deleteBoard();
			isCooldown = false;
			taskOnSpawnisActive = false;
			boardTaskNoRepeat = false;
			// Stops the scoreboard refresh task that the first hit of the round started.
			Bukkit.getScheduler().cancelTask(taskBoard);
			// The on-spawn task belongs to NexusManager, so its shared enabled flag is cleared
			// together with it.
			if (NexusManager.taskOnSpawnisEnable) {
				NexusManager.taskOnSpawn.cancel();
				NexusManager.taskOnSpawnisEnable = false;
			}
			message(sender, Message.NEXUS_STOP);
		} else if (isEneable) {
			NexusStopEvent event = new NexusStopEvent(this, this.location);
			event.callEvent();
			if (event.isCancelled()) {
				return;
			}
			message(sender, Message.NEXUS_STOP);
			isEneable = false;
			event.setCancelled(false);
			if (Config.activeScoreboards)
				deleteBoard();
			taskOnSpawnisActive = false;
			boardTaskNoRepeat = false;
			Bukkit.getScheduler().cancelTask(taskBoard);
			if (NexusManager.taskOnSpawnisEnable) {
				NexusManager.taskOnSpawn.cancel();
				NexusManager.taskOnSpawnisEnable = false;
			}
			// Only entities in the chunk of the nexus location are searched. On servers other than
			// 1.7, an entity is removed when its custom name equals the label built from the
			// current lifes. On 1.7, every ender crystal in that chunk is removed and the nexus
			// hologram is deleted.
			for (Entity en : location.getChunk().getEntities()) {
				if (ItemDecoder.getNMSVersion() != 1.7) {
					if (en.getCustomName() != null && en.getCustomName().equalsIgnoreCase(Config.nexusName
							.replace("%health%", String.valueOf(lifes)).replace("&", "§"))) {
						en.remove();
						if (nexusDamage != null)
							nexusDamage.clear();
					}
				} else {
					if (en.getType().equals(EntityType.ENDER_CRYSTAL)) {
						en.remove();
						if (nexusDamage != null)
							nexusDamage.clear();
						if (ZNexusPlugin.getInstance().getHolographicDisplayAPI()) {
							if (holograms == null)
								holograms = new HashMap<>();
							if (holograms != null && holograms.containsKey("nexus")) {
								holograms.get("nexus").delete();
								holograms.remove("nexus");
							}
						}
					}
				}
			}
		} else {
			// Neither counting down nor spawned, so there is nothing to stop.
			message(sender, Message.NEXUS_STOP_ERROR);
		}

	}

	/**
	 * Fait spawn le nexus instantanément
	 * 
	 * @param sender
	 */
	public void spawnNow(CommandSender sender) {
		// Refuses while a countdown or a round is already running, and tells the sender which case
		// applies.
		if (isCooldown) {
			message(sender, Message.NEXUS_SPAWN_COOLDOWN);
			return;
		} else if (isEneable) {
			message(sender, Message.NEXUS_SPAWN_ALREADY);
			return;
		}
		// With nobody online the call returns without any message.
		if (Bukkit.getOnlinePlayers().size() <= 0)
			return;
		// If the spawn event is cancelled, isEneable stays false, so the nexus can still be
		// spawned later.
		NexusSpawnEvent nexusSpawnEvent = new NexusSpawnEvent(location, this);
		nexusSpawnEvent.callEvent();
		if (nexusSpawnEvent.isCancelled()) {
			return;
		}
		// Starts the manager's on-spawn task. The first accepted hit cancels it through the
		// taskOnSpawnisActive guard.
		NexusManager.getInstance().startCountdownOnSpawn();
		NexusManager.taskOnSpawnisEnable = true;
		isEneable = true;
		broadcast(Message.NEXUS_SPAWN_MESSAGE, null, null, null, 0);
		// The crystal is placed after the broadcast, and spawnBlock also resets lifes from
		// healths.
		spawnBlock();
	}

	/**
	 * Fait spawn le nexus
	 * 
	 * @param sender
	 */
	public void spawn(CommandSender sender) {
		if (isCooldown) {
			message(sender, Message.NEXUS_SPAWN_COOLDOWN);
			return;
		} else if (isEneable) {
			message(sender, Message.NEXUS_SPAWN_ALREADY);
			return;
		}
		if (Bukkit.getOnlinePlayers().size() <= 0)
			return;
		// Set before scheduling because the callback only keeps running while this flag is true.
		// stop clears it to end the countdown.
		isCooldown = true;
		if (Config.activeScoreboards)
			NexusManager.getInstance().getScoreboard(this);
		// Trace with cooldownInSecond = 3: the callback fires NexusSpawnCooldownEvent with 3, 2, 1
		// and 0. At 0 it cancels itself, clears isCooldown and calls spawnNow, and cooldown then
		// drops to -1.
		cooldown = Config.cooldownInSecond;
		scheduleFix(1000L, (task, canRun) -> {
			// A call with canRun false returns without firing events or touching cooldown.
			if (!canRun)
				return;
			if (!isCooldown) {
				task.cancel();
			} else {
				// Envoie l'événement
				NexusSpawnCooldownEvent nexuscooldownevent = new NexusSpawnCooldownEvent(this, cooldown);
				// Fired on every counted call. The broadcast that follows only happens for seconds
				// listed in displayMessageCooldown.
				nexuscooldownevent.callEvent();
				// Get si il faut affiche le contenu à cette seconde là
				if (Config.displayMessageCooldown.contains(cooldown))
					broadcast(Message.NEXUS_SPAWN_MESSAGE_COOLDOWN, null, null, null, cooldown);
				if (cooldown <= 0) {
					task.cancel();
					// Must come before spawnNow, which refuses to spawn while isCooldown is true.
					isCooldown = false;
					// spawnNow can still return early, for example when no player is online or the
					// spawn event is cancelled. The countdown has ended either way.
					spawnNow(sender);
				}
				cooldown--;
			}
		});
	}

	/**
	 * Spawn un cristale avec le custom name nexus
	 */
	private void spawnBlock() {
		// A fresh list each spawn, so isLocation only matches the crystal of this round.
		locations = new ArrayList<>();
		Particle particle = Particle.create();
		Block block = location.getBlock();
		Location newLocation = location.clone();
		// The crystal stands one block above the stored location.
		newLocation.setY(newLocation.getY() + 1);
		// Life restarts at the configured maximum on every spawn.
		lifes = healths;
		if (Config.useParticle) {
			particle.spawn(Particle.PType.EXPLOSION_LARGE, block.getLocation(), 1);
		}
		EnderCrystal ender = (EnderCrystal) location.getWorld().spawnEntity(newLocation, EntityType.ENDER_CRYSTAL);
		// Servers other than 1.7 show the health label as the crystal's visible custom name. On
		// 1.7 it becomes a hologram two blocks above the crystal when HolographicDisplays is
		// present; otherwise the code only logs a notice.
		if (ItemDecoder.getNMSVersion() != 1.7) {
			ender.setCustomName(Config.nexusName.replace("%health%", String.valueOf(healths))
					.replace("&", "§"));
			ender.setCustomNameVisible(true);
		} else {
			if (ZNexusPlugin.getInstance().getHolographicDisplayAPI()) {
				Location nexusLoc = ender.getLocation().add(0, 2, 0);
				Hologram hologram = HolographicDisplaysAPI.createHologram(ZPlugin.z(), nexusLoc,
						Config.nexusName.replace("%health%", String.valueOf(healths))
								.replace("&", "§"));
				if (holograms == null)
					holograms = new HashMap<>();
				if (holograms != null && !holograms.containsKey("nexus"))
					holograms.put("nexus", hologram);
			} else {
				Logger.info("To have the name of the Nexus above it you need HolographicDisplays !");
			}
		}
		// Stores the crystal's actual location, which isLocation compares by equality.
		this.locations.add(ender.getLocation());
	}

	/**
	 * Fais spawn le nexus
	 * 
	 * @param sender
	 * @param now
	 */
	public void spawn(CommandSender sender, boolean now) {
		// Without a location the nexus cannot be placed, so the sender is told and neither the
		// countdown nor the spawn starts.
		if (this.location == null) {
			message(sender, Message.NEXUS_SPAWN_NULL, getName());
			return;
		}
		if (now) {
			this.spawnNow(sender);
		} else {
			this.spawn(sender);
		}
	}

	/**
	 * Exact Location equality against this round's crystal positions. Returns false when the list
	 * is null.
	 */
	public boolean isLocation(Location location) {
		return this.locations == null ? false : this.locations.contains(location);
	}

	@Override
	public String toString() {
		return "Nexus [location=" + location + ", name=" + name + ", isEneable=" + isEneable + ", isCooldown="
				+ isCooldown + ", locations=" + locations + "]";
	}

	/**
	 * 
	 * @param message
	 * @param location
	 * @param player
	 * @param currentFaction
	 * @param cooldown
	 */
	private void broadcast(Message message, Location location, String player, String currentFaction, int cooldown) {
		// Fills the placeholders. %x%, %y% and %z% come from the location argument, or 0 when it
		// is null. %nexusX% and the others come from this nexus. %player% becomes NULL when no
		// name is given. %sec% gets the raw seconds, so a cooldown of 30 shows as 30, while
		// %cooldown% is formatted by TimerBuilder.
		String msg = message.getMessage();
		msg = msg.replace("%x%", String.valueOf(location == null ? 0 : location.getBlockX()));
		msg = msg.replace("%y%", String.valueOf(location == null ? 0 : location.getBlockY()));
		msg = msg.replace("%z%", String.valueOf(location == null ? 0 : location.getBlockZ()));
		msg = msg.replace("%nexusX%", String.valueOf(this.location.getBlockX()));
		msg = msg.replace("%nexusY%", String.valueOf(this.location.getBlockY()));
		msg = msg.replace("%nexusZ%", String.valueOf(this.location.getBlockZ()));
		msg = msg.replace("%location%", this.toLocation());
		msg = msg.replace("%player%", player == null ? "NULL" : player);
		msg = msg.replace("%sec%", String.valueOf(cooldown));
		msg = msg.replace("%cooldown%", TimerBuilder.getStringTime(cooldown));
		msg = msg.replace("%name%", String.valueOf(name));
		Bukkit.broadcastMessage(Message.PREFIX.getMessage() + " " + msg);
	}

	/**
	 * Lance un feu d'artifice
	 * 
	 * @param location
	 * @param fireWork
	 */
	private void launch(Location location, FireWork fireWork) {
		// A null firework in the config means nothing is launched.
		if (fireWork != null)
			fireWork.launch(location);
	}

	/**
	 * Get when a player damage an EnderCrystal
	 * 
	 * @param event
	 * @param cause
	 * @param damage
	 * @param damager
	 * @param entity
	 */
	public void onDamageProjectile(EntityDamageByEntityEvent event, EntityDamageEvent.DamageCause cause, double damage,
			Projectile damager, EnderCrystal entity) {
		// Only projectiles shot by a player can hurt the nexus. Any other shooter has its damage
		// cancelled.
		if (!(damager.getShooter() instanceof Player)) {
			event.setCancelled(true);
			return;
		}
		// With no active nexus, the hit is neither cancelled nor counted.
		if (NexusManager.getInstance().getActivesNexus() == null)
			return;
		// The item checked is whatever the shooter holds when the projectile lands.
		ItemStack itemStack = ((Player) damager.getShooter()).getItemInHand();
		List<String> listOfMat = Config.materialDestroy;
		List<Material> finalMat = new ArrayList<>();
		List<String> finalId = new ArrayList<>();
		// Config entries containing any digit are treated as numeric ids with an optional :data
		// part. Other entries are looked up by name with Material.matchMaterial, which gives null
		// for unknown names.
		listOfMat.forEach(item -> {
			if (item.contains("1") || item.contains("2") || item.contains("3") || item.contains("4")
					|| item.contains("5") || item.contains("6") || item.contains("7") || item.contains("8")
					|| item.contains("9") || item.contains("0")) {
				finalId.add(item);
			} else {
				Material m = Material.matchMaterial(item);
				finalMat.add(m);
			}
		});
		isThisItem = false;
		for (Material mat : finalMat) {
			// The held item's serialized type string is compared to the material name, ignoring
			// case. Null materials are skipped.
			if (mat != null && itemStack.serialize().get("type").toString().equalsIgnoreCase(mat.name())) {
				isThisItem = true;
				break;
			} else {
				isThisItem = false;
			}
		}
		if (!isThisItem) {
			for (String id : finalId) {
				// Only the text before the colon is parsed. An entry such as 12:3 is checked as id
				// 12, and its data value plays no part.
				String[] str = id.split(":");
				if (itemStack.serialize().get("type").toString()
						.equalsIgnoreCase(getMaterial(Integer.parseInt(str[0])).name())) {
					isThisItem = true;
					break;
				} else {
					isThisItem = false;
				}
			}
		}
		// With restectMaterial off, any held item is accepted. With it on, an unlisted item
		// cancels the hit and the player gets the tools message.
		if (Config.restectMaterial && !isThisItem) {
			event.setCancelled(true);
			message((Player) damager.getShooter(), Message.NEXUS_BREAK_ERROR_TOOLS);
		} else {
			// The first accepted hit of the round cancels the manager's on-spawn task, once.
			if (!taskOnSpawnisActive) {
				NexusManager.taskOnSpawn.cancel();
				NexusManager.taskOnSpawnisEnable = false;
				taskOnSpawnisActive = true;
			}
			removeDamageCause(damage, (Player) damager.getShooter(), entity);
		}
	}

	/**
	 * 
	 * @param event
	 * @param cause
	 * @param damage
	 * @param damager
	 * @param entity
	 */
	public void onDamage(EntityDamageByEntityEvent event, EntityDamageEvent.DamageCause cause, double damage,
			Player damager, EnderCrystal entity) {
		// Same item check as onDamageProjectile, for a player hitting the crystal directly with
		// the item in hand. A null material from matchMaterial counts as no match, and the loop
		// goes on to the next entry.
		ItemStack itemStack = damager.getItemInHand();
		if (NexusManager.getInstance().getActivesNexus() == null)
			return;
		List<String> listOfMat = Config.materialDestroy;
		List<Material> finalMat = new ArrayList<>();
		List<String> finalId = new ArrayList<>();
		listOfMat.forEach(item -> {
			if (item.contains("1") || item.contains("2") || item.contains("3") || item.contains("4")
					|| item.contains("5") || item.contains("6") || item.contains("7") || item.contains("8")
					|| item.contains("9") || item.contains("0")) {
				finalId.add(item);
			} else {
				Material m = Material.matchMaterial(item);
				finalMat.add(m);
			}
		});
		isThisItem = false;
		for (Material mat : finalMat) {
			if (mat != null) {
				if (itemStack.serialize().get("type").toString().equalsIgnoreCase(mat.name())) {
					isThisItem = true;
					break;
				} else {
					isThisItem = false;
				}
			} else
				isThisItem = false;
		}
		if (!isThisItem) {
			for (String id : finalId) {
				String[] str = id.split(":");
				if (itemStack.serialize().get("type").toString()
						.equalsIgnoreCase(getMaterial(Integer.parseInt(str[0])).name())) {
					isThisItem = true;
					break;
				} else {
					isThisItem = false;
				}
			}
		}
		if (Config.restectMaterial && !isThisItem) {
			event.setCancelled(true);
			message(damager, Message.NEXUS_BREAK_ERROR_TOOLS);
		} else {
			// Same one-time cancellation of the on-spawn task as for projectiles.
			if (!taskOnSpawnisActive) {
				NexusManager.taskOnSpawn.cancel();
				NexusManager.taskOnSpawnisEnable = false;
				taskOnSpawnisActive = true;
			}
			removeDamageCause(damage, damager, entity);
		}
	}

	/**
	 * Soustrait les dommages au nexus
	 * 
	 * @param damage
	 * @param damager
	 * @param entity
	 */
	public void removeDamageCause(double damage, Player damager, EnderCrystal entity) {
		// Every accepted hit is added to the tally, the breaking one included.
		if (nexusDamage == null)
			nexusDamage = new HashMap<>();
		// merge sums per name. In real-damage mode, hits of 2.5 and 4 give 6.5. In hit-count mode
		// every hit adds 1.0 whatever its damage.
		nexusDamage.merge(damager.getName(), Config.damageCausedOrdamageBy1 ? damage : 1.0, Double::sum);
		if (Config.damageCausedOrdamageBy1) {
			// Real-damage mode: a hit breaks the nexus when it reaches the remaining life.
			if (damage >= lifes) {
				// The faction tag is read before the crystal is removed, so onBreakNexus can pass
				// it to the break and win events.
				String currentFaction = NexusManager.getInstance().getFactionListener().getFactionTag(damager);
				onBreakNexus(entity, currentFaction, NexusManager.getInstance().getFactionListener());
			} else if (lifes > 0) {
				// lifes is an int, so the compound subtraction truncates: 10 minus 3.5 leaves 6.
				// After that, any hit of 6 or more breaks the nexus.
				lifes -= damage;
				// The label is rebuilt from the new lifes, either as the custom name or, on 1.7,
				// as the hologram's single line.
				if (ItemDecoder.getNMSVersion() != 1.7) {
					entity.setCustomName(Config.nexusName
							.replace("%health%", String.valueOf(lifes)).replace("&", "§"));
					entity.setCustomNameVisible(true);
				} else {
					if (ZNexusPlugin.getInstance().getHolographicDisplayAPI()) {
						if (holograms == null)
							holograms = new HashMap<>();
						if (holograms != null && holograms.containsKey("nexus")) {
							holograms.get("nexus").clearLines();
							holograms.get("nexus").addLine(Config.nexusName
									.replace("%health%", String.valueOf(lifes)).replace("&", "§"));
							holograms.get("nexus").update();
						}
					}
				}
			}
		} else if (!Config.damageCausedOrdamageBy1) {
			// In hit-count mode each hit removes one life, and a hit landing at 1 life breaks the
			// nexus. Starting at 3, hits leave 2, then 1, and the third hit breaks it.
			if (lifes <= 1) {
				String currentFaction = NexusManager.getInstance().getFactionListener().getFactionTag(damager);
				onBreakNexus(entity, currentFaction, NexusManager.getInstance().getFactionListener());
			} else if (lifes > 0) {
				lifes -= 1;
				if (ItemDecoder.getNMSVersion() != 1.7) {
					entity.setCustomName(Config.nexusName
							.replace("%health%", String.valueOf(lifes)).replace("&", "§"));
					entity.setCustomNameVisible(true);
				} else {
					if (ZNexusPlugin.getInstance().getHolographicDisplayAPI()) {
						if (holograms == null)
							holograms = new HashMap<>();
						if (holograms != null && holograms.containsKey("nexus")) {
							holograms.get("nexus").clearLines();
							holograms.get("nexus").addLine(Config.nexusName
									.replace("%health%", String.valueOf(lifes)).replace("&", "§"));
							holograms.get("nexus").update();
						}
					}
				}
			}
		}
		// Ranks damagers highest first for NexusDamageEvent. The HashMap filled from this ranking
		// does not keep its order.
		List<DamageUtils> damageUtils = nexusDamage.entrySet().stream()
				.map(entry -> new DamageUtils(entry.getKey(), entry.getValue())).collect(Collectors.toList());
		Collections.sort(damageUtils, Comparator.comparingDouble(DamageUtils::getDamage).reversed());
		Map<Player, Double> winners = new HashMap<>();
		// Names are resolved to online players. Bukkit.getPlayer returns null for a name whose
		// player has logged off.
		damageUtils.forEach(p -> winners.put(Bukkit.getPlayer(p.getPlayer()), p.getDamage()));
		NexusDamageEvent nexusdamage = new NexusDamageEvent(this, damager, this.location, winners);
		nexusdamage.callEvent();
		// The scoreboard refresh task starts at the first damage of an active round, not at spawn.
		if (isEneable && Config.activeScoreboards && !boardTaskNoRepeat) {
			taskBoard();
			boardTaskNoRepeat = true;
		}
	}

	/**
	 * 
	 * @param entity
	 * @param currentFaction
	 * @param factionListener
	 */
	private void onBreakNexus(EnderCrystal entity, String currentFaction, FactionListener factionListener) {
		// Off 1.7, the crystal is removed only when its name matches the label built from the
		// current lifes. On 1.7 it is removed by type, and its hologram is deleted.
		if (ItemDecoder.getNMSVersion() != 1.7) {
			if (entity.getCustomName() != null && entity.getCustomName().equalsIgnoreCase(Config.nexusName
					.replace("%health%", String.valueOf(lifes)).replace("&", "§"))) {
				entity.remove();
			}
		} else {
			if (entity.getType().equals(EntityType.ENDER_CRYSTAL)) {
				entity.remove();
			}
			if (ZNexusPlugin.getInstance().getHolographicDisplayAPI()) {
				if (holograms == null)
					holograms = new HashMap<>();
				if (holograms != null && holograms.containsKey("nexus")) {
					holograms.get("nexus").delete();
					holograms.remove("nexus");
				}
			}
		}
		// The same ranking as in removeDamageCause, rebuilt after the final hit has been tallied.
		List<DamageUtils> damageUtils = nexusDamage.entrySet().stream()
				.map(entry -> new DamageUtils(entry.getKey(), entry.getValue())).collect(Collectors.toList());
		Collections.sort(damageUtils, Comparator.comparingDouble(DamageUtils::getDamage).reversed());
		Map<Player, Double> winners = new HashMap<>();
		damageUtils.forEach(p -> winners.put(Bukkit.getPlayer(p.getPlayer()), p.getDamage()));
		// The breaking hit is tallied, so nexusDamage holds at least one damager; the top entry is the
		// winner for events, broadcast, webhook and ranking.
		new NexusBreakEvent(this, Bukkit.getPlayer(damageUtils.get(0).getPlayer()), this.location, currentFaction,
				factionListener).callEvent();
		// The faction is recorded with the manager between the break event and the win event.
		NexusManager.getInstance().addFaction(currentFaction);
		NexusWinEvent nexuswin = new NexusWinEvent(this, Bukkit.getPlayer(damageUtils.get(0).getPlayer()),
				this.location, currentFaction, factionListener, winners, Config.winnerCmdTop1);
		nexuswin.callEvent();
		// The broadcast takes its coordinates from the nexus location and fills %player% with the
		// top damager's name.
		broadcast(Message.NEXUS_BREAK_WIN, this.location, damageUtils.get(0).getPlayer(), "", 0);
		launch(this.location, Config.nexusWinFireWork);
		if (Config.activeDiscordWebhooks)
			sendLogsNexus(damageUtils.get(0).getPlayer(), this.name);
		if (Config.activeRanking) {
			FileStatsManager file = new FileStatsManager();
			// Ranking credits one win to the top damager's name.
			file.addPlayerStats(damageUtils.get(0).getPlayer(), 1);
		}
		// Round state is reset before setWinners and deleteBoard run. damageUtils is a separate
		// list built from the map, so clearing nexusDamage leaves it intact.
		this.isEneable = false;
		this.currentBreaker = null;
		this.nexusDamage.clear();
		boardTaskNoRepeat = false;
		Bukkit.getScheduler().cancelTask(taskBoard);
		taskOnSpawnisActive = false;
		this.setWinners(damageUtils);
		if (Config.activeScoreboards)
			deleteBoard();
	}

	/**
	 * Efface le scoreboard
	 */
	public void deleteBoard() {
		// Each online player's FastBoard is removed from the manager's map and deleted. The map is
		// then cleared, so boards kept for offline players go too.
		for (Player p : Bukkit.getOnlinePlayers()) {
			FastBoard board = NexusManager.getInstance().getBoard().remove(p.getUniqueId());

			if (board != null)
				board.delete();
		}
		NexusManager.getInstance().getBoard().clear();
		// When FeatherBoard is present, every online player's board is toggled off and then back
		// on.
		if (ZNexusPlugin.getInstance().getFeatherBoardAPI()) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				FeatherBoardAPI.toggle(p, false);
				FeatherBoardAPI.toggle(p, true);
			}

		}
		// Online players without a TitleManager scoreboard are given the default one.
		if (ZNexusPlugin.getInstance().getTitleManagerAPI()) {
			TitleManagerAPI titleManager = ZNexusPlugin.getInstance().getTitleManagerAPIClass();
			for (Player p : Bukkit.getOnlinePlayers()) {
				if (!titleManager.hasScoreboard(p))
					titleManager.giveDefaultScoreboard(p);
			}
		}
	}

	/**
	 * Update le message du top 3
	 * 
	 * @param board
	 */
	public void updateBoardTop(FastBoard board) {
		// Ranks damagers highest first, then fills each configured line. Missing slots 2 and 3
		// fall back to noPlayerScoreboard with an empty damage. Slot 1 placeholders stay as
		// written until someone has hit the nexus.
		List<DamageUtils> damageUtils = nexusDamage.entrySet().stream()
				.map(entry -> new DamageUtils(entry.getKey(), entry.getValue())).collect(Collectors.toList());
		Collections.sort(damageUtils, Comparator.comparingDouble(DamageUtils::getDamage).reversed());
		List<String> score = Config.scoreboard;
		List<String> newScore = new ArrayList<>();
		score.forEach(line -> {
			// The & sign becomes the § colour code before the placeholders are filled.
			line = line.replace("&", "§");
			if (damageUtils.size() >= 1) {
				line = line.replace("%player1%", damageUtils.get(0).getPlayer());
				line = line.replace("%damageP1%",
						decimalConvert("##.##", damageUtils.get(0).getDamage()));
				line = line.replace("%p1%", damageUtils.get(0).getPlayer());
				line = line.replace("%d1%", decimalConvert("##.##", damageUtils.get(0).getDamage()));
			}
			if (damageUtils.size() >= 2) {
				line = line.replace("%player2%", damageUtils.get(1).getPlayer());
				line = line.replace("%damageP2%",
						decimalConvert("##.##", damageUtils.get(1).getDamage()));
				line = line.replace("%p2%", damageUtils.get(1).getPlayer());
				line = line.replace("%d2%", decimalConvert("##.##", damageUtils.get(1).getDamage()));
			} else {
				line = line.replace("%player2%", Config.noPlayerScoreboard.replace("&", "§"));
				line = line.replace("%damageP2%", "");
				line = line.replace("%p2%", Config.noPlayerScoreboard.replace("&", "§"));
				line = line.replace("%d2%", "");
			}
			if (damageUtils.size() >= 3) {
				line = line.replace("%player3%", damageUtils.get(2).getPlayer());
				line = line.replace("%damageP3%",
						decimalConvert("##.##", damageUtils.get(2).getDamage()));
				line = line.replace("%p3%", damageUtils.get(2).getPlayer());
				line = line.replace("%d3%", decimalConvert("##.##", damageUtils.get(2).getDamage()));
			} else {
				line = line.replace("%player3%", Config.noPlayerScoreboard.replace("&", "§"));
				line = line.replace("%damageP3%", "");
				line = line.replace("%p3%", Config.noPlayerScoreboard.replace("&", "§"));
				line = line.replace("%d3%", "");
			}
			line = line.replace("%CoordX%", String.valueOf(location.getBlockX()));
			line = line.replace("%CoordY%", String.valueOf(location.getBlockY()));
			line = line.replace("%CoordZ%", String.valueOf(location.getBlockZ()));
			line = line.replace("%x%", String.valueOf(location.getBlockX()));
			line = line.replace("%y%", String.valueOf(location.getBlockY()));
			line = line.replace("%z%", String.valueOf(location.getBlockZ()));
			// %health% shows the remaining lifes, not the configured maximum.
			line = line.replace("%health%", String.valueOf(getLife()));
			newScore.add(line);
		});
		board.updateLines(newScore);
	}

	/**
	 * 
	 * @param displayFormat
	 * @param decimalNumber
	 * @return
	 */
	public String decimalConvert(String displayFormat, Double decimalNumber) {
		// The pattern ##.## keeps at most two decimals and drops trailing zeros, so 3.0 prints as
		// 3 and 12.3456 as 12.35. The separator follows the default locale.
		DecimalFormat decimalFormat = new DecimalFormat(displayFormat);
		return decimalFormat.format(decimalNumber);
	}

	/**
	 * Défini les winners
	 * 
	 * @param damageUtils
	 */
	public void setWinners(List<DamageUtils> damageUtils) {
		// Commands run as the console with %player% set to a damager's name. damageUtils needs at
		// least one entry, because the top-1 name is always read.
		List<String> commandsTop1 = Config.winnerCmdTop1;
		List<String> commandsTop2 = Config.winnerCmdTop2;
		List<String> commandsTop3 = Config.winnerCmdTop3;
		// Without activeMultipleTop only the top-1 commands run. With it, two damagers run the
		// top-1 and top-2 lists, and the top-3 list needs a third damager.
		if (!Config.activeMultipleTop) {
			commandsTop1.forEach(command -> {
				command = command.replace("%player%", damageUtils.get(0).getPlayer());
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
			});
		} else {
			commandsTop1.forEach(command -> {
				command = command.replace("%player%", damageUtils.get(0).getPlayer());
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
			});
			if (damageUtils.size() >= 2) {
				commandsTop2.forEach(command -> {
					command = command.replace("%player%", damageUtils.get(1).getPlayer());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
				});
			}
			if (damageUtils.size() >= 3) {
				commandsTop3.forEach(command -> {
					command = command.replace("%player%", damageUtils.get(2).getPlayer());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
				});
			}
		}
	}

	/**
	 * Tâche qui update le Top 3 dans le board
	 */
	public void taskBoard() {
		// Refreshes every FastBoard held by the manager right away and then every 10 ticks. The
		// returned id is kept in taskBoard so stop and onBreakNexus can cancel it.
		taskBoard = Bukkit.getScheduler().scheduleSyncRepeatingTask(ZPlugin.z(), new Runnable() {

			@Override
			public void run() {
				for (FastBoard board : NexusManager.getInstance().getBoard().values()) {
					updateBoardTop(board);
				}
			}
		}, 0L, 10L);
	}

}
