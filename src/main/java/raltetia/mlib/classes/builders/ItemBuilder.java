/*
 * Builds an item whose name and lore come from messages.yml under messageId.name and
 * messageId.lore, with the collected placeholders applied to both. Each string tag is stored in
 * the item's persistent data under a plugin key. Setters return this for chaining, and each build
 * reads the messages again.
 */
package raltetia.mlib.classes.builders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import raltetia.mlib.classes.Replaceable;
import raltetia.mlib.main.MLib;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

@RequiredArgsConstructor
public class ItemBuilder {

	private final Material material;
	private String messageId;
	private List<Replaceable> replaceables = new ArrayList<>();
	private Map<String, String> tags = new HashMap<>();

	/**
	 * Without this, build looks up null.name and null.lore.
	 */
	public ItemBuilder mnl(String messageId) {
		this.messageId = messageId;
		return this;
	}

	public ItemBuilder replaceable(String placeholder, String value) {
		replaceables.add(new Replaceable(placeholder, value));
		return this;
	}

	public ItemBuilder tagString(String key, String value) {
		tags.put(key, value);
		return this;
	}

	public ItemStack build(MLib lib, Player player) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		Replaceable[] replaceables = this.replaceables.toArray(new Replaceable[0]);
		meta.setDisplayName(lib.getMessagesAPI().getPluginMessage(messageId + ".name", player, replaceables));
		meta.setLore(lib.getMessagesAPI().getPluginMessageList(messageId + ".lore", player, replaceables));
		// Keys pass through NmsAPI.key, so they are lowercased and must use only the characters
		// NamespacedKey allows.
		tags.forEach((key, value) -> meta.getPersistentDataContainer().set(lib.getNmsAPI().key(key),
				PersistentDataType.STRING, value));
		// getItemMeta hands out a copy, so edits apply only once the meta is set back.
		item.setItemMeta(meta);
		return item;
	}
}
