// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.configuration.*;
import org.bukkit.configuration.serialization.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends ConfigurationSection {

	/**
	 * Bad YAML throws SnakeYAML's exception here, not InvalidConfigurationException as in Bukkit.
	 */
	public void load(File file) throws IOException {
		Object loaded = ConfigurationSerialization.deserialize(new Yaml().load(Files.readString(file.toPath())));
		map = loaded == null ? new LinkedHashMap<>() : (Map<String, Object>) loaded;
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dump(ConfigurationSerialization.serialize(map)));
	}
}
