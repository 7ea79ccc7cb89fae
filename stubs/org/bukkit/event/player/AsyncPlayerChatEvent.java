// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import lombok.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;

@Getter
@Setter
@RequiredArgsConstructor
public class AsyncPlayerChatEvent extends Event {

	private final Player player;
	/**
	 * No setMessage here, unlike Bukkit.
	 */
	private final String message;
	private boolean cancelled;
}
