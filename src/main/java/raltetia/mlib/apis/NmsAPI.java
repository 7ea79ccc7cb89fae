/*
 * Reads an item's persistent data into a CompoundTag and builds keys in the plugin's namespace.
 */
package raltetia.mlib.apis;

import lombok.RequiredArgsConstructor;
import raltetia.mlib.main.MLib;
import raltetia.mlib.nbt.tags.CompoundTag;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

@RequiredArgsConstructor
public class NmsAPI {

	private final MLib lib;

	public CompoundTag read(ItemStack item) {
		return new CompoundTag(this, item.getItemMeta() == null ? null : item.getItemMeta().getPersistentDataContainer());
	}

	public NamespacedKey key(String key) {
		// Lowercased because NamespacedKey accepts only lowercase keys, so Tag and tag name the
		// same key.
		return new NamespacedKey(lib.getPlugin(), key.toLowerCase());
	}
}
