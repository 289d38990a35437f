// Stand-in for Bukkit's Configuration: the settings of one YAML file.
package org.bukkit.util.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions.FlowStyle;
import org.yaml.snakeyaml.Yaml;

public class Configuration {
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	public Configuration(File file) {
		this.file = file;
	}

	/**
	 * Bukkit's load falls back to empty settings on an IOException; this one throws a
	 * RuntimeException instead.
	 */
	public void load() {
		root = new LinkedHashMap<String, Object>();
		try {
			if (file.exists())
				root.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void save() {
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dumpAs(root, null, FlowStyle.BLOCK).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// The stored value if of the right kind, else the default, stored from now on.
	public boolean getBoolean(String path, boolean def) {
		if (!(root.get(path) instanceof Boolean))
			root.put(path, def);
		return (Boolean) root.get(path);
	}

	public int getInt(String path, int def) {
		if (!(root.get(path) instanceof Integer))
			root.put(path, def);
		return (Integer) root.get(path);
	}
}
