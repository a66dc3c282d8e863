// Stand-in (stubs/) of HolographicDisplays' Hologram.
package com.gmail.filoghost.holograms.api;

public interface Hologram {

	void addLine(String line);

	void clearLines();

	boolean update();

	void delete();
}
