/*
 * Turns a number of seconds into hour, minute and second words, leaving out any part that is zero.
 */
package fr.galdedex.znexus.zcore.utils.builder;

public class TimerBuilder {

	/**
	 * @return a readable duration, as "1 minute 5 seconds"
	 */
	public static String getStringTime(int seconds) {
		StringBuilder builder = new StringBuilder();
		append(builder, seconds / 3600, "hour");
		append(builder, seconds % 3600 / 60, "minute");
		append(builder, seconds % 60, "second");
		// 65 builds " 1 minute 5 seconds" and the leading space is cut; zero or negative input
		// leaves the builder empty, which gives "0 second".
		return builder.length() == 0 ? "0 second" : builder.substring(1);
	}

	private static void append(StringBuilder builder, int value, String unit) {
		if (value > 0)
			builder.append(' ').append(value).append(' ').append(unit).append(value > 1 ? "s" : "");
	}
}
