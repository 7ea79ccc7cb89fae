// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

import lombok.*;

import org.bukkit.persistence.*;

@Getter
@Setter
@ToString(exclude = "persistentDataContainer")
public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
}
