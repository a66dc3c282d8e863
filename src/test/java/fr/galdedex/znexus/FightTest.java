/*
 * Fights a spawned crystal on StandInServer and checks the life shown after each hit, who may hit,
 * what a win pays and records, and how add-ons display the life. Hits come from console lines such
 * as "hit Alex" or "shoot Bob", and the output is matched by substring.
 */
package fr.galdedex.znexus;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.Test;

import standin.StandInEntity;

/**
 * Hitting the crystal, winning it, and the ranking.
 */
public class FightTest extends HostTest {

	/**
	 * Collects, in order, the names of the events it receives, in a list that can be read while
	 * other threads add to it.
	 */
	public static class Recorder implements Listener {

		private final List<String> events = new CopyOnWriteArrayList<>();

		@EventHandler
		public void onEvent(Event event) {
			events.add(event.getEventName());
		}
	}

	@Test
	public void hitsLowerTheLifeAndTheLastOnePaysTheTopDamagers() throws Exception {
		write("config.json", "{\"activeMultipleTop\": true}");
		startWithPlayers();
		Recorder recorder = new Recorder();
		server.registerEvents(recorder, plugin);
		run("Alex /znexus create A 4", "Alex /znexus now A");
		// Each hit or shot takes one life away, whoever deals it, so 4 drops to 3, then 2, then 1.
		assertSaid(run("hit Alex"), "ENDER_CRYSTAL #3 is named \"Nexus (3)\"");
		assertSaid(run("shoot Bob"), "ENDER_CRYSTAL #3 is named \"Nexus (2)\"");
		assertSaid(run("hit Alex"), "ENDER_CRYSTAL #3 is named \"Nexus (1)\"");
		List<String> lines = run("hit Alex");
		assertSaid(lines, "ENDER_CRYSTAL #3 removed");
		assertNotSaid(lines, "explodes");
		assertSaid(lines, "[to Bob] (zNexus) Alex just won the nexus A. (10, 64, 10)");
		assertSaid(lines, "FIREWORK #5 launched, power 1, [BALL_LARGE");
		// With activeMultipleTop set, both damagers are paid: Alex, with three hits, gets 10
		// diamonds and Bob, with one, gets 5.
		assertSaid(lines, "CONSOLE issued server command: /give Alex diamond 10");
		assertSaid(lines, "CONSOLE issued server command: /give Bob diamond 5");
		assertEquals(0, crystals());
		assertEquals(4, recorder.events.stream().filter("NexusDamageEvent"::equals).count());
		// NexusWinEvent is fired right after NexusBreakEvent, with no event in between.
		assertEquals(recorder.events.indexOf("NexusBreakEvent") + 1, recorder.events.indexOf("NexusWinEvent"));
		assertSaid(run("Alex /znexus ranking"), "#1 Alex - 1");
		assertSaid(run("Alex /znexus now A"), "Nexus A appeared");
	}

	@Test
	public void aNexusBrokenByItsFirstHitHasItsWinner() throws Exception {
		startWithPlayers();
		run("Alex /znexus create A 1", "Alex /znexus now A");
		List<String> lines = run("hit Bob");
		assertSaid(lines, "Bob just won the nexus A.");
		assertSaid(lines, "/give Bob diamond 10");
		// Alex never hit, so he gets nothing even though he is online.
		assertNotSaid(lines, "/give Alex");
	}

	@Test
	public void onlyTheConfiguredToolsByNameOrIdMayHitAndTheCrystalNeverExplodes() throws Exception {
		// One entry is a numeric id and the other a lowercase name; both forms are accepted.
		write("config.json", "{\"materialDestroy\": [\"276\", \"bow\"]}");
		startWithPlayers();
		run("Alex /znexus create A 9", "Alex /znexus now A", "hold Bob STONE");
		// Bob holds stone, so his hit and his shot are both refused with a message and leave the
		// life unchanged.
		List<String> refused = run("hit Bob", "shoot Bob");
		assertEquals(2, refused.stream().filter(line -> line.contains("[to Bob] (zNexus) You must use a diamond sword")).count());
		assertNotSaid(refused, "is named");
		assertSaid(run("hit Alex"), "is named \"Nexus (8)\"");
		// Once Bob holds a bow, his shot counts through the name entry.
		assertSaid(run("hold Bob BOW", "shoot Bob"), "is named \"Nexus (7)\"");

		// An arrow with no shooter deals damage here, and it must not lower the life.
		StandInEntity.Arrow fromNoOne = new StandInEntity.Arrow(server.getWorld(), server.getWorld().getEntities().get(0).getLocation(), null);
		int before = out.size();
		server.strike(fromNoOne, fromNoOne.getLocation(), DamageCause.PROJECTILE, 1);
		assertNotSaid(out.subList(before, out.size()), "is named");
		assertEquals(1, crystals());

		write("config.json", "{\"materialDestroy\": [\"276\"]}");
		run("Alex /znexus reload", "hold Bob STONE");
		// After the reload only the numeric entry is left, so Bob's stone hit and his shot are
		// refused while Alex's two hits count.
		refused = run("hit Alex", "hit Bob", "hit Alex", "shoot Bob");
		assertEquals(2, refused.stream().filter(line -> line.contains("[to Bob] (zNexus) You must use a diamond sword")).count());
	}

	@Test
	public void realDamageBreaksTheNexusWhenAHitReachesItsLife() throws Exception {
		// With this option a hit takes away its damage amount instead of one life.
		write("config.json", "{\"damageCausedOrdamageBy1\": true}");
		startWithPlayers();
		run("Alex /znexus create A 10", "Alex /znexus now A");
		assertSaid(run("hit Bob 4"), "is named \"Nexus (6)\"");
		// 10 - 4 leaves 6 and 6 - 5 leaves 1, so the next hit of 1 brings it to zero and breaks
		// it.
		assertSaid(run("hit Alex 5"), "is named \"Nexus (1)\"");
		List<String> lines = run("hit Alex 1");
		assertSaid(lines, "Alex just won the nexus A.");
		assertEquals(0, crystals());
	}

	@Test
	public void rankingListsWinsMostFirstAndCanBeResetOrOff() throws Exception {
		// The stats list Bob before Alex, which shows that the ranking sorts by wins, most first.
		write("stats.json", "{\"wins\": {\"Bob\": 1, \"Alex\": 3}}");
		startWithPlayers();
		List<String> ranking = run("Alex /znexus classement");
		assertSaid(ranking, "#1 Alex - 3");
		assertSaid(ranking, "#2 Bob - 1");
		assertSaid(run("Alex /znexus ranking 2"), "Nobody killed nexus!");
		assertSaid(run("Alex /znexus reset"), "You have just deleted the statistics file!");
		assertSaid(run("Alex /znexus ranking"), "Nobody killed nexus!");

		// Relies on the config the plugin wrote containing this exact text; the reload then turns
		// the ranking off.
		write("config.json", read("config.json").replace("\"activeRanking\": true", "\"activeRanking\": false"));
		run("Alex /znexus reload");
		assertSaid(run("Alex /znexus ranking"), "There is no statistics file activated!");
	}

	@Test
	public void theWebhookGetsTheWin() throws Exception {
		CompletableFuture<String> received = new CompletableFuture<>();
		// Port 0 lets the system pick a free port, which is read back for the config.
		HttpServer webhook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		webhook.createContext("/hook", exchange -> {
			try (InputStream in = exchange.getRequestBody(); Scanner body = new Scanner(in, "UTF-8")) {
				received.complete(body.useDelimiter("\\A").next());
			}
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		webhook.start();
		try {
			write("config.json", "{\"activeDiscordWebhooks\": true, \"discordWebhookUrl\": \"http://127.0.0.1:"
					+ webhook.getAddress().getPort() + "/hook\"}");
			startWithPlayers();
			run("Alex /znexus create A 1", "Alex /znexus now A", "hit Alex");
			// One tick lets the scheduler start the asynchronous post; the future then waits up to
			// ten seconds for the body.
			ticks(1);
			assertEquals("{\"content\":\"Alex won the nexus A\"}", received.get(10, TimeUnit.SECONDS));
		} finally {
			webhook.stop(0);
		}
	}

	@Test
	public void on17TheLifeShowsOnAHologram() throws Exception {
		// On 1.7.10 with HolographicDisplays present, the life shows on a hologram three blocks
		// above the nexus instead of on the crystal's name.
		start("1.7.10", "HolographicDisplays");
		run("join Alex 10 64 10", "op Alex", "hold Alex DIAMOND_SWORD", "Alex /znexus create A 3");
		List<String> lines = run("Alex /znexus now A");
		assertSaid(lines, "[world] hologram at 10, 67, 10 shows [Nexus (3)]");
		assertNotSaid(lines, "is named");
		assertSaid(run("hit Alex"), "shows [Nexus (2)]");
		assertSaid(run("Alex /znexus stop A"), "hologram at 10, 67, 10 deleted");
		assertEquals(0, crystals());
	}

	@Test
	public void theBoardShowsTheTopDamagersAndTheLifeUntilTheWinOrTheStop() throws Exception {
		write("config.json", "{\"activeScoreboards\": true}");
		start("1.8.8", "FeatherBoard", "TitleManager");
		run("join Alex 10 64 10", "op Alex", "join Bob 12 64 12", "hold Alex DIAMOND_SWORD", "hold Bob DIAMOND_SWORD",
				"Alex /znexus create A 4");
		// Starting the countdown already gives Bob a board through a scoreboard objective packet.
		assertSaid(run("Alex /znexus spawn A"), "[packet to Bob] PacketPlayOutScoreboardObjective name=fb-");
		assertSaid(out, "title=Nexus");
		assertSaid(ticks(220), "Nexus A appeared");
		run("hit Alex", "hit Alex", "hit Bob");
		List<String> lines = ticks(10);
		assertSaid(lines, "[packet to Bob] PacketPlayOutScoreboardTeam");
		// Alex's two hits and Bob's one set their ranks, and 4 - 3 leaves a life of 1.
		for (String text : new String[] { "prefix=#1 Alex 2", "prefix=#2 Bob 1", "prefix=Life: 1" })
			assertSaid(lines, text);
		lines = run("hit Alex");
		// The winning hit removes the objective and hands the players back to FeatherBoard and
		// TitleManager.
		assertSaid(lines, "display=null mode=1");
		assertSaid(lines, "[FeatherBoard] board of Bob shown");
		assertSaid(lines, "[to Bob] [TitleManager] default scoreboard given");

		run("Alex /znexus spawn A");
		// Stopping during a countdown removes the board too.
		lines = run("Alex /znexus stop A");
		assertSaid(lines, "[packet to Alex] PacketPlayOutScoreboardObjective");
		assertSaid(lines, "display=null mode=1");
	}
}
