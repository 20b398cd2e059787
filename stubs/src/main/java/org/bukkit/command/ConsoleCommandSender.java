// Stand-in for the Bukkit API's ConsoleCommandSender: prints to the server console.
package org.bukkit.command;

/**
 * A class here, where Bukkit's is an interface.
 */
public class ConsoleCommandSender {
	public void sendMessage(String message) { System.out.println(message); }
}
