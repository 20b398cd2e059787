// Stand-in for the Bukkit API's JavaPlugin: loaded from a jar by its plugin.yml, with a config read from plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.Map;
import java.util.jar.*;
import java.util.logging.Logger;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private String name;
	private JarFile jar;
	private FileConfiguration config;

	public static JavaPlugin load(File file) throws Exception {
		JarFile jar = new JarFile(file);
		Map<String, Object> description = resource(jar, "plugin.yml");
		ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.jar = jar;
		return plugin;
	}

	private static Map<String, Object> resource(JarFile jar, String name) throws Exception {
		JarEntry entry = jar.getJarEntry(name);
		try (InputStream in = entry == null ? null : jar.getInputStream(entry)) {
			return FileConfiguration.read(in);
		}
	}

	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}
	public String getName() { return name; }
	public Logger getLogger() { return Logger.getLogger(name); }

	public FileConfiguration getConfig() {
		try {
			// Read and parse failures throw here, where Bukkit logs them and goes on with an empty
			// config.
			if (config == null) config = new FileConfiguration(new File("plugins/" + name + "/config.yml"), resource(jar, "config.yml"));
			return config;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Write failures escape here, where Bukkit's saveConfig logs them.
	 */
	public void saveConfig() { getConfig().save(); }
}
