/*
 * Base for tests that start the built plugin on a StandInServer rooted in a temporary folder and
 * collect every console line into out. run and ticks return only the lines that one step printed,
 * and the file helpers reach the plugin's data folder, so JSON can be written before start or read
 * after stop.
 */
package fr.galdedex.znexus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs the plugin as built in target/classes on the stand-in server, in a folder of its own, and
 * reads what the console prints.
 */
public abstract class HostTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Thread-safe, so lines added from other threads while a test reads do not break it.
	 */
	protected final List<String> out = new CopyOnWriteArrayList<>();
	protected StandInServer server;
	protected JavaPlugin plugin;

	protected void start(String version, String... addons) throws Exception {
		server = new StandInServer(folder.getRoot(), version + "-R0.1-SNAPSHOT", out::add, addons);
		// The single URL holds the built plugin, which is taken as the first plugin returned.
		plugin = server.loadPlugins(new File("target/classes").toURI().toURL()).get(0);
		server.enablePlugins();
	}

	/** Starts with an operator Alex at 10 64 10 and a player Bob. */
	protected void startWithPlayers() throws Exception {
		start("1.8.8");
		run("join Alex 10 64 10", "op Alex", "join Bob 12 64 12", "hold Alex DIAMOND_SWORD", "hold Bob DIAMOND_SWORD");
	}

	@After
	public void stop() {
		if (server != null)
			server.stop();
	}

	/** @return what the console lines printed */
	protected List<String> run(String... lines) {
		int from = out.size();
		for (String line : lines)
			server.handle(line);
		// Copied so that lines printed later do not change the returned list.
		return new ArrayList<>(out.subList(from, out.size()));
	}

	/** @return what the ticks printed */
	protected List<String> ticks(int count) {
		int from = out.size();
		for (int i = 0; i < count; i++)
			server.tick();
		return new ArrayList<>(out.subList(from, out.size()));
	}

	protected File file(String name) {
		return new File(folder.getRoot(), "plugins/zNexus/" + name);
	}

	protected String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	protected void write(String name, String json) throws IOException {
		// Parent folders are made so that files can be written before the plugin first creates its
		// folder.
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	protected long crystals() {
		return server.getWorld().getEntities().stream().filter(entity -> entity.getType() == EntityType.ENDER_CRYSTAL).count();
	}

	protected static void assertSaid(List<String> lines, String text) {
		// Any line containing the text is a match, not only an exact line.
		assertTrue("'" + text + "' in " + lines, lines.stream().anyMatch(line -> line.contains(text)));
	}

	protected static void assertNotSaid(List<String> lines, String text) {
		assertFalse("'" + text + "' in " + lines, lines.stream().anyMatch(line -> line.contains(text)));
	}
}
