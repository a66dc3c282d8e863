/*
 * Drives the plugin through start, stop and restart on one data folder. It checks the defaults
 * written on a first start, nexus.json written on stop and read back, a partial config completed,
 * reload applying edited files, the version reply, and the update notice given to operators when
 * they join.
 */
package fr.galdedex.znexus;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * Start and stop, the saves, reload and version.
 */
public class PluginTest extends HostTest {

	@Test
	public void firstStartWritesDefaultsAndARestartReadsTheSaves() throws Exception {
		startWithPlayers();
		// With no config.json, the first start writes the defaults; the explicit health 5 given
		// below overrides this 100.
		assertTrue(read("config.json").contains("\"nexushealth\": 100"));
		assertTrue(read("lang.json").contains("\"NEXUS_EMPTY\": \"§cNo nexus available.\""));
		assertSaid(run("Alex /znexus create A 5"), "You have just created the nexus A.");
		server.stop();
		assertTrue(read("nexus.json").contains("\"name\": \"A\""));

		// Alex joins at 1 2 3 this time, so the (10, 64, 10) shown can only come from nexus.json.
		start("1.8.8");
		run("join Alex 1 2 3", "op Alex");
		assertSaid(run("Alex /znexus show"), "A (10, 64, 10) 5");
	}

	@Test
	public void aPartialConfigKeepsTheOtherDefaults() throws Exception {
		write("config.json", "{\"nexushealth\": 7}");
		startWithPlayers();
		assertSaid(run("Alex /znexus create B", "Alex /znexus show"), "B (10, 64, 10) 7");
		server.stop();
		// The file held only nexushealth, so finding cooldownInSecond after stop shows the missing
		// keys are written back with their defaults.
		assertTrue(read("config.json").contains("\"cooldownInSecond\": 10"));
	}

	@Test
	public void reloadPutsTheEditedConfigAndLangInForce() throws Exception {
		startWithPlayers();
		write("config.json", read("config.json").replace("\"nexushealth\": 100", "\"nexushealth\": 42"));
		write("lang.json", read("lang.json").replace("No nexus available.", "Nothing here."));
		assertSaid(run("Alex /znexus reload"), "You have just reloaded");
		assertSaid(run("Alex /znexus show"), "Nothing here.");
		assertSaid(run("Alex /znexus create B", "Alex /znexus show"), "B (10, 64, 10) 42");
	}

	@Test
	public void versionShowsPluginYmlsVersionToAnyone() throws Exception {
		startWithPlayers();
		List<String> lines = run("Bob /znexus version");
		assertSaid(lines, "[to Bob] (zNexus) Version du plugin: " + plugin.getDescription().getVersion());
		assertTrue(plugin.getDescription().getVersion().matches("[0-9.]+"));
	}

	@Test
	public void operatorsByNameAreToldOfANewerVersionWhenTheyJoin() throws Exception {
		startWithPlayers();
		// The update check can't answer here: its answer is handed on as the plugin does.
		plugin.getClass().getClassLoader().loadClass(NexusListener.class.getName()).getMethod("getInstance", boolean.class)
				.invoke(null, false);
		// Loading NexusListener through the plugin's class loader reaches the class the running
		// plugin uses; a copy from another loader would have its own static state.
		String notice = "(zNexus) A new version of zNexus is available.";
		assertSaid(run("quit Alex", "join Alex"), "[to Alex] " + notice);
		// Cid is opped just before joining and still gets the notice, so the check sees operator
		// status as it is at join time.
		assertSaid(run("op Cid", "join Cid"), "[to Cid] " + notice);
		assertNotSaid(run("quit Bob", "join Bob"), notice);
	}
}
