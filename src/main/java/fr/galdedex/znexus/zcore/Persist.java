/*
 * Writes and reads one pretty-printed JSON file per save name in the plugin's folder, using a
 * single Gson. Every Saveable goes through save and load here. A read that fails is logged and
 * returns null, so callers treat a broken file like a missing one. Locations are stored by world
 * name and are rebuilt only while that world is loaded.
 */
package fr.galdedex.znexus.zcore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import fr.galdedex.znexus.zcore.logger.Logger;
import fr.galdedex.znexus.zcore.logger.Logger.LogType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * One JSON file per save in the data folder. Static fields are written too (Config keeps its values
 * there); only transient fields are left out.
 */
public class Persist {

	private final File folder;
	/**
	 * Excluding only TRANSIENT replaces Gson's default, which also skips static fields, so static
	 * fields are written and read too. Turning off HTML escaping keeps characters such as < > & as
	 * typed.
	 */
	private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping()
			.excludeFieldsWithModifiers(Modifier.TRANSIENT).registerTypeAdapter(Location.class, new LocationAdapter())
			.create();

	public Persist(File folder) {
		this.folder = folder;
	}

	/**
	 * Writes name.json.
	 */
	public void save(Object instance, String name) {
		// The file is truncated and rewritten. A folder that does not exist makes the open fail,
		// and that is only logged.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, name + ".json")),
				StandardCharsets.UTF_8)) {
			gson.toJson(instance, writer);
		} catch (IOException e) {
			Logger.info("Unable to write " + name + ".json: " + e.getMessage(), LogType.ERROR);
		}
	}

	/**
	 * Reads name.json; null when it does not exist or can't be read.
	 */
	public <T> T load(Type type, String name) {
		File file = new File(folder, name + ".json");
		// Missing is not an error: callers use null to write defaults or keep their current state.
		if (!file.exists())
			return null;
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// An empty file also gives null here.
			return gson.fromJson(reader, type);
		} catch (IOException | JsonParseException e) {
			Logger.info("Unable to read " + file.getName() + ": " + e.getMessage(), LogType.ERROR);
			return null;
		}
	}

	/**
	 * A location as its world's name and its coordinates; a world that is gone gives no location.
	 */
	private static class LocationAdapter implements JsonSerializer<Location>, JsonDeserializer<Location> {

		@Override
		public JsonElement serialize(Location location, Type type, JsonSerializationContext context) {
			JsonObject object = new JsonObject();
			// The location must have a world, since its name is what gets stored.
			object.addProperty("world", location.getWorld().getName());
			object.addProperty("x", location.getX());
			object.addProperty("y", location.getY());
			object.addProperty("z", location.getZ());
			object.addProperty("yaw", location.getYaw());
			object.addProperty("pitch", location.getPitch());
			return object;
		}

		@Override
		public Location deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
			JsonObject object = element.getAsJsonObject();
			World world = Bukkit.getWorld(object.get("world").getAsString());
			// When the world is not loaded, the field receives null rather than a location in some
			// other world.
			return world == null ? null
					: new Location(world, object.get("x").getAsDouble(), object.get("y").getAsDouble(),
							object.get("z").getAsDouble(), object.get("yaw").getAsFloat(), object.get("pitch").getAsFloat());
		}
	}
}
