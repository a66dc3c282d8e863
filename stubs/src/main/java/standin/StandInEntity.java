// Stand-in (stubs/): an entity of the stand-in world, with the end crystal, arrow and firework kinds.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.projectiles.ProjectileSource;

public class StandInEntity implements Entity {

	protected final StandInWorld world;
	private final EntityType type;
	private final int id;
	private final UUID uuid = UUID.randomUUID();
	private final Location location;
	private String customName;

	StandInEntity(StandInWorld world, EntityType type, Location location) {
		this.world = world;
		this.type = type;
		this.id = world.nextId();
		this.location = location.clone();
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	@Override
	public void setCustomName(String name) {
		this.customName = name;
		world.say(this + " is named \"" + name.replaceAll("\u00a7.", "") + "\"");
	}

	/**
	 * Does nothing here; in Bukkit it sets whether the name tag shows.
	 */
	@Override
	public void setCustomNameVisible(boolean flag) {
	}

	@Override
	public void remove() {
		if (world.remove(this))
			world.say(this + " removed");
	}

	@Override
	public String toString() {
		return type + " #" + id;
	}

	static class Crystal extends StandInEntity implements EnderCrystal {

		Crystal(StandInWorld world, Location location) {
			super(world, EntityType.ENDER_CRYSTAL, location);
		}
	}

	public static class Arrow extends StandInEntity implements Projectile {

		private final ProjectileSource shooter;

		/** @param shooter who shot it, or null for an arrow from no one (a dispenser) */
		public Arrow(StandInWorld world, Location location, ProjectileSource shooter) {
			super(world, EntityType.ARROW, location);
			this.shooter = shooter;
		}

		@Override
		public ProjectileSource getShooter() {
			return shooter;
		}
	}

	static class Fireworks extends StandInEntity implements Firework, FireworkMeta {

		private final List<FireworkEffect> effects = new ArrayList<>();
		private int power;

		Fireworks(StandInWorld world, Location location) {
			super(world, EntityType.FIREWORK, location);
		}

		/**
		 * Returns the firework itself, so setPower and addEffect change it at once; in Bukkit this
		 * gives a copy of the meta that takes effect only through setFireworkMeta.
		 */
		@Override
		public FireworkMeta getFireworkMeta() {
			return this;
		}

		@Override
		public void setFireworkMeta(FireworkMeta meta) {
			world.say(this + " launched, power " + meta.getPower() + ", " + meta.getEffects());
		}

		@Override
		public void addEffect(FireworkEffect effect) {
			effects.add(effect);
		}

		@Override
		public List<FireworkEffect> getEffects() {
			return effects;
		}

		@Override
		public int getPower() {
			return power;
		}

		@Override
		public void setPower(int power) {
			this.power = power;
		}
	}
}
