/*
 * Shows the viewing player only their own suggestions and lets them delete one with a right click.
 * Every other click type is ignored.
 */
package zenveza.mtsuggestions.containers;

import java.util.List;

import raltetia.mlib.main.MLib;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

import zenveza.mtsuggestions.managers.Suggestion;
import zenveza.mtsuggestions.managers.SuggestionsManager;

public class PersonalSuggestionsContainer extends SuggestionsContainer {

	public PersonalSuggestionsContainer(MLib lib, SuggestionsManager suggestionsManager) {
		super(lib, suggestionsManager);
	}

	@Override
	public List<Suggestion> getSuggestions(Player player) {
		// Filtering by author is left to the manager, which receives the viewer's UUID.
		return suggestionsManager.getSuggestionsForPlayer(player.getUniqueId());
	}

	@Override
	public void handleClick(InventoryClickEvent event, Suggestion suggestion) {
		if (!event.getClick().equals(ClickType.RIGHT))
			return;

		suggestionsManager.deleteSuggestion(suggestion.getId());
		lib.getMessagesAPI().sendMessage("deleted-suggestion", event.getWhoClicked());
	}

	@Override
	public String getMessagesFileId() {
		return "personal-panel-suggestion";
	}

	@Override
	public String getTitleMessageId() {
		return "personal-panel-title";
	}

}
