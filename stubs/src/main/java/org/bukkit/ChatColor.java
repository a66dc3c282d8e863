// Stand-in (stubs/) of Bukkit 1.8.8's ChatColor: the colour and format codes that follow §.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
	GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
	WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** @return whether it formats the text (bold, italic...) rather than colouring it */
	public boolean isFormat() {
		return code >= 'k' && code <= 'o';
	}

	/**
	 * Lower-cases first, so 'C' finds RED here; Bukkit looks the character up as given and returns
	 * null.
	 */
	public static ChatColor getByChar(char code) {
		for (ChatColor color : values())
			if (color.code == Character.toLowerCase(code))
				return color;
		return null;
	}

	/** @return the codes still in force at the end of the text: the last colour or reset and the formats after it */
	public static String getLastColors(String input) {
		String codes = "";
		for (int i = input.length() - 2; i >= 0; i--)
			if (input.charAt(i) == COLOR_CHAR) {
				ChatColor color = getByChar(input.charAt(i + 1));
				if (color != null) {
					codes = color + codes;
					if (!color.isFormat())
						break;
				}
			}
		return codes;
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}
}
