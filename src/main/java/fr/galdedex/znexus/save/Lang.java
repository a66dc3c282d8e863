/*
 * Mirrors every Message's text to lang.json and back, keyed by the enum constant's name.
 */
package fr.galdedex.znexus.save;

import com.google.gson.reflect.TypeToken;

import fr.galdedex.znexus.zcore.Persist;
import fr.galdedex.znexus.zcore.Saveable;
import fr.galdedex.znexus.zcore.enums.Message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every message's text, saved to lang.json.
 */
public class Lang implements Saveable {

	private static Lang instance;

	public static Lang getInstance() {
		if (instance == null)
			instance = new Lang();
		return instance;
	}

	@Override
	public void save(Persist persist) {
		// A LinkedHashMap keeps the file in enum order.
		Map<String, String> messages = new LinkedHashMap<>();
		for (Message message : Message.values())
			messages.put(message.name(), message.getMessage());
		persist.save(messages, "lang");
	}

	@Override
	public void load(Persist persist) {
		Map<String, String> messages = persist.load(new TypeToken<Map<String, String>>() {
		}.getType(), "lang");
		// A missing or unparseable lang.json is rewritten from the current texts.
		if (messages == null) {
			save(persist);
			return;
		}
		// A key absent from the file keeps its current text. A key that matches no constant is
		// ignored, and the file is not rewritten to add new messages.
		for (Message message : Message.values())
			if (messages.containsKey(message.name()))
				message.setMessage(messages.get(message.name()));
	}
}
