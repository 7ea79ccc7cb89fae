/*
 * Admin panel of suggestions that are not archived. A left click accepts the clicked suggestion
 * and a right click denies it. In both cases the clicking player is passed to the manager. A shift
 * right click deletes the suggestion, and other clicks are ignored.
 */
package zenveza.mtsuggestions.containers;

import java.util.List;
import java.util.stream.Collectors;

import raltetia.mlib.main.MLib;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

import zenveza.mtsuggestions.managers.Suggestion;
import zenveza.mtsuggestions.managers.SuggestionsManager;

public class GlobalSuggestionsContainer extends SuggestionsContainer {

	public GlobalSuggestionsContainer(MLib lib, SuggestionsManager suggestionsManager) {
		super(lib, suggestionsManager);
	}

	@Override
	public String getMessagesFileId() {
		return "admin-panel-suggestion";
	}

	@Override
	public List<Suggestion> getSuggestions(Player player) {
		// Same lookup as the archived view with the filter inverted, so each stored suggestion
		// appears in exactly one of the two panels.
		return suggestionsManager.getSuggestionIDs().stream().map(suggestionsManager::getSuggestion) // Return a list of
																										// suggestions
				.filter(suggestion -> !suggestion.isArchived()) // Filter out the archived ones
				.collect(Collectors.toList());
	}

	@Override
	public void handleClick(InventoryClickEvent event, Suggestion suggestion) {
		// SHIFT_RIGHT is its own click type, separate from RIGHT, so a shift right click deletes
		// and never denies.
		if (event.getClick().equals(ClickType.SHIFT_RIGHT)) {
			suggestionsManager.deleteSuggestion(suggestion.getId());
			lib.getMessagesAPI().sendMessage("deleted-suggestion", event.getWhoClicked());
		} else if (event.getClick().equals(ClickType.RIGHT)) {
			suggestionsManager.denySuggestion((Player) event.getWhoClicked(), suggestion);
			lib.getMessagesAPI().sendMessage("denied-suggestion", event.getWhoClicked());
		} else if (event.getClick().equals(ClickType.LEFT)) {
			suggestionsManager.acceptSuggestion((Player) event.getWhoClicked(), suggestion);
			lib.getMessagesAPI().sendMessage("accepted-suggestion", event.getWhoClicked());
		}
	}

	@Override
	public String getTitleMessageId() {
		return "admin-panel-title";
	}

}
