// Stand-in for Bukkit's PlayerListener: an empty base class.
package org.bukkit.event.player;

public class PlayerListener {
}
