/*
 * A Bukkit plugin that announces each player join according to the player's rank. The rank is the
 * first of its permissions that the player holds. The announcement has four parts: a configured
 * chat message, a lightning effect at the player, a sound for everyone online, and a title. The
 * plugin class is also its own listener. onEnable registers it and writes the default settings to
 * the config file, and from then on each PlayerJoinEvent runs join. Rank texts and sound names are
 * read from the loaded config on each join rather than kept in fields.
 */
package main.djkingcraft.joinmessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin entry point and the event listener. It has no fields, so all per-join
 * state lives in local variables of join.
 */
public class JoinMessage extends JavaPlugin implements Listener{
	
	
	/**
	 * Runs before onEnable, when the server loads the plugin, and only writes a log line.
	 */
	public void onLoad() {
		
		getLogger().info("plugin Cargado Correctamente");
	}

	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§aActivado");
		// Registering this instance is what makes the server call join. The plugin is passed as
		// the owner, so the handler is removed when the plugin is disabled.
		Bukkit.getPluginManager().registerEvents(this, this);
		
		
		// copyDefaults(true) merges the keys from the config bundled in the jar into the loaded
		// config. saveConfig then writes the result to the data folder, so a fresh install starts
		// with the bundled keys.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void onDisable() {
		// Only prints a red console line. There is nothing to release, because the plugin keeps no
		// state.
		Bukkit.getConsoleSender().sendMessage("§4Desactivao");
	}
	
	/**
	 * Without this annotation, registerEvents would not bind the method. It runs once per joining
	 * player, before the join message is broadcast, which is why setJoinMessage can replace that
	 * message.
	 */
	@EventHandler
	public void join(PlayerJoinEvent e) {
		
		Player player = e.getPlayer();
		String name = e.getPlayer().getName();
		
		Location location = player.getLocation();
		
		//Sonido
		String configsound = getConfig().getString("sounds.Owner");
		// All fourteen sound names are read on every join, even though at most one is used. A
		// missing key only yields null here, and that matters only if the branch for its rank
		// runs.
		String configsound2 = getConfig().getString("sounds.Dev");
		String configsound3 = getConfig().getString("sounds.Helper");
		String configsound4 = getConfig().getString("sounds.Mod");
		String configsound5 = getConfig().getString("sounds.Build");
		String configsound6 = getConfig().getString("sounds.Admin");
		String configsound7 = getConfig().getString("sounds.Publi");
		// join.Vip takes its sound from sounds.Vip1.
		String configsound8 = getConfig().getString("sounds.Vip1");
		String configsound9 = getConfig().getString("sounds.Vip2");
		String configsound10 = getConfig().getString("sounds.Vip3");
		String configsound11 = getConfig().getString("sounds.Vip4");
		// Yt is read into configsound14 but listed before the Vip5 and Vip6 reads. The variable
		// numbers, not the order of these lines, tie each sound to its branch.
		String configsound14 = getConfig().getString("sounds.Yt");
		String configsound12 = getConfig().getString("sounds.Vip5");
		String configsound13 = getConfig().getString("sounds.Vip6");
		
		//Titulo
		String title = null;
		String subtitle = null;
		
		// Branches are tested top to bottom and only the first match runs, so a player with
		// several rank permissions gets the highest one listed. For example, a player with
		// join.Mod and join.Vip gets the Mod texts. Operators match join.Owner, because Bukkit
		// grants unregistered permissions to ops by default.
		if (player.hasPermission("join.Owner")) {
			// getString returns null for a missing key, so each branch needs its Rangos key or the
			// join fails at replace. Every & becomes §, not only those before a color code.
			// %player% is replaced afterwards, so the name itself is never color-converted; for
			// example, '&6%player% joined' with the name Steve gives '§6Steve joined'.
			e.setJoinMessage(getConfig().getString("Rangos.Owner").replace('&', '§').replace("%player%", name));
			// strikeLightningEffect shows lightning at the joining player's position without
			// causing damage or fire.
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            // Each online player, including the one joining, hears the sound at their own
	            // location at volume 2 and pitch 2. Sound.valueOf needs the config value to match
	            // a Sound constant name exactly, or it throws.
	            p.playSound(p.getLocation(), Sound.valueOf(configsound), 2, 2); 
	        }
			// Unlike the chat message, the title gets %player% through replaceAll before
			// translateAlternateColorCodes runs. That method converts & only when it comes before
			// a valid color or format code, so a stray & stays literal in the title.
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Owner").replaceAll("%player%", name));
	        // The subtitle gets no %player% substitution, so a placeholder written there is shown
	        // exactly as typed.
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Owner"));
			
		}else if (player.hasPermission("join.Dev")){
			e.setJoinMessage(getConfig().getString("Rangos.Dev").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound2), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Dev").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Dev"));
			
		}else if (player.hasPermission("join.Helper")){
			e.setJoinMessage(getConfig().getString("Rangos.Helper").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound3), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Helper").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Helper"));
			
		}else if (player.hasPermission("join.Mod")){
			e.setJoinMessage(getConfig().getString("Rangos.Mod").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound4), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Mod").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Mod"));
			
		}else if (player.hasPermission("join.Build")){
			e.setJoinMessage(getConfig().getString("Rangos.Build").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound5), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Build").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Build"));
			
		}else if (player.hasPermission("join.Admin")){
			e.setJoinMessage(getConfig().getString("Rangos.Admin").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound6), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Admin").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Admin"));
			
		}else if (player.hasPermission("join.Publi")){
			e.setJoinMessage(getConfig().getString("Rangos.Publi").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound7), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Publi").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Publi"));
			
		}else if (player.hasPermission("join.Vip")){
			e.setJoinMessage(getConfig().getString("Rangos.Vip").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound8), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Vip").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Vip"));
			
		}else if (player.hasPermission("join.Vip2")){
			e.setJoinMessage(getConfig().getString("Rangos.Vip2").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound9), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Vip2").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Vip2"));
			
		}else if (player.hasPermission("join.Vip3")){
			e.setJoinMessage(getConfig().getString("Rangos.Vip3").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound10), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Vip3").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Vip3"));
			
		}else if (player.hasPermission("join.Vip4")){
			e.setJoinMessage(getConfig().getString("Rangos.Vip4").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound11), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Vip4").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Vip4"));
			
		}else if (player.hasPermission("join.Vip5")){
			e.setJoinMessage(getConfig().getString("Rangos.Vip5").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound12), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Vip5").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Vip5"));
			
		}else if (player.hasPermission("join.Vip6")){
			e.setJoinMessage(getConfig().getString("Rangos.Vip6").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound13), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Vip6").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Vip6"));
			
		}else if (player.hasPermission("join.Yt")){
			e.setJoinMessage(getConfig().getString("Rangos.Yt").replace('&', '§').replace("%player%", name));
			player.getWorld().strikeLightningEffect(location);
			
			for (Player p : Bukkit.getOnlinePlayers()) {
	            p.playSound(p.getLocation(), Sound.valueOf(configsound14), 2, 2); 
	        }
			title = ChatColor.translateAlternateColorCodes('&', getConfig().getString("titulo.Yt").replaceAll("%player%", name));
	        subtitle = ChatColor.translateAlternateColorCodes('&', getConfig().getString("subtitulo.Yt"));
			
		}
		
		// Runs after the chain on every join. It passes the title and subtitle set by the matching
		// branch to Title and calls broadcast on it.
		new Title(title,subtitle).broadcast();
		
	}
	
	
}
