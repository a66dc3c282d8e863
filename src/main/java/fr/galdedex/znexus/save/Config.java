/*
 * Every setting is a static field. Persist's Gson writes and reads static fields, so a load sets
 * these directly and the returned object is not kept. getInstance only gives Persist an object to
 * write from. A field absent from config.json keeps the value it has in memory.
 */
package fr.galdedex.znexus.save;

import fr.galdedex.znexus.zcore.Persist;
import fr.galdedex.znexus.zcore.Saveable;
import fr.galdedex.znexus.zcore.firework.Color;
import fr.galdedex.znexus.zcore.firework.FireWork;

import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;

/**
 * The settings, kept in static fields and saved to config.json.
 */
public class Config implements Saveable {

	private static transient Config instance;

	/** The crystal's name; %health% is its life left. */
	public static String nexusName = "&6Nexus &8(&c%health%&8)";
	/**
	 * The life a nexus is given when no other health is stated.
	 */
	public static int nexushealth = 100;
	/** Seconds of countdown before the nexus appears, and the seconds at which it is announced. */
	public static int cooldownInSecond = 10;
	/**
	 * A message is sent when the countdown reaches each of these seconds, with the defaults at 10
	 * and then 5 down to 1.
	 */
	public static List<Integer> displayMessageCooldown = Arrays.asList(10, 5, 4, 3, 2, 1);
	/** Seconds a nexus stands untouched before it stops; its first hit ends this countdown. */
	public static int stopWithoutHitInSecond = 600;
	public static boolean useParticle = true;
	/** The tools that may hit the nexus, by name or numeric id. */
	public static List<String> materialDestroy = Arrays.asList("DIAMOND_SWORD");
	public static boolean restectMaterial = true;
	/** true: a hit takes its real damage from the life; false: a hit takes 1. */
	public static boolean damageCausedOrdamageBy1 = false;
	/**
	 * One list of commands for each of the top three, matching the three ranks of the scoreboard
	 * lines.
	 */
	public static List<String> winnerCmdTop1 = Arrays.asList("give %player% diamond 10");
	public static List<String> winnerCmdTop2 = Arrays.asList("give %player% diamond 5");
	public static List<String> winnerCmdTop3 = Arrays.asList("give %player% diamond 2");
	public static boolean activeMultipleTop = false;
	/**
	 * Two RGB colours and a large-ball shape, used for the win firework.
	 */
	public static FireWork nexusWinFireWork = new FireWork(new Color(255, 170, 0), new Color(255, 255, 255),
			FireworkEffect.Type.BALL_LARGE, true, true, 1);
	public static boolean activeDiscordWebhooks = false;
	public static String discordWebhookUrl = "https://discord.com/api/webhooks/ID/TOKEN";
	public static boolean activeRanking = true;
	public static boolean activeScoreboards = false;
	public static String scoreboardTitle = "&6&lNexus";
	/**
	 * One entry per board line. & codes and the %...% fields are filled in when the board is
	 * drawn.
	 */
	public static List<String> scoreboard = Arrays.asList("&7", "&e#1 &f%player1% &7%damageP1%",
			"&e#2 &f%player2% &7%damageP2%", "&e#3 &f%player3% &7%damageP3%", "&8", "&eLife: &c%health%",
			"&ePlace: &7%x%, %y%, %z%");
	public static String noPlayerScoreboard = "&7nobody";

	public static Config getInstance() {
		if (instance == null)
			instance = new Config();
		return instance;
	}

	@Override
	public void save(Persist persist) {
		persist.save(this, "config");
	}

	@Override
	public void load(Persist persist) {
		// load also returns null for a file that can't be parsed, so a broken config.json is
		// overwritten with the values in memory.
		if (persist.load(Config.class, "config") == null)
			save(persist);
	}
}
