/*
 * Holds a winning faction's tag as a mutable name, so a tag change renames the stored faction in
 * place.
 */
package fr.galdedex.znexus;

/**
 * A faction that has won a nexus, known by its tag.
 */
public class NexusFaction {

	private String name;

	public NexusFaction(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
