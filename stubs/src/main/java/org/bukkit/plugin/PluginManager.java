// Stand-in for the Bukkit API's PluginManager: hands each event to the @EventHandler methods of the registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

	public void callEvent(Object event) throws IllegalAccessException {
		for (Map.Entry<Listener, JavaPlugin> entry : listeners.entrySet()) {
			for (Method method : entry.getKey().getClass().getMethods()) {
				if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(entry.getKey(), event);
				} catch (InvocationTargetException e) {
					// Prints only the cause, where Bukkit logs the event, the plugin's full name
					// and a stack trace.
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + entry.getValue().getName() + ": " + e.getCause());
				}
			}
		}
	}
}
