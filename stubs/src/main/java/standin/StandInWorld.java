// Stand-in (stubs/): the one world of the stand-in server, entities in 16x16 chunks.
package standin;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public class StandInWorld implements World {

	private final StandInServer server;
	private final String name;
	private final List<StandInEntity> entities = new CopyOnWriteArrayList<>();
	private int lastId;

	StandInWorld(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	/** The entities in the world, in spawn order. */
	public List<StandInEntity> getEntities() {
		return entities;
	}

	int nextId() {
		return ++lastId;
	}

	void say(String what) {
		server.print("[world] " + what);
	}

	<T extends StandInEntity> T add(T entity) {
		entities.add(entity);
		say(entity + " spawned at " + where(entity.getLocation()));
		return entity;
	}

	boolean contains(StandInEntity entity) {
		return entities.contains(entity);
	}

	boolean remove(StandInEntity entity) {
		return entities.remove(entity);
	}

	StandInEntity nearest(Location from, EntityType type) {
		return entities.stream().filter(entity -> entity.getType() == type)
				.min(Comparator.comparingDouble(entity -> entity.getLocation().distanceSquared(from))).orElse(null);
	}

	static String where(Location location) {
		return location.getX() + ", " + location.getY() + ", " + location.getZ();
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		// Only end crystals spawn here and any other type throws, where Bukkit's world spawns most
		// entity types.
		if (type != EntityType.ENDER_CRYSTAL)
			throw new IllegalArgumentException("the stand-in spawns no " + type);
		return add(new StandInEntity.Crystal(this, location));
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException {
		// Only fireworks spawn here; Bukkit spawns any entity class it supports.
		if (clazz != Firework.class)
			throw new IllegalArgumentException("the stand-in spawns no " + clazz.getSimpleName());
		return clazz.cast(add(new StandInEntity.Fireworks(this, location)));
	}

	@Override
	public Chunk getChunkAt(Location location) {
		int x = location.getBlockX() >> 4;
		int z = location.getBlockZ() >> 4;
		return () -> entities.stream().filter(entity -> entity.getLocation().getBlockX() >> 4 == x
				&& entity.getLocation().getBlockZ() >> 4 == z).toArray(Entity[]::new);
	}

	@Override
	public Block getBlockAt(Location location) {
		return () -> new Location(this, location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		// The data argument is ignored here; in Bukkit it picks the effect's variant.
		say("effect " + effect + " at " + where(location));
	}
}
