// Stand-in for the Bukkit API's World: prints the lightning effects struck in it.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Only prints, where Bukkit's returns a LightningStrike.
	 */
	public void strikeLightningEffect(Location location) { System.out.println("Lightning effect at " + location); }
}
