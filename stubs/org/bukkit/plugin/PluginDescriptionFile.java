// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml as read.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/**
	 * Checks nothing; Bukkit throws InvalidDescriptionException when name, main or version is
	 * missing.
	 */
	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	@SuppressWarnings("unchecked")
	public String getUsage(String command) {
		Map<String, Object> declared = ((Map<String, Map<String, Object>>) yaml.get("commands")).get(command);
		return declared == null ? null : (String) declared.get("usage");
	}
}
