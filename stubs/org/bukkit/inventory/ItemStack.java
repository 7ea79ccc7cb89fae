// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import lombok.*;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

@Getter
@Setter
@RequiredArgsConstructor
@ToString
public class ItemStack {

	private final Material type;
	/**
	 * Getter shares; Bukkit copies.
	 */
	private ItemMeta itemMeta = new ItemMeta();
}
