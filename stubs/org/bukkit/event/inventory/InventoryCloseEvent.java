// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import lombok.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;

@Getter
@RequiredArgsConstructor
public class InventoryCloseEvent extends Event {

	private final Player player;
}
