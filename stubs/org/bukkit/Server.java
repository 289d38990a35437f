// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names; main is its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final World world = new World();
	public final CommandSender console = new CommandSender("console");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	public JavaPlugin plugin;

	/**
	 * Creates the main class from the plugin.yml on the class path by reflection; Bukkit loads
	 * each plug-in from its own jar in the plugins folder.
	 */
	public void load(File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.initialize(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public Player join(String name, double x, double y, double z) {
		Player player = new Player(name, new Location(world, x, y, z));
		players.put(name, player);
		return player;
	}

	/**
	 * Exact, case-sensitive lookup; Bukkit's getPlayer also matches a name prefix, ignoring case.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = new Command(words[0]);
		String usage = plugin.getDescription().getUsage(command.getName());
		if (usage == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage(usage);
		} catch (Exception e) {
			sender.sendMessage("An internal error occurred while performing this command: " + e);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words[0].equals("join"))
				server.join(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			else if (words[0].equals("op"))
				server.getPlayer(words[1]).op = true;
			else if (words[0].equals("perm"))
				server.getPlayer(words[1]).permissions.add(words[2]);
			else if (words[0].equals("block"))
				server.world.setSolid(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			else if (words[0].endsWith(":"))
				server.dispatchCommand(server.getPlayer(words[0].substring(0, words[0].length() - 1)), line.substring(line.indexOf(':') + 1));
			else
				server.dispatchCommand(server.console, line);
		}
		server.plugin.onDisable();
	}
}
