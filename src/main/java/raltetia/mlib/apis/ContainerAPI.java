/*
 * Shows registered SquaredPagedContainer instances as paged chest views, with one tracked View per
 * player UUID. Each container's timer refills its open views. Clicks in a view are cancelled, then
 * passed to the container or used to turn the page, and closing drops the view. The last row of
 * nine slots holds the page arrows.
 */
package raltetia.mlib.apis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.AllArgsConstructor;
import raltetia.mlib.classes.Registerable;
import raltetia.mlib.containers.instances.SquaredPagedContainer;
import raltetia.mlib.main.MLib;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ContainerAPI extends Registerable {

	@AllArgsConstructor
	private class View {

		private Player player;
		private SquaredPagedContainer container;
		private Inventory inventory;
		private int page;

		private void fill() {
			List<ItemStack> items = container.getOrderableItems(player);
			int area = container.getSize() - 9;
			// E.g. size 36 leaves area 27, so 28 items give a last page of (28-1)/27 = 1, while an
			// empty list gives (0-1)/27 = 0.
			page = Math.max(0, Math.min(page, (items.size() - 1) / area));
			inventory.clear();
			for (int i = 0; i < area && page * area + i < items.size(); i++)
				inventory.setItem(i, items.get(page * area + i));
			if (page > 0)
				inventory.setItem(area, new ItemStack(Material.ARROW));
			// On page 0 of 28 items, 27 < 28, so the next arrow is drawn in the row's last slot.
			if ((page + 1) * area < items.size())
				inventory.setItem(area + 8, new ItemStack(Material.ARROW));
		}
	}

	private Map<Class<?>, SquaredPagedContainer> containers = new HashMap<>();
	private Map<UUID, View> views = new HashMap<>();

	public ContainerAPI(MLib lib) {
		super(lib);
	}

	public void add(SquaredPagedContainer container) {
		containers.put(container.getClass(), container);
		// Delay and period are both the container's interval, and the identity check limits
		// refills to the views of this instance.
		Bukkit.getScheduler().runTaskTimer(lib.getPlugin(), () -> views.values().stream()
				.filter(view -> view.container == container).forEach(View::fill), container.getUpdatingInterval(),
				container.getUpdatingInterval());
	}

	public void openFor(Player player, Class<? extends SquaredPagedContainer> type) {
		SquaredPagedContainer container = containers.get(type);
		View view = new View(player, container,
				Bukkit.createInventory(null, container.getSize(), container.getTitle(player)), 0);
		view.fill();
		player.openInventory(view.inventory);
		// Stored after opening because opening can close a previous inventory, and that close
		// handler removes this UUID's entry.
		views.put(player.getUniqueId(), view);
	}

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		View view = views.get(event.getWhoClicked().getUniqueId());
		if (view == null)
			return;
		// Cancelled even in the player's own inventory, so no item moves while a view is tracked.
		event.setCancelled(true);
		int slot = event.getRawSlot(), area = view.container.getSize() - 9;
		if (slot >= area + 9)
			return;
		// A bottom slot turns the page only if it holds an arrow: slot area goes back and the
		// other arrow goes forward.
		if (slot < area)
			view.container.usableClick(event);
		else if (event.getCurrentItem() != null)
			view.page += slot == area ? -1 : 1;
		view.fill();
	}

	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		views.remove(event.getPlayer().getUniqueId());
	}
}
