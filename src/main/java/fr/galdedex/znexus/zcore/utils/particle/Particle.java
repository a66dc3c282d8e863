/*
 * Plays a Bukkit effect, chosen by the PType's name, amount times at one location.
 */
package fr.galdedex.znexus.zcore.utils.particle;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * Plays a particle effect in the world.
 */
public class Particle {

	public enum PType {
		EXPLOSION_LARGE
	}

	public static Particle create() {
		return new Particle();
	}

	public void spawn(PType type, Location location, int amount) {
		for (int i = 0; i < amount; i++)
			location.getWorld().playEffect(location, Effect.valueOf(type.name()), 0);
	}
}
