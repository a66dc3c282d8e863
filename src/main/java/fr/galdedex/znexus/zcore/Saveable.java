/*
 * Contract for state that saves itself through, and reloads itself from, a shared Persist.
 */
package fr.galdedex.znexus.zcore;

/**
 * Something written to and read from its own JSON file of the data folder.
 */
public interface Saveable {

	void save(Persist persist);

	void load(Persist persist);
}
