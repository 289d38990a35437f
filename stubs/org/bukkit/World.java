// Stand-in for Bukkit's World: its solid blocks and the creatures spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.CreatureType;

public class World {
	private final Set<String> solid = new HashSet<String>();
	public final List<String> creatures = new ArrayList<String>();

	public void setSolid(int x, int y, int z) {
		solid.add(x + " " + y + " " + z);
	}

	public boolean isSolid(int x, int y, int z) {
		return solid.contains(x + " " + y + " " + z);
	}

	/**
	 * Returns nothing, unlike Bukkit, whose spawnCreature returns the spawned LivingEntity.
	 */
	public void spawnCreature(Location loc, CreatureType type) {
		String creature = type.getName() + " at " + loc;
		creatures.add(creature);
		System.out.println("Spawned " + creature);
	}
}
