/*
 * Base paged inventory shared by the suggestion views. Subclasses choose which suggestions to
 * show, the message ids for item text and title, and what each click does. This class renders each
 * suggestion as a book tagged with its ID. On a click it reads that tag back to find the
 * suggestion before handing it to the subclass.
 */
package zenveza.mtsuggestions.containers;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import raltetia.mlib.classes.builders.ItemBuilder;
import raltetia.mlib.containers.instances.SquaredPagedContainer;
import raltetia.mlib.main.MLib;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

import zenveza.mtsuggestions.managers.Suggestion;
import zenveza.mtsuggestions.managers.SuggestionsManager;

public abstract class SuggestionsContainer extends SquaredPagedContainer {

	protected SuggestionsManager suggestionsManager;

	public SuggestionsContainer(MLib lib, SuggestionsManager suggestionsManager) {
		super(lib);
		this.suggestionsManager = suggestionsManager;
	}

	@Override
	public void usableClick(InventoryClickEvent event) {
		// Cancelled first so items can never be taken from the view, even when the click is then
		// ignored.
		event.setCancelled(true);

		if (event.getCurrentItem() == null)
			return;

		ItemStack item = event.getCurrentItem();
		// Reads the SuggestionID tag that getOrderableItems writes onto each book.
		String suggestionId = lib.getNmsAPI().read(item).getString("SuggestionID").getValue();

		// Untagged items give null or a short value and are ignored before any UUID parsing.
		if (suggestionId == null || suggestionId.length() < 3)
			return;

		try {
			UUID possibleId = UUID.fromString(suggestionId);
			Suggestion suggestion = suggestionsManager.getSuggestion(possibleId);

			handleClick(event, suggestion);
		} catch (IllegalArgumentException e) {
			// The tag is not a valid UUID, ignore the click.
		}
	}

	@Override
	public List<ItemStack> getOrderableItems(Player player) {
		List<ItemStack> result = new ArrayList<>();

		for (Suggestion suggestion : getSuggestions(player)) {
			// Prepare all the data
			String relativeTime = lib.getTimesAPI()
					.generateTime((Instant.now().toEpochMilli() - suggestion.getDate()) / 1000);
			String text = String.join(" ", suggestion.getSuggestionText());
			String playerName = Bukkit.getOfflinePlayer(suggestion.getAuthor()).getName();

			// Not archived gives "pending"; archived and accepted gives "accepted"; archived
			// otherwise gives "denied". The result then selects a message key such as
			// suggestion-status-denied.
			String status = "pending";
			if (suggestion.isArchived())
				status = suggestion.isAccepted() ? "accepted" : "denied";

			status = lib.getMessagesAPI().getPluginMessage("suggestion-status-" + status, player);

			// Add to result
			result.add(new ItemBuilder(Material.BOOK).mnl(getMessagesFileId()).replaceable("%time%", relativeTime)
					.replaceable("%text%", text).replaceable("%player%", playerName).replaceable("%status%", status)
					.tagString("SuggestionID", suggestion.getId() + "").build(lib, player));
		}

		return result;
	}

	@Override
	public int getSize() {
		return 36;
	}

	@Override
	public int getUpdatingInterval() {
		return 10;
	}

	public abstract List<Suggestion> getSuggestions(Player player);

	public abstract String getMessagesFileId();

	public abstract void handleClick(InventoryClickEvent event, Suggestion suggestion);

	public abstract String getTitleMessageId();

	@Override
	public String getTitle(Player player) {
		return lib.getMessagesAPI().getPluginMessage(getTitleMessageId(), player);
	}
}
