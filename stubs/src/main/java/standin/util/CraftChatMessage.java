// Stand-in (stubs/): CraftBukkit's text to chat component conversion, as FastBoard finds it by reflection.
package standin.util;

import standin.IChatBaseComponent;

public final class CraftChatMessage {

	private CraftChatMessage() {
	}

	/**
	 * Always gives one component of the raw text, unlike CraftBukkit, which splits lines and
	 * parses colour codes.
	 */
	public static IChatBaseComponent[] fromString(String text) {
		return new IChatBaseComponent[] { new IChatBaseComponent(text) };
	}
}
