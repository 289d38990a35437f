// Stand-in for Bukkit's CreatureType: the creature kinds of Minecraft 1.0 and their names.
package org.bukkit.entity;

/**
 * Unlike Bukkit's CreatureType, this stub has no fromName lookup.
 */
public enum CreatureType {
	BLAZE("Blaze"), CAVE_SPIDER("CaveSpider"), CHICKEN("Chicken"), COW("Cow"), CREEPER("Creeper"),
	ENDER_DRAGON("EnderDragon"), ENDERMAN("Enderman"), GHAST("Ghast"), GIANT("Giant"), MAGMA_CUBE("LavaSlime"),
	MONSTER("Monster"), MUSHROOM_COW("MushroomCow"), PIG("Pig"), PIG_ZOMBIE("PigZombie"), SHEEP("Sheep"),
	SILVERFISH("Silverfish"), SKELETON("Skeleton"), SLIME("Slime"), SNOWMAN("SnowMan"), SPIDER("Spider"),
	SQUID("Squid"), VILLAGER("Villager"), WOLF("Wolf"), ZOMBIE("Zombie");

	private final String name;

	CreatureType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
