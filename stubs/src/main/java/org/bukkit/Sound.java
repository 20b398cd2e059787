// Stand-in for the Bukkit API's Sound: the sounds that JoinMessage's config.yml names.
package org.bukkit;

/**
 * Only six constants, where Bukkit's Sound has many more.
 */
public enum Sound {
	ENDERDRAGON_GROWL, WITHER_SPAWN, LEVEL_UP, ANVIL_LAND, FIREWORK_LAUNCH, NOTE_PLING
}
