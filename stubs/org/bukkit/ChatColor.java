// Stand-in for Bukkit's ChatColor: red, as Minecraft's colour code.
package org.bukkit;

public enum ChatColor {
	RED;

	public String toString() {
		return "\u00a7c";
	}
}
