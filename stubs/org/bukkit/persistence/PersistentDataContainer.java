// Stand-in for the Bukkit API.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.*;

public class PersistentDataContainer {

	private final Map<NamespacedKey, Object> values = new HashMap<>();

	/**
	 * Type ignored here; Bukkit checks it.
	 */
	public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
		values.put(key, value);
	}

	public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
		return (Z) values.get(key);
	}
}
