// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import lombok.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

@Getter
@Setter
@RequiredArgsConstructor
public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private final ClickType click;
	private boolean cancelled;

	public ItemStack getCurrentItem() {
		// Bottom-inventory slots give null here, unlike Bukkit.
		return rawSlot < inventory.getSize() ? inventory.getItem(rawSlot) : null;
	}
}
