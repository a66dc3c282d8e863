// Stand-in (stubs/) of Bukkit 1.8.8's FireworkMeta.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.FireworkEffect;

public interface FireworkMeta {

	void addEffect(FireworkEffect effect);

	List<FireworkEffect> getEffects();

	int getPower();

	void setPower(int power);
}
