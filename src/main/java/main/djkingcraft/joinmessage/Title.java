/*
 * Keeps a title and a subtitle and shows both to every player who is online when broadcast is
 * called.
 */
package main.djkingcraft.joinmessage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Title {
	
	private String title;
	private String subtitle;
	
	public Title(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}
	
	public void broadcast() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.sendTitle(title, subtitle);
		}
	}
}
