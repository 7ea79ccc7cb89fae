// Stand-in for the Bukkit API.
package org.bukkit;

import lombok.*;

import org.bukkit.plugin.java.*;

@EqualsAndHashCode
public class NamespacedKey {

	private final String namespace;
	private final String key;

	public NamespacedKey(JavaPlugin plugin, String key) {
		// Only the characters are checked here; Bukkit also limits the total length.
		if (!key.matches("[a-z0-9/._-]+"))
			throw new IllegalArgumentException("Invalid key: " + key);
		this.namespace = plugin.getName().toLowerCase();
		this.key = key;
	}
}
