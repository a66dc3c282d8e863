/*
 * Counts each player's wins and sends them as a ranked page. The map is static and is filled by
 * the read of stats.json, so every instance shares the same counts.
 */
package fr.galdedex.znexus.filestats;

import fr.galdedex.znexus.save.Config;
import fr.galdedex.znexus.zcore.Persist;
import fr.galdedex.znexus.zcore.Saveable;
import fr.galdedex.znexus.zcore.enums.Message;
import fr.galdedex.znexus.zcore.utils.ZUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;

/**
 * Les victoires de chaque joueur, saved to stats.json. The wins are static: every instance reaches the
 * same ones.
 */
public class FileStatsManager extends ZUtils implements Saveable {

	private static Map<String, Integer> wins = new HashMap<>();

	@Override
	public void save(Persist persist) {
		persist.save(this, "stats");
	}

	@Override
	public void load(Persist persist) {
		// The returned object is dropped: the static map that the read fills is what stays.
		persist.load(FileStatsManager.class, "stats");
	}

	public void addPlayerStats(String player, int count) {
		// The count is added to an existing total, or starts one.
		wins.merge(player, count, Integer::sum);
	}

	public void resetFileStats() {
		wins.clear();
	}

	/**
	 * Sends a page of ten players, most wins first.
	 */
	public void getRanking(CommandSender sender, int page) {
		if (!Config.activeRanking) {
			message(sender, Message.NEXUS_NO_FILE_STATS);
			return;
		}
		List<Map.Entry<String, Integer>> ranking = new ArrayList<>(wins.entrySet());
		// Highest first. Players with equal wins keep the HashMap's iteration order, so their
		// order is not fixed.
		ranking.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
		// Page 2 gives from 10 and ranks #11 to #20. Page 0 or below, or a page past the end,
		// gives the empty message.
		int from = (page - 1) * 10;
		if (from < 0 || from >= ranking.size()) {
			message(sender, Message.NEXUS_CLASSEMENT_EMPTY);
			return;
		}
		for (int rank = from; rank < Math.min(from + 10, ranking.size()); rank++)
			message(sender, "§6#" + (rank + 1) + " §e" + ranking.get(rank).getKey() + " §7- §f" + ranking.get(rank).getValue());
	}
}
