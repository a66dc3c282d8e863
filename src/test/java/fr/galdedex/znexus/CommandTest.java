/*
 * Drives /znexus through console lines and checks the help listing, the scheduler sub-help and the
 * message for each kind of refusal.
 */
package fr.galdedex.znexus;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * Routing of /znexus to its sub-commands, and each error's message.
 */
public class CommandTest extends HostTest {

	/**
	 * Counts help entries by the separator between usage and description, so headers and other
	 * lines are not counted.
	 */
	private static long helpLines(List<String> lines) {
		return lines.stream().filter(line -> line.contains(" » ")).count();
	}

	@Test
	public void helpListsEachSubCommandTheSenderMayUse() throws Exception {
		startWithPlayers();
		List<String> help = run("Alex /znexus help");
		assertSaid(help, "[to Alex] (zNexus) /znexus create <nexus name> [health] » Create a nexus");
		assertSaid(help, "/znexus scheduler » Show scheduler commands");
		assertEquals(14, helpLines(help));
		// The bare command and the /nexus alias give the same full listing.
		assertEquals(14, helpLines(run("Alex /znexus")));
		assertEquals(14, helpLines(run("Alex /nexus help")));
		// The console can't use the player-only create, move and classement.
		List<String> console = run("/znexus help");
		assertEquals(11, helpLines(console));
		assertNotSaid(console, "/znexus create");
	}

	@Test
	public void schedulerShowsItsThreeChildren() throws Exception {
		startWithPlayers();
		List<String> lines = run("Alex /znexus s");
		assertSaid(lines, "/znexus scheduler add <delay/repeat> <nexusname> [day] [hour] [minute] » Add a scheduler");
		assertEquals(3, helpLines(lines));
		// The alias s and the full name give the same three child entries; the first reply line is
		// left out of the comparison.
		assertEquals(lines.subList(1, 4), run("Alex /znexus scheduler").subList(1, 4));
	}

	@Test
	public void eachErrorReachesTheSender() throws Exception {
		startWithPlayers();
		run("Alex /znexus create A");
		// Bob is not an operator, so the permission check refuses him.
		assertSaid(run("Bob /znexus show"), "[to Bob] (zNexus) You do not have permission to execute this command.");
		assertSaid(run("/znexus create A"), "(zNexus) Only a player can execute this command.");
		String syntax = "[to Alex] (zNexus) You have to execute the command like this: /znexus health <nexus name> <health>";
		assertSaid(run("Alex /znexus health A"), syntax);
		// A missing argument and a non-numeric health both produce the syntax message.
		assertSaid(run("Alex /znexus health A ten"), syntax);
		// monthly is neither delay nor repeat, so the scheduler usage comes back.
		assertSaid(run("Alex /znexus scheduler add monthly A 5"),
				"like this: /znexus scheduler add <delay/repeat> <nexusname> [day] [hour] [minute]");
		assertSaid(run("Alex /znexus fly"), "[to Alex] (zNexus) Unable to find the command with its arguments.");
		// An extra argument to show matches no command, just as an unknown name does.
		assertSaid(run("Alex /znexus show A"), "Unable to find the command with its arguments.");
	}
}
