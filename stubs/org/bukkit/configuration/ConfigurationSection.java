// Stand-in for the Bukkit API.
package org.bukkit.configuration;

import java.util.*;

import lombok.*;

@NoArgsConstructor
@AllArgsConstructor
public class ConfigurationSection {

	protected Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path) {
		String[] keys = path.split("\\.", 2);
		ConfigurationSection section = keys.length == 1 ? null : getConfigurationSection(keys[0]);
		return keys.length == 1 ? map.get(path) : section == null ? null : section.get(keys[1]);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length == 2) {
			if (!(map.get(keys[0]) instanceof Map))
				map.put(keys[0], new LinkedHashMap<>());
			getConfigurationSection(keys[0]).set(keys[1], value);
		} else if (value == null)
			map.remove(path);
		else
			map.put(path, value);
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
	}

	/**
	 * The deep flag is ignored here; in Bukkit, true also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
