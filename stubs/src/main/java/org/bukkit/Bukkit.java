// Stand-in for the Bukkit API's Bukkit and for a Bukkit server: loads plugins/*.jar, then reads join/stop commands.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static final ConsoleCommandSender console = new ConsoleCommandSender();
	private static final PluginManager pluginManager = new PluginManager();
	private static final List<Player> online = new ArrayList<>();

	public static ConsoleCommandSender getConsoleSender() { return console; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static Collection<Player> getOnlinePlayers() { return online; }

	/**
	 * Bukkit's own class has no main method. Here it runs a whole server: every jar is loaded,
	 * then all get onLoad, then all get onEnable, each join line fires a PlayerJoinEvent, and stop
	 * or the end of input calls onDisable.
	 */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		List<JavaPlugin> plugins = new ArrayList<>();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) plugins.add(JavaPlugin.load(jar));
		for (JavaPlugin plugin : plugins) plugin.onLoad();
		for (JavaPlugin plugin : plugins) plugin.onEnable();
		World world = new World("world");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join") && words.length > 1) {
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), new Location(world, 0.5, 64, 0.5));
				online.add(player);
				PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + words[1] + " joined the game");
				pluginManager.callEvent(event);
				if (event.getJoinMessage() != null) System.out.println(event.getJoinMessage());
			} else System.out.println("Usage: join NAME [PERMISSION...] | stop");
		}
		for (JavaPlugin plugin : plugins) plugin.onDisable();
	}
}
