// Stand-in for Bukkit's Player: a sender with a name, a location, an operator flag and granted permissions.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Location location;
	public boolean op;
	public final Set<String> permissions = new HashSet<String>();

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public String getDisplayName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Ignores op and permission defaults, unlike Bukkit.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}
}
