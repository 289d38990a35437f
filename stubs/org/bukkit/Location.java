// Stand-in for Bukkit's Location: a world and x, y, z.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit's Location, this stub has no yaw or pitch.
 */
public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public Block getBlock() {
		return new Block(world.isSolid((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
	}

	public Location clone() {
		return new Location(world, x, y, z);
	}

	public String toString() {
		return x + " " + y + " " + z;
	}
}
