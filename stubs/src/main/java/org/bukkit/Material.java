// Stand-in (stubs/) of Bukkit 1.8.8's Material: a few materials with their legacy numeric ids.
package org.bukkit;

public enum Material {

	AIR(0), STONE(1), GRASS(2), DIRT(3), WOOD(5), IRON_SWORD(267), WOOD_SWORD(268), STONE_SWORD(272),
	DIAMOND_SWORD(276), GOLD_SWORD(283), BOW(261), ARROW(262), DIAMOND(264), IRON_AXE(258), DIAMOND_AXE(279);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}

	/**
	 * Names only here; Bukkit also accepts a numeric id such as "1".
	 */
	public static Material matchMaterial(String name) {
		String key = name.toUpperCase().replaceAll("\\s+", "_");
		for (Material material : values())
			if (material.name().equals(key))
				return material;
		return null;
	}
}
