/*
 * Drives the MobAmbush plug-in through the stub server. Before each test, a fresh temporary
 * plugins folder is used, the plug-in named in plugin.yml is loaded, and Steve joins at 0 64 0.
 * Commands go through run, which clears the sender's kept messages first, so its result holds only
 * that command's replies. reload edits config.yml on disk and then requires the plug-in to confirm
 * the reload command, so later commands see the new settings. Spawns are checked against the
 * world's list of creature descriptions, which is in spawn order.
 */
package me.gerry.mobambush;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MobAmbushTest {
	/**
	 * JUnit makes a new folder before each test and deletes it afterwards, so every test starts
	 * with no config.yml and sees the defaults the plug-in writes on enable.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server = new Server();
	Path config;
	Player steve;

	@Before
	public void start() throws Exception {
		server.load(folder.getRoot());
		// The stub server names the data folder after plugin.yml's name, so this path holds only
		// while that name is MobAmbush.
		config = new File(folder.getRoot(), "MobAmbush/config.yml").toPath();
		// Steve is the reference point: with the default min-distance of 3, the expected spawn is
		// x = 0 - 3 = -3.
		steve = server.join("Steve", 0, 64, 0);
	}

	String run(CommandSender sender, String line) {
		sender.messages.clear();
		server.dispatchCommand(sender, line);
		return String.join("\n", sender.messages);
	}

	String config() throws Exception {
		return new String(Files.readAllBytes(config), "UTF-8");
	}

	void reload(String from, String to) throws Exception {
		// This is plain text replacement, so from must match the file exactly, including the line
		// break when two adjacent keys are changed together as in whoMay.
		Files.write(config, config().replace(from, to).getBytes("UTF-8"));
		assertEquals("[MobAmbush] Config reloaded.", run(server.console, "ambush reload"));
	}

	@Test
	public void enableWritesDefaults() throws Exception {
		// Exact text, so key order and block style matter; the stub Configuration keeps insertion
		// order and dumps in block style.
		assertEquals("use-permissions: false\nop-only: false\nmax-distance: 8\nmin-distance: 3\n", config());
	}

	@Test
	public void reloadTakesConfig() throws Exception {
		// Raising min-distance to 5 moves the spawn from x -3 to 0 - 5 = -5.
		reload("min-distance: 3", "min-distance: 5");
		run(server.console, "ambush zombie Steve 1");
		assertEquals(Arrays.asList("Zombie at -5.0 64.0 0.0"), server.world.creatures);
	}

	@Test
	public void spawnsAmountNearPlayer() {
		run(server.console, "ambush zombie Steve 2");
		assertEquals(Arrays.asList("Zombie at -3.0 64.0 0.0", "Zombie at -3.0 64.0 0.0"), server.world.creatures);
	}

	@Test
	public void spawnsNearAll() {
		server.join("Alex", 20, 64, 0);
		run(server.console, "ambush creeper all 1");
		// Alex at x 20 gives 20 - 3 = 17; Steve's creeper comes first because the server keeps
		// players in join order.
		assertEquals(Arrays.asList("Creeper at -3.0 64.0 0.0", "Creeper at 17.0 64.0 0.0"), server.world.creatures);
	}

	@Test
	public void bareCommandShowsUsage() {
		assertEquals("/ambush <mob> <player|all> [amount]\n/ambush reload", run(server.console, "ambush"));
		// A mob without a target also gives the usage, which comes from plugin.yml when the
		// command returns false.
		assertEquals(run(server.console, "ambush"), run(server.console, "ambush zombie"));
	}

	@Test
	public void searchClimbsBlocksAndNeedsRoom() {
		server.world.setSolid(-3, 64, 0);
		run(server.console, "ambush pig Steve 1");
		// The block at -3 64 0 is solid, so the pig stands one higher, at y 65.
		assertEquals(Arrays.asList("Pig at -3.0 65.0 0.0"), server.world.creatures);
		// Solid columns at distances 3 to 7 on both axes, eight blocks tall from y 64, leave the
		// plug-in no spot below the max-distance of 8.
		for (int d = 3; d < 8; d++)
			for (int y = 64; y < 72; y++) {
				server.world.setSolid(-d, y, 0);
				server.world.setSolid(d, y, 0);
				server.world.setSolid(0, y, -d);
				server.world.setSolid(0, y, d);
			}
		assertEquals(ChatColor.RED + "[MobAmbush] There's not enough room to spawn a mob. You can change the max- or min-distance in the config.", run(server.console, "ambush pig Steve 1"));
		// The count stays at the one pig from before, so the failed command spawned nothing.
		assertEquals(1, server.world.creatures.size());
	}

	@Test
	public void whoMay() throws Exception {
		Player alex = server.join("Alex", 20, 64, 0);
		// Steve holds only spawn and Alex holds only all and safe, so neither may use the other's
		// form of the command.
		reload("use-permissions: false", "use-permissions: true");
		steve.permissions.add("mobambush.spawn");
		alex.permissions.add("mobambush.all");
		alex.permissions.add("mobambush.safe");
		assertEquals("[MobAmbush] You don't have the necessary permission.", run(steve, "ambush cow all 1"));
		assertEquals("[MobAmbush] You don't have the necessary permission.", run(alex, "ambush cow Steve 1"));
		assertEquals("[MobAmbush] Player Alex is safe.", run(steve, "ambush cow Alex 1"));
		run(alex, "ambush cow all 1");
		// Alex is safe, so all puts a cow only next to Steve; one next to Alex would be at 17.
		assertEquals(Arrays.asList("Cow at -3.0 64.0 0.0"), server.world.creatures);
		reload("use-permissions: true\nop-only: false", "use-permissions: false\nop-only: true");
		steve.op = true;
		assertEquals("[MobAmbush] You are not an OP!", run(alex, "ambush cow Steve 1"));
		run(steve, "ambush cow Alex 1");
		run(server.console, "ambush cow Alex 1");
		// With permissions off, the op and the console both reach Alex despite his safe node: 1 +
		// 2 = 3 cows.
		assertEquals(3, server.world.creatures.size());
	}

	@Test
	public void errorMessages() {
		assertEquals("[MobAmbush] Invalid mob type.", run(server.console, "ambush dragon Steve 1"));
		assertEquals("[MobAmbush] This player isn't online. You have to send him the pets later ;)", run(server.console, "ambush zombie Notch 1"));
		// The non-numeric amount x falls back to 1, and exactly one zombie spawns.
		assertEquals("[MobAmbush] Wrong amount. Amount set to 1.\n" + ChatColor.RED + "Zombie spawned :D", run(server.console, "ambush zombie Steve x"));
		assertEquals(Arrays.asList("Zombie at -3.0 64.0 0.0"), server.world.creatures);
	}
}
