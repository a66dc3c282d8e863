/*
 * Loads a second plugin, Hook, from its own folder so that it runs in a separate class loader
 * beside zNexus, then checks that its events, faction lookups and faction rename reach zNexus and
 * come back. Hook answers faction questions by player name, cancels one nexus's spawn and renames
 * a faction on stop; the test watches its console lines and the saved nexus file.
 */
package fr.galdedex.znexus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.galdedex.znexus.events.NexusRegisterEvent;
import fr.galdedex.znexus.events.nexus.NexusBreakEvent;
import fr.galdedex.znexus.events.nexus.NexusDamageEvent;
import fr.galdedex.znexus.events.nexus.NexusSpawnCooldownEvent;
import fr.galdedex.znexus.events.nexus.NexusSpawnEvent;
import fr.galdedex.znexus.events.nexus.NexusStopEvent;
import fr.galdedex.znexus.events.nexus.NexusWinEvent;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import standin.StandInServer;

/**
 * Another plugin, loaded beside zNexus in a class loader of its own, hooks into it.
 */
public class HookTest extends HostTest {

	/** Tells the console what it hears; Alex is of Red and the others of Blue, and nexus B may not appear. */
	public static class Hook extends JavaPlugin implements Listener, FactionListener {

		@Override
		public void onEnable() {
			Bukkit.getPluginManager().registerEvents(this, this);
		}

		private static void say(String text) {
			Bukkit.getConsoleSender().sendMessage("[Hook] " + text);
		}

		@EventHandler
		public void onRegister(NexusRegisterEvent event) {
			// Hands Hook to zNexus as its faction listener; the break and win events later report
			// the faction it supplies.
			event.setFactionListener(this);
			say("registered");
		}

		@EventHandler
		public void onSpawn(NexusSpawnEvent event) {
			// Cancelling the spawn event for B is what keeps its crystal from appearing.
			event.setCancelled(event.getNexus().getName().equals("B"));
			say("spawn " + event.getNexus().getName());
		}

		@EventHandler
		public void onCooldown(NexusSpawnCooldownEvent event) {
			say("cooldown " + event.getNexus().getName());
		}

		@EventHandler
		public void onDamage(NexusDamageEvent event) {
			say("damage " + event.getPlayers());
		}

		@EventHandler
		public void onBreak(NexusBreakEvent event) {
			say("break " + event.getPlayer().getName() + " " + event.getFactionName());
		}

		@EventHandler
		public void onWin(NexusWinEvent event) {
			say("win " + event.getPlayer().getName() + " " + event.getFactionName() + " " + event.getWinners());
		}

		@EventHandler
		public void onStop(NexusStopEvent event) {
			say("stop " + event.getNexus().getName());
			// Renames the Red faction through zNexus, and the new name is saved with the nexus
			// data when the server stops.
			factionTagChange(manager.getFaction("Red"), "Crimson");
		}

		@Override
		public String getFactionTag(Player player) {
			return getFactionTag(player.getName());
		}

		@Override
		public String getFactionTag(String player) {
			return player.equals("Alex") ? "Red" : "Blue";
		}

		@Override
		public List<Player> getOnlinePlayer(String player) {
			// Players belong to one faction when their tags match, so Alex alone is Red and Bob is
			// Blue.
			return Bukkit.getOnlinePlayers().stream().filter(online -> getFactionTag(online).equals(getFactionTag(player)))
					.collect(Collectors.toList());
		}

		@Override
		public List<Player> getOnlinePlayer(Player player) {
			return getOnlinePlayer(player.getName());
		}

		@Override
		public void factionTagChange(NexusFaction faction, String newName) {
			manager.updateFaction(faction, newName);
		}
	}

	@Test
	public void aPluginLoadedFirstHandsInItsFactionsAndHearsEveryEvent() throws Exception {
		File hook = folder.newFolder("hook");
		// The depend entry on zNexus makes the server enable Hook after zNexus.
		Files.write(new File(hook, "plugin.yml").toPath(),
				Arrays.asList("name: Hook", "version: 1", "main: " + Hook.class.getName(), "depend: [zNexus]"));
		String packagePath = Hook.class.getPackage().getName().replace('.', '/');
		File classes = new File(hook, packagePath);
		classes.mkdirs();
		// Copies the compiled nested classes, HookTest$Hook among them, into the folder's package
		// path so that the hook's class loader finds them there.
		try (DirectoryStream<Path> compiled = Files.newDirectoryStream(new File("target/test-classes", packagePath).toPath(),
				"HookTest$*.class")) {
			for (Path path : compiled)
				Files.copy(path, new File(classes, path.getFileName().toString()).toPath());
		}
		server = new StandInServer(folder.getRoot(), "1.8.8-R0.1-SNAPSHOT", out::add);
		// Hook's folder is passed ahead of the plugin's own classes, so this covers a plugin met
		// before zNexus.
		server.loadPlugins(hook.toURI().toURL(), new File("target/classes").toURI().toURL());
		server.enablePlugins();
		// Registration is only heard after one tick.
		assertSaid(ticks(1), "[Hook] registered");
		run("join Alex 10 64 10", "op Alex", "join Bob 12 64 12", "hold Alex DIAMOND_SWORD", "hold Bob DIAMOND_SWORD");

		assertSaid(run("Alex /znexus create B 3", "Alex /znexus now B"), "[Hook] spawn B");
		// Hook cancelled B's spawn, so no crystal exists.
		assertEquals(0, crystals());
		run("Alex /znexus create A 2", "Alex /znexus spawn A");
		List<String> lines = ticks(220);
		assertSaid(lines, "[Hook] cooldown A");
		assertSaid(lines, "[Hook] spawn A");
		// The damage event carries each damager with the damage dealt so far.
		assertSaid(run("hit Bob"), "[Hook] damage {Bob=1.0}");
		lines = run("hit Alex");
		assertSaid(lines, "[Hook] break Alex Red");
		// Alex's final hit breaks the 2-life nexus; his tag Red comes from Hook, and the winners
		// map lists Bob's damage too.
		assertSaid(lines, "[Hook] win Alex Red {");
		assertSaid(lines, "Bob=1.0");

		run("Alex /znexus now A");
		assertSaid(run("Alex /znexus stop A"), "[Hook] stop A");
		server.stop();
		// Stopping the server saves nexus.json, which then holds the renamed faction.
		assertTrue(read("nexus.json").contains("\"name\": \"Crimson\""));
	}
}
