/*
 * Takes a nexus through creation, editing, countdown, immediate spawn, stop and server restart,
 * checking each reply and the crystal count.
 */
package fr.galdedex.znexus;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * Creating, spawning and stopping a nexus.
 */
public class NexusLifecycleTest extends HostTest {

	@Test
	public void createShowMoveHealthAndDelete() throws Exception {
		startWithPlayers();
		assertSaid(run("Alex /znexus create A 5"), "You have just created the nexus A.");
		assertSaid(run("Alex /znexus create A"), "The nexus already exists.");
		// Alex rejoins at a new place so that move has a different position to record.
		run("Alex /znexus create B", "quit Alex", "join Alex 30 70 -5", "op Alex");
		assertSaid(run("Alex /znexus move A"), "You have just changed the coordinates of the nexus A.");
		assertSaid(run("Alex /znexus health A 8"), "You have just set health to 8.");
		assertSaid(run("Alex /znexus health A -1"), "You can't put life in the negative");
		List<String> show = run("Alex /znexus show");
		assertSaid(show, "A (30, 70, -5) 8");
		// B was created without a health and shows the default of 100.
		assertSaid(show, "B (10, 64, 10) 100");
		assertSaid(run("Alex /znexus delete B"), "You have just deleted the nexus B.");
		assertSaid(run("Alex /znexus delete Z"), "The nexus does not already exit.");
		assertNotSaid(run("Alex /znexus show"), "B (");
	}

	@Test
	public void spawnCountsDownThenTheCrystalAppearsAboveWithItsLife() throws Exception {
		startWithPlayers();
		run("Alex /znexus create A 5");
		run("Alex /znexus spawn A");
		// The first announcement comes after 20 ticks, one second, with 10 seconds left.
		assertSaid(ticks(20), "[to Bob] (zNexus) Nexus A will appear in 10 seconds (10, 64, 10)");
		assertSaid(run("Alex /znexus spawn A"), "The nexus is counting down to its spawn.");
		assertSaid(run("Alex /znexus now A"), "The nexus is counting down to its spawn.");
		assertEquals(0, crystals());
		// 200 more ticks run the countdown out.
		List<String> lines = ticks(20 * 10);
		assertSaid(lines, "Nexus A will appear in 1 second");
		assertSaid(lines, "Nexus A appeared in 10, 64, 10.");
		// The crystal spawns one block above the nexus point, at Y 65 for 64.
		assertSaid(lines, "ENDER_CRYSTAL #3 spawned at 10.0, 65.0, 10.0");
		assertSaid(lines, "ENDER_CRYSTAL #3 is named \"Nexus (5)\"");
		assertSaid(run("Alex /znexus spawn A"), "The nexus is running.");
	}

	@Test
	public void nowSpawnsAtOnceAndANexusWithNoPlaceSaysSo() throws Exception {
		// A nexus saved with no location, so spawning it must be refused.
		write("nexus.json", "{\"nexus\": [{\"name\": \"Lost\", \"healths\": 3}]}");
		startWithPlayers();
		run("Alex /znexus create B");
		assertSaid(run("Alex /znexus now B"), "ENDER_CRYSTAL #3 is named \"Nexus (100)\"");
		assertSaid(run("Alex /znexus spawn Lost"), "Nexus location is null ! Just run command /nexus move Lost.");
		assertSaid(run("Alex /znexus now Z"), "The nexus does not already exit.");
		run("quit Alex", "quit Bob");
		// With both players gone, the console's start is refused for lack of players.
		assertSaid(run("/znexus now Lost"), "The nexus could not start because the number of players is insufficient.");
	}

	@Test
	public void stopWhileCountingDownOrStandingButNotWhenIdle() throws Exception {
		startWithPlayers();
		run("Alex /znexus create A 5", "Alex /znexus spawn A");
		assertSaid(run("Alex /znexus stop A"), "You just stopped the nexus.");
		// 240 ticks pass the point where the 10-second countdown would have ended, with no
		// announcement.
		assertNotSaid(ticks(20 * 12), "Nexus A");
		run("Alex /znexus now A");
		assertEquals(1, crystals());
		assertSaid(run("Alex /znexus stop A"), "You just stopped the nexus.");
		assertEquals(0, crystals());
		assertSaid(run("Alex /znexus stop A"), "The nexus is not running, so you cannot stop it.");
	}

	@Test
	public void anUntouchedCrystalStopsWhenItsCountdownRunsOutAndAHitEndsThatCountdown() throws Exception {
		write("config.json", "{\"stopWithoutHitInSecond\": 2}");
		startWithPlayers();
		run("Alex /znexus create A 5", "Alex /znexus now A");
		// 2 seconds are 40 ticks: the crystal is still there after 39 and gone after the 40th.
		ticks(39);
		assertEquals(1, crystals());
		ticks(1);
		assertEquals(0, crystals());

		// A hit cancels that countdown, so the crystal is still there 100 ticks later.
		run("Alex /znexus now A", "hit Alex");
		ticks(100);
		assertEquals(1, crystals());
	}

	@Test
	public void stoppingTheServerStopsRunningNexusThatSurviveTheRestart() throws Exception {
		startWithPlayers();
		run("Alex /znexus create A 5", "Alex /znexus now A");
		// Stopping the server removes the standing crystal; start reuses the same folder, so the
		// saved nexus appears at 10, 64, 10 even though Alex joins elsewhere.
		server.stop();
		assertEquals(0, crystals());
		start("1.8.8");
		run("join Alex 1 2 3", "op Alex");
		assertSaid(run("Alex /znexus now A"), "Nexus A appeared in 10, 64, 10.");
	}
}
