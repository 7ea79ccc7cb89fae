// Stand-in for the Bukkit API.
package org.bukkit.configuration.serialization;

import java.util.*;

import lombok.*;

public class ConfigurationSerialization {

	private static Map<String, Class<?>> classes = new HashMap<>();

	public static void registerClass(Class<? extends ConfigurationSerializable> type) {
		// Only the full class name is registered here; Bukkit also registers a SerializableAs
		// alias.
		classes.put(type.getName(), type);
	}

	@SneakyThrows
	public static Object deserialize(Object value) {
		if (!(value instanceof Map map))
			return value;
		map.replaceAll((key, child) -> deserialize(child));
		Class<?> type = classes.get(map.get("=="));
		return type == null ? map : type.getMethod("deserialize", Map.class).invoke(null, map);
	}

	public static Object serialize(Object value) {
		Map<String, Object> map = new LinkedHashMap<>();
		if (value instanceof ConfigurationSerializable serializable) {
			map.put("==", value.getClass().getName());
			value = serializable.serialize();
		}
		if (!(value instanceof Map))
			return value;
		((Map<String, Object>) value).forEach((key, child) -> map.put(key, serialize(child)));
		return map;
	}
}
