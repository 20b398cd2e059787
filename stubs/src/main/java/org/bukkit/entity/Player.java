// Stand-in for the Bukkit API's Player: a name, the permissions it joined with, a location; prints what it receives.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.*;

public class Player {
	private final String name;
	private final List<String> permissions;
	private final Location location;

	public Player(String name, List<String> permissions, Location location) { this.name = name; this.permissions = permissions; this.location = location; }
	public String getName() { return name; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	/**
	 * Only the permissions given on the join line count, where Bukkit also weighs operator status
	 * and permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound + " (volume " + volume + ", pitch " + pitch + ") at " + location);
	}
	public void sendTitle(String title, String subtitle) {
		if (title != null || subtitle != null) System.out.println(name + " sees" + (title == null ? "" : " title " + title) + (subtitle == null ? "" : " subtitle " + subtitle));
	}
}
