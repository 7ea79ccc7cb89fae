// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import lombok.*;

@Getter
@RequiredArgsConstructor
public class Inventory {

	private final String title;
	private final ItemStack[] contents;

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
