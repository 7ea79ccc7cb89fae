/*
 * Bukkit event for an accepted suggestion, carrying the suggestion and the accepting player's
 * UUID. Bukkit requires the static HandlerList that both getHandlers and getHandlerList return.
 */
package zenveza.mtsuggestions.events;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import zenveza.mtsuggestions.managers.Suggestion;

@Getter
@AllArgsConstructor
public class SuggestionAcceptEvent extends Event {

	private static final HandlerList HANDLERS = new HandlerList();

	private final Suggestion suggestion;
	private final UUID playerWhoAcceptedIt;

	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}

	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
}
