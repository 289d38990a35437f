/*
 * Spawns creatures of a named type near one online player, or near every online player, when a
 * command asks for it. onEnable reads the permission mode and the min and max distances from the
 * config. Commands go to the listener, which calls spawnMob or spawnMobAll. Those call setLocation
 * once per creature. It searches for a free spot and leaves the result in the shared fields loc
 * and canSpawn, which the caller reads right after the call.
 */
package me.gerry.mobambush;

import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class MobAmbush extends JavaPlugin {
	private final MobAmbushPlayerListener playerListener = new MobAmbushPlayerListener(this);
	public Configuration config;
	PluginDescriptionFile pdf;
	public String name;
	
	public Boolean Permissions;
	public Boolean OP;
	public int MaxDistance;
	public int MinDistance;
	Location loc;
	
	/**
	 * Set by setLocation to say whether loc holds a usable spot. It is cleared after each spawn,
	 * so every creature needs a fresh search.
	 */
	Boolean canSpawn = false;

	@Override
	public void onDisable() {
		System.out.println("[" + pdf.getName() + "] is disabled.");
	}
		
	@Override
	public void onEnable() {
		// Plugin desc
		pdf = this.getDescription();
		name = "[" + pdf.getName() + "] ";
		
		// Config
		config = this.getConfiguration();
		// Values missing from the file take these defaults, and save then writes the configuration
		// to disk.
		Permissions = config.getBoolean("use-permissions", false);
		OP = config.getBoolean("op-only", false);
		MaxDistance = config.getInt("max-distance", 8);
		MinDistance = config.getInt("min-distance", 3);
		config.save();
		
		System.out.println("[" + pdf.getName() + "] version " + pdf.getVersion() + " by Hans Muster is enabled.");
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return playerListener.onCommand(sender, command, label, args);
	}
	
	@SuppressWarnings("deprecation")
	public void spawnMob(String mob, String target, int amount, CommandSender sender) {
		CreatureType creature = null;
		Player player = getServer().getPlayer(target);
		
		if (player == null) {
			sender.sendMessage(name + "This player isn't online. You have to send him the pets later ;)");
			return;
		}
		
		try {
			// Mob names match CreatureType constants in any letter case, so "zombie" becomes
			// ZOMBIE. An unknown name makes valueOf throw and ends the command before anything
			// spawns.
			creature = CreatureType.valueOf(mob.toUpperCase(Locale.ENGLISH));
		} catch (Exception e) {
			sender.sendMessage(name + "Invalid mob type.");
			return;
		}
	
		for (int i = 1; i <= amount; i++) {
			// Searches anew for each creature. canSpawn is reset after every spawn, so a spot
			// found on an earlier pass is not reused.
			setLocation(player, sender);
		
			// Players with the safe permission get nothing, but the sender gets this message once
			// per requested creature.
			if (MobAmbushPlayerListener.checkSafePermission(player)) {
				sender.sendMessage(name + "Player " + player.getDisplayName() + " is safe.");
				
			}
			else {
				try {
					// Besides canSpawn, the spot must still lie closer than MaxDistance to the
					// player on every axis.
					if (canSpawn == true && checkDistance(loc, player.getLocation()) < MaxDistance) {
						player.getWorld().spawnCreature(loc, creature);
						sender.sendMessage(ChatColor.RED + creature.getName() + " spawned :D");
						canSpawn = false;
					}
					else
						sender.sendMessage(ChatColor.RED + name + "There's not enough room to spawn a mob. You can change the max- or min-distance in the config.");
				}
				catch (Exception e){	
					System.out.println("[MobAmbush] Error in spawnMob-method. Try it again with correct spelled command and if this doesn't help, contact the developer Hans Muster.");
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public void spawnMobAll(String mob, int amount, CommandSender sender) {
		CreatureType creature = null;
		Player[] playerList = getServer().getOnlinePlayers();
		
		try {
			creature = CreatureType.valueOf(mob.toUpperCase(Locale.ENGLISH));
		} catch (Exception e) {
			sender.sendMessage(name + "Invalid mob type.");
			return;
		}
	
		// The outer loop walks the online players and the inner loop runs amount times. Each
		// player gets up to amount creatures, and the sender gets one message per attempt.
		for (int i = 0; i <= (playerList.length - 1); i++) {
			for (int j = 1; j <= amount; j++) {
				setLocation(playerList[i], sender);
		
				if (MobAmbushPlayerListener.checkSafePermission(playerList[i])) {
					sender.sendMessage(name + "Player " + playerList[i].getDisplayName() + " is safe.");
				}
				else {
					try {
						if (canSpawn == true && checkDistance(loc, playerList[i].getLocation()) < MaxDistance) {
							playerList[i].getWorld().spawnCreature(loc, creature);
							sender.sendMessage(ChatColor.RED + creature.getName() + " spawned behind every player :D");
							canSpawn = false;
						}
						else
							sender.sendMessage(ChatColor.RED + name + "There's not enough room to spawn a mob behind the player " + playerList[i].getDisplayName() + ". You can change the max- or min-distance in the config.");
					}
					catch (Exception e){
						System.out.println("[MobAmbush] Error in spawnMob-method. Try it again with correct spelled command and if this doesn't help, contact the developer Hans Muster.");
					}
				}
			}
		}
	}
	
	/**
	 * Tries candidate points at growing distances, starting at MinDistance. At each distance it
	 * checks the points that far along -X, -Z, +X and +Z from the player, in that order. Each
	 * point is raised one block at a time while its block is not empty, and the climb stops once
	 * the point exceeds MaxDistance on some axis. The first point left closer than MaxDistance is
	 * kept. Example with min 3 and max 8: if the block at x-3 is air, loc becomes that block at
	 * the player's height and canSpawn becomes true.
	 */
	public void setLocation(Player player, CommandSender sender) {
		int distance = MinDistance - 1;
		Location playerloc = player.getLocation();
		loc = playerloc.clone();
		do {
			distance++;
			
			// Minus X-Aches
			loc = playerloc.clone();
			loc.setX(loc.getX() - distance);
			while(loc.getBlock().isEmpty() == false) {
				loc.setY(loc.getY() + 1);
				if (checkDistance(loc, playerloc) > MaxDistance)
					break;
			}
			if (checkDistance(loc, playerloc) < MaxDistance) {
				canSpawn = true;
				return;
			}
			
			// Minus Z-Aches
			loc = playerloc.clone();
			loc.setZ(loc.getZ() - distance);
			while(loc.getBlock().isEmpty() == false) {
				loc.setY(loc.getY() + 1);
				if (checkDistance(loc, playerloc) > MaxDistance)
					break;
			}
			if (checkDistance(loc, playerloc) < MaxDistance) {
				canSpawn = true;
				return;
			}
			
			// Plus X-Aches
			loc = playerloc.clone();
			loc.setX(loc.getX() + distance);
			while(loc.getBlock().isEmpty() == false) {
				loc.setY(loc.getY() + 1);
				if (checkDistance(loc, playerloc) > MaxDistance)
					break;
			}
			if (checkDistance(loc, playerloc) < MaxDistance) {
				canSpawn = true;
				return;
			}
			
			// Plus Z-Aches
			loc = playerloc.clone();
			loc.setZ(loc.getZ() + distance);
			while(loc.getBlock().isEmpty() == false) {
				loc.setY(loc.getY() + 1);
				if (checkDistance(loc, playerloc) > MaxDistance)
					break;
			}
			if (checkDistance(loc, playerloc) < MaxDistance) {
				canSpawn = true;
				return;
			}
		} while (distance <= MaxDistance);
		// No candidate passed, so the callers report that there is not enough room.
		canSpawn = false;
	}
	
    /**
     * Returns the largest absolute difference along X, Y or Z, not the straight-line distance. For
     * example, (0,64,0) and (3,66,-1) give max(3,2,1) = 3.
     */
    public double checkDistance(Location floc, Location sloc) {
        double fX = floc.getX();
        double fZ = floc.getZ();
        double fY = floc.getY();
        double sX = sloc.getX();
        double sZ = sloc.getZ();
        double sY = sloc.getY();
        double X = Math.abs(fX - sX);
        double Y = Math.abs(fY - sY);
        double Z = Math.abs(fZ - sZ);
		return Math.max(X, Math.max(Y, Z));
    }
	
	public void reload() {
		// Reads the file again before taking the values, so edits made while the server runs take
		// effect. The new distances apply from the next setLocation call.
		config.load();
		config.save();
		Permissions = config.getBoolean("use-permissions", false);
		OP = config.getBoolean("op-only", false);
		MaxDistance = config.getInt("max-distance", 8);
		MinDistance = config.getInt("min-distance", 3);
	}
}
