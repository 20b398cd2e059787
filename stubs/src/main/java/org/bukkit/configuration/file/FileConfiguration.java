// Stand-in for the Bukkit API's FileConfiguration: values from a YAML file, falling back key by key to the bundled defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.yaml.snakeyaml.*;

/**
 * Concrete here and read in its constructor, where Bukkit's FileConfiguration is abstract.
 */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, Map<String, Object> defaults) throws IOException {
		this.file = file;
		this.defaults = defaults;
		try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
			values = read(in);
		}
	}

	public static Map<String, Object> read(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		return map == null ? new LinkedHashMap<>() : map;
	}

	/**
	 * Returns this, where Bukkit returns a separate FileConfigurationOptions.
	 */
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copyDefaults) { this.copyDefaults = copyDefaults; }

	public String getString(String path) {
		Object value = get(values, path);
		if (value == null) value = get(defaults, path);
		return value == null ? null : value.toString();
	}

	private static Object get(Object section, String path) {
		for (String key : path.split("\\.")) section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		return section;
	}

	/**
	 * Bukkit has no save without arguments; its save(File) throws IOException rather than
	 * UncheckedIOException.
	 */
	public void save() {
		if (copyDefaults) merge(values, defaults);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object value = into.get(entry.getKey());
			if (value instanceof Map && entry.getValue() instanceof Map) merge((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
			else if (!into.containsKey(entry.getKey())) into.put(entry.getKey(), entry.getValue());
		}
	}
}
