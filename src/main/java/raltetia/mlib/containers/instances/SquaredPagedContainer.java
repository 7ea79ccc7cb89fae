/*
 * Base for views shown by ContainerAPI: subclasses supply each viewer's items, item-slot clicks,
 * size, refresh ticks and title. register also hands the instance to ContainerAPI, which starts
 * its refresh timer.
 */
package raltetia.mlib.containers.instances;

import java.util.List;

import raltetia.mlib.classes.Registerable;
import raltetia.mlib.main.MLib;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public abstract class SquaredPagedContainer extends Registerable {

	public SquaredPagedContainer(MLib lib) {
		super(lib);
	}

	@Override
	public void register() {
		super.register();
		lib.getContainerAPI().add(this);
	}

	public abstract List<ItemStack> getOrderableItems(Player player);

	public abstract void usableClick(InventoryClickEvent event);

	/**
	 * The size counts the bottom row of nine slots; at 9 no item slots remain and paging divides
	 * by zero.
	 */
	public abstract int getSize();

	public abstract int getUpdatingInterval();

	public abstract String getTitle(Player player);
}
