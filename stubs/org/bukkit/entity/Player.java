// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import lombok.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;

@Getter
@RequiredArgsConstructor
public class Player implements CommandSender {

	private final String name;
	private final UUID uniqueId;
	private final boolean op;
	private List<String> messages = new ArrayList<>();
	private Inventory openInventory;

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only true and op defaults grant a permission here; Bukkit also honours not op.
	 */
	public boolean hasPermission(String permission) {
		String value = Bukkit.getPluginManager().getPermissionDefaults().getOrDefault(permission, "op");
		return value.equals("true") || op && value.equals("op");
	}

	public void openInventory(Inventory inventory) {
		// No close event fires here for a replaced inventory, unlike Bukkit.
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this));
	}

	public void chat(String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, text);
			Bukkit.getPluginManager().callEvent(event);
			if (!event.isCancelled())
				Bukkit.dispatchCommand(this, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, text);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			for (Player player : Bukkit.getOnlinePlayers())
				player.sendMessage("<" + name + "> " + text);
	}
}
