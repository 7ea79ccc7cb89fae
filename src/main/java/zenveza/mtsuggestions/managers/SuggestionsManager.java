package zenveza.mtsuggestions.managers;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import raltetia.mlib.classes.Registerable;
import raltetia.mlib.main.MLib;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import zenveza.mtsuggestions.events.SuggestionAcceptEvent;
import zenveza.mtsuggestions.events.SuggestionCreateEvent;
import zenveza.mtsuggestions.events.SuggestionDenyEvent;

/**
 * Keeps suggestions in the "data" config under "suggestions.<uuid>" and fires an event whenever
 * one is created, accepted or denied.
 */
public class SuggestionsManager extends Registerable {

	public SuggestionsManager(MLib lib) {
		super(lib);
	}

	// Suggestion creation
	// Adds a suggestion in the DB and also fires the SuggestionCreate event
	public Suggestion addSuggestion(UUID author, List<String> suggestionText) {
		// Generate attributes
		UUID id = UUID.randomUUID();
		long date = Instant.now().toEpochMilli();

		// Create instance
		Suggestion suggestion = new Suggestion(id, author, date, suggestionText, false, false);

		// Save in db
		lib.getConfigurationAPI().getConfig("data").set("suggestions." + suggestion.getId(), suggestion);

		// Add event
		SuggestionCreateEvent event = new SuggestionCreateEvent(suggestion);
		// The event fires after the entry is set, so listeners can load it back with
		// getSuggestion.
		Bukkit.getPluginManager().callEvent(event);

		return suggestion;
	}

	// Get suggestion from ID
	public Suggestion getSuggestion(UUID id) {
		return (Suggestion) lib.getConfigurationAPI().getConfig("data").get("suggestions." + id);
	}

	// Get all the suggestion IDs from the database
	public Set<UUID> getSuggestionIDs() {
		ConfigurationSection section = lib.getConfigurationAPI().getConfig("data")
				.getConfigurationSection("suggestions");

		// Check if null
		if (section == null) return new HashSet<>();

		// Build id list
		Set<String> ids = section.getKeys(false);
		Set<UUID> finalIds = new HashSet<>();
		// Keys that are not valid UUIDs are left out after their stack trace is printed.
		for (String id : ids) {
			try {
				finalIds.add(UUID.fromString(id));
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return finalIds;
	}

	// Delete a suggestion from the DB
	public void deleteSuggestion(UUID suggestionId) {
		// Set to null
		lib.getConfigurationAPI().getConfig("data").unset("suggestions." + suggestionId);
	}

	private void saveSuggestion(Suggestion suggestion) {
		// Save value
		lib.getConfigurationAPI().getConfig("data").set("suggestions." + suggestion.getId(), suggestion);
	}

	// Accept a suggestion
	public void acceptSuggestion(Player player, Suggestion suggestion) {
		suggestion.setAccepted(true);
		suggestion.setArchived(true);

		// Fire event
		SuggestionAcceptEvent acceptEvent = new SuggestionAcceptEvent(suggestion, player.getUniqueId());
		// Listeners see the flags already changed, but saveSuggestion runs only after every
		// listener has returned.
		Bukkit.getPluginManager().callEvent(acceptEvent);

		saveSuggestion(suggestion);
	}

	// Deny a suggestion
	public void denySuggestion(Player player, Suggestion suggestion) {
		suggestion.setArchived(true);
		suggestion.setAccepted(false);

		// Fire event
		SuggestionDenyEvent denyEvent = new SuggestionDenyEvent(suggestion, player.getUniqueId());
		Bukkit.getPluginManager().callEvent(denyEvent);

		saveSuggestion(suggestion);
	}

	// Unarchive a suggestion
	public void unarchiveSuggestion(Suggestion suggestion) {
		// The accepted flag is left as it was, and no event fires.
		suggestion.setArchived(false);
		saveSuggestion(suggestion);
	}

	// Get all the suggestions of a player
	public List<Suggestion> getSuggestionsForPlayer(UUID player) {
		List<Suggestion> suggestions = new ArrayList<>();
		// The list follows HashSet iteration, so its order is not defined.
		for (UUID sId : getSuggestionIDs()) {
			Suggestion suggestion = getSuggestion(sId);
			if (suggestion.getAuthor().equals(player)) suggestions.add(suggestion);
		}
		return suggestions;
	}

}
