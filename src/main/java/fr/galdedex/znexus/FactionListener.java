/*
 * Lets a faction plugin give players' faction tags and the online members of a faction.
 * NexusManager holds one implementation, which knows no factions until a NexusRegisterEvent
 * listener replaces it.
 */
package fr.galdedex.znexus;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * A faction plugin, as a listener of NexusRegisterEvent hands it in.
 */
public interface FactionListener {

	/**
	 * An interface field is implicitly public static final, so this is read once, when the
	 * interface is first initialised.
	 */
	NexusManager manager = NexusManager.getInstance();

	String getFactionTag(Player player);

	String getFactionTag(String player);

	List<Player> getOnlinePlayer(String player);

	List<Player> getOnlinePlayer(Player player);

	void factionTagChange(NexusFaction faction, String newName);
}
