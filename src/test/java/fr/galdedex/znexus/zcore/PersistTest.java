/*
 * Checks that Persist saves a Location as JSON and loads it back only while its world exists, and
 * how TimerBuilder spells out a count of seconds.
 */
package fr.galdedex.znexus.zcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.galdedex.znexus.zcore.utils.builder.TimerBuilder;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

public class PersistTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aLocationComesBackWithItsWorldOrNotAtAllWhenTheWorldIsGone() throws Exception {
		new StandInServer(folder.getRoot(), "1.8.8-R0.1-SNAPSHOT", line -> {
		});
		Persist persist = new Persist(folder.getRoot());
		// Location.equals compares worlds by identity, so the loaded location must hold the same
		// World object.
		Location location = new Location(Bukkit.getWorld("world"), 10.5, 64, -3.25, 90, 12.5f);
		persist.save(location, "place");
		assertEquals(location, persist.load(Location.class, "place"));

		String json = new String(Files.readAllBytes(folder.getRoot().toPath().resolve("place.json")), StandardCharsets.UTF_8);
		Files.write(folder.getRoot().toPath().resolve("place.json"),
				json.replace(": \"world\"", ": \"nether\"").getBytes(StandardCharsets.UTF_8));
		// With the world renamed to nether, which the server lacks, load returns null.
		assertNull(persist.load(Location.class, "place"));
		assertNull(persist.load(Location.class, "missing"));
	}

	@Test
	public void timerBuilderReadsSecondsAsADuration() {
		assertEquals("0 second", TimerBuilder.getStringTime(0));
		assertEquals("1 second", TimerBuilder.getStringTime(1));
		assertEquals("1 minute 5 seconds", TimerBuilder.getStringTime(65));
		// 7201 is 2 hours, 0 minutes and 1 second; the zero part is left out.
		assertEquals("2 hours 1 second", TimerBuilder.getStringTime(7201));
	}
}
