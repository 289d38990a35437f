/*
 * Handles the ambush command and decides who may use it and who is protected. onCommand parses the
 * arguments, runs checkPermissions, and then hands off to the plugin's spawn methods. Those
 * methods call checkSafePermission back for each target. Both static checks read the plugin's
 * settings through the static plugin field, which the constructor sets.
 */
package me.gerry.mobambush;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;

public class MobAmbushPlayerListener extends PlayerListener {
	public static MobAmbush plugin;
	
    public MobAmbushPlayerListener(MobAmbush instance) {
        plugin = instance;
    }
        
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Expected form: ambush <mob|reload> <player|all> [amount]. Returning false for other
        // shapes lets Bukkit show the usage text.
        if (label.equalsIgnoreCase("ambush") && args.length >= 1) {
        	if (args[0].equalsIgnoreCase("reload")) {
        		plugin.reload();
        		sender.sendMessage(plugin.name + "Config reloaded.");
        		return true;
        	}
        	if (args.length < 2)
        		return false;
        	int amount;
			try {
				// When no amount is given, reading args[2] throws and the catch falls back to 1.
				// It does the same for text that is not a number.
				amount = Integer.parseInt(args[2]);
			} catch (Exception e) {
				sender.sendMessage(plugin.name + "Wrong amount. Amount set to 1.");
				amount = 1;
			}
			
			if (args[1].equalsIgnoreCase("all")) {
				if (checkPermissions(sender, "all"))
					plugin.spawnMobAll(args[0], amount, sender);
			}
			else
				if (checkPermissions(sender, "spawn"))
					plugin.spawnMob(args[0], args[1], amount, sender);
			
        	return true;
        }
        else return false;
    }
	
    // Returns false if permission is missing
    public static boolean checkPermissions(CommandSender sender, String permission) {
    	// Non-player senders such as the console always pass. Permissions mode takes precedence
    	// over OP mode, and with both off every player passes. The node checked is "mobambush."
    	// plus the given name, for example mobambush.spawn.
    	if (sender instanceof Player) {
    		Player player = (Player) sender;
    		permission = "mobambush." + permission;
    		
	    	// Bukkit Permissions
	        if (plugin.Permissions) {
	        	if (player.hasPermission(permission)){
	        		return true;
	        	}
	        	else {
	        		sender.sendMessage(plugin.name + "You don't have the necessary permission.");
	        		return false;
	        	}
	        }

	        // OP
	        else if (plugin.OP) {
		        if (player.isOp()) {
		        	return true;
		        }
		        else {
		        	sender.sendMessage(plugin.name + "You are not an OP!");
		        	return false;
		        }
	        }
	    
	        // All players.
	        else {
	        	return true;
	        }
	    }
    	else
    	return true;
    }
    
    // Returns true, if the player has mobambush.safe
    public static boolean checkSafePermission(Player player) {
        // Protection exists only in permissions mode. With use-permissions off, no player is safe.
        if (plugin.Permissions) {
            if (player.hasPermission("mobambush.safe")) {
            	return true;
            }
        }
        return false;
    }
}
