// Stand-in (stubs/): a packet of the server's protocol, shown as its type and its fields.
package standin;

import java.lang.reflect.Field;

public abstract class Packet {

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(getClass().getSimpleName());
		for (Field field : getClass().getDeclaredFields())
			try {
				field.setAccessible(true);
				text.append(' ').append(field.getName()).append('=').append(field.get(this));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		return text.toString();
	}
}
