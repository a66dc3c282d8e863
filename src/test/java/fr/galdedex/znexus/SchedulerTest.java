/*
 * Covers the scheduler commands end to end: adding REPEAT and DELAY schedulers, listing them with
 * a clickable remove per entry, removing by position, keeping them over a restart, refusing bad
 * input, and a timed run where due schedulers announce and spawn their nexus.
 */
package fr.galdedex.znexus;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Adding, listing and removing schedulers, and their spawns.
 */
public class SchedulerTest extends HostTest {

	@Test
	public void addedSchedulersAreListedRemovedByTheirClickAndKeptOverARestart() throws Exception {
		startWithPlayers();
		run("Alex /znexus create A");
		assertSaid(run("Alex /znexus scheduler list"), "No scheduler available");
		// 90 is minutes; the list shows it as 1 hour 30 minutes.
		assertSaid(run("Alex /znexus scheduler add repeat A 90"), "You have just created a scheduler for the nexus A.");
		assertSaid(run("Alex /znexus scheduler add delay A Monday 20 30"), "You have just created a scheduler for the nexus A.");
		List<String> list = run("Alex /znexus scheduler list");
		// Each entry's click runs remove with its position in the list, here 0 for the first one
		// added.
		assertSaid(list, "[to Alex] (zNexus) A, REPEAT, 1 hour 30 minutes [click: /znexus scheduler remove 0] [hover: Click to delete the scheduler]");
		assertSaid(list, "A, DELAY, Monday, 20, 30 [click: /znexus scheduler remove 1]");
		assertSaid(run("/znexus scheduler list"), "(zNexus) A, REPEAT, 1 hour 30 minutes");

		assertSaid(run("Alex /znexus scheduler remove 0"), "You have just deleted the scheduler");
		server.stop();
		start("1.8.8");
		run("join Alex 10 64 10", "op Alex");
		list = run("Alex /znexus scheduler list");
		// After removing 0 and restarting, the DELAY entry has moved up to position 0, so click
		// indexes are list positions, not fixed ids.
		assertSaid(list, "A, DELAY, Monday, 20, 30 [click: /znexus scheduler remove 0]");
		assertNotSaid(list, "REPEAT");
	}

	@Test
	public void badSchedulersAndRemovalsAreRefused() throws Exception {
		startWithPlayers();
		run("Alex /znexus create A");
		assertSaid(run("Alex /znexus scheduler add delay A someday 1 2"), "someday is not a day.");
		assertSaid(run("Alex /znexus scheduler add repeat Z 5"), "The nexus does not already exit.");
		String error = "You must make / nexus scheduler list and then click on one of the nexus to be able to delete it";
		assertSaid(run("Alex /znexus scheduler remove"), error);
		assertSaid(run("Alex /znexus scheduler remove 0"), error);
		assertSaid(run("Alex /znexus scheduler list"), "No scheduler available");
	}

	@Test
	public void dueSchedulersSpawnTheirNexusWithTheCountdown() throws Exception {
		Calendar now = Calendar.getInstance();
		// The DELAY entry below uses the current minute. Near the end of a minute the test waits
		// and reads the time again, e.g. 20:30:57 becomes 20:31:03, so the minute does not change
		// before the check.
		if (now.get(Calendar.SECOND) > 55) {
			Thread.sleep(6000);
			now = Calendar.getInstance();
		}
		String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now.getTime());
		write("nexus.json", "{\"nexus\": [{\"name\": \"A\", \"healths\": 3, \"location\": {\"world\": \"world\", \"x\": 1, "
				+ "\"y\": 64, \"z\": 1, \"yaw\": 0, \"pitch\": 0}}, {\"name\": \"B\", \"healths\": 3, \"location\": "
				+ "{\"world\": \"world\", \"x\": 1, \"y\": 64, \"z\": 1, \"yaw\": 0, \"pitch\": 0}}]}");
		// With lastCreate 1, the REPEAT for A is already due at the first check; the DELAY for B
		// matches today, this hour and this minute.
		write("schedulers.json", "[{\"type\": \"REPEAT\", \"hour\": 0, \"minutes\": 5, \"nexusName\": \"A\", \"lastCreate\": 1},"
				+ "{\"type\": \"DELAY\", \"day\": \"" + day + "\", \"hour\": " + now.get(Calendar.HOUR_OF_DAY) + ", \"minutes\": "
				+ now.get(Calendar.MINUTE) + ", \"nexusName\": \"B\"}]");
		startWithPlayers();
		// 1199 ticks is one short of a minute at 20 ticks a second, so nothing is announced yet.
		assertNotSaid(ticks(20 * 60 - 1), "will appear");
		// The check runs on the minute; the countdown's first second follows.
		List<String> lines = ticks(21);
		assertSaid(lines, "[to Bob] (zNexus) Nexus A will appear in 10 seconds");
		assertSaid(lines, "[to Bob] (zNexus) Nexus B will appear in 10 seconds");
		// The next 200 ticks cover the 10-second countdown; exactly two crystals means one per
		// nexus and neither spawned twice.
		assertEquals(2, ticks(20 * 10).stream().filter(line -> line.contains("ENDER_CRYSTAL") && line.contains("spawned")).count());
	}
}
