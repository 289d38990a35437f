// Stand-in for Bukkit's Block: solid or empty.
package org.bukkit.block;

public class Block {
	private final boolean solid;

	public Block(boolean solid) {
		this.solid = solid;
	}

	public boolean isEmpty() {
		return !solid;
	}
}
