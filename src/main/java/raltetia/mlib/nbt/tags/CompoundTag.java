/*
 * Reads string values from a Bukkit persistent data container, building each key through nmsAPI.
 */
package raltetia.mlib.nbt.tags;

import lombok.AllArgsConstructor;
import raltetia.mlib.apis.NmsAPI;

import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

@AllArgsConstructor
public class CompoundTag {

	private NmsAPI nmsAPI;
	private PersistentDataContainer container;

	public StringTag getString(String key) {
		// A null container still yields a StringTag, wrapping null.
		return new StringTag(container == null ? null : container.get(nmsAPI.key(key), PersistentDataType.STRING));
	}
}
