/*
 * Announces the creation, acceptance and denial of suggestions to in-game players and a Discord
 * webhook, according to per-event flags in the config. register() reads the announce.create,
 * announce.accept and announce.deny sections into a map. Each event handler looks up its own
 * entry, builds one placeholder array and sends it to all online players, to the online author and
 * to the webhook, as the flags allow. register must run before any event arrives, because the
 * getters return null until the map is filled.
 */
package zenveza.mtsuggestions.managers;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import raltetia.mlib.classes.Registerable;
import raltetia.mlib.classes.Replaceable;
import raltetia.mlib.main.MLib;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

import zenveza.mtsuggestions.discord.DiscordWebhookManager;
import zenveza.mtsuggestions.events.SuggestionAcceptEvent;
import zenveza.mtsuggestions.events.SuggestionCreateEvent;
import zenveza.mtsuggestions.events.SuggestionDenyEvent;

public class AnnouncementManager extends Registerable {

	/**
	 * Receives the same placeholder array as the chat messages, under the event key "create",
	 * "accept" or "deny".
	 */
	private DiscordWebhookManager webhookManager;

	/**
	 * Holds the three delivery flags for one event type: everyone, the proposer, and Discord.
	 */
	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	private class AnnouncementPlace {

		private boolean everyone;
		private boolean proposer;
		private boolean discord;

		/**
		 * getBoolean reads a missing key as false, but the section itself must exist, since it is
		 * dereferenced at once.
		 */
		public AnnouncementPlace(ConfigurationSection section) {
			everyone = section.getBoolean("everyone");
			proposer = section.getBoolean("proposer");
			discord = section.getBoolean("discord");
		}

	}

	public AnnouncementManager(MLib lib, DiscordWebhookManager webhookManager) {
		super(lib);
		this.webhookManager = webhookManager;
	}

	@Override
	public void register() {
		super.register();
		// These keys must match the strings used by getCreatePlace, getAcceptPlace and
		// getDenyPlace; calling register again overwrites the entries with the current config
		// values.
		places.put("accept", new AnnouncementPlace(
				lib.getConfigurationAPI().getConfig().getConfigurationSection("announce.accept")));
		places.put("deny", new AnnouncementPlace(
				lib.getConfigurationAPI().getConfig().getConfigurationSection("announce.deny")));
		places.put("create", new AnnouncementPlace(
				lib.getConfigurationAPI().getConfig().getConfigurationSection("announce.create")));
	}

	// Cache
	private Map<String, AnnouncementPlace> places = new HashMap<>();

	/**
	 * Returns null for any key that register has not loaded.
	 */
	public AnnouncementPlace getPlace(String place) {
		return places.get(place);
	}

	public AnnouncementPlace getCreatePlace() {
		return getPlace("create");
	}

	public AnnouncementPlace getAcceptPlace() {
		return getPlace("accept");
	}

	public AnnouncementPlace getDenyPlace() {
		return getPlace("deny");
	}

	@EventHandler
	public void handleSuggestionCreate(SuggestionCreateEvent event) {
		Suggestion suggestion = event.getSuggestion();

		String proposer = Bukkit.getOfflinePlayer(suggestion.getAuthor()).getName();
		// The suggestion's age is given in whole seconds: one created 90,500 ms ago gives 90,
		// because the integer division truncates.
		String time = lib.getTimesAPI()
				.generateTime((Instant.now().toEpochMilli() - suggestion.getDate()) / 1000);
		// Here %player% is the author, while the accept and deny handlers use %player% for the
		// staff member and %author% for the author; the words of the text are joined with single
		// spaces.
		Replaceable[] replaceables = new Replaceable[] {
				new Replaceable("%player%", proposer), new Replaceable("%text%",
						String.join(" ", suggestion.getSuggestionText())),
				new Replaceable("%time%", time) };

		// The proposer flag is never read here, so creation sends no personal message.
		if (getCreatePlace().isEveryone()) {
			for (Player player : Bukkit.getOnlinePlayers()) {
				lib.getMessagesAPI().sendMessage("suggestion-created-announcement", player, replaceables);
			}
		}
		if (getCreatePlace().isDiscord()) {
			webhookManager.sendMessage("create", replaceables);
		}
	}

	@EventHandler
	public void handleSuggestionAccept(SuggestionAcceptEvent event) {
		Suggestion suggestion = event.getSuggestion();

		String proposer = Bukkit.getOfflinePlayer(suggestion.getAuthor()).getName();
		String accepter = Bukkit.getOfflinePlayer(event.getPlayerWhoAcceptedIt()).getName();
		String time = lib.getTimesAPI()
				.generateTime((Instant.now().toEpochMilli() - suggestion.getDate()) / 1000);
		Replaceable[] replaceables = new Replaceable[] { new Replaceable("%player%", accepter),
				new Replaceable("%author%", proposer),
				new Replaceable("%text%", String.join(" ", suggestion.getSuggestionText())),
				new Replaceable("%time%",time) };

		if (getAcceptPlace().isEveryone()) {
			for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
				lib.getMessagesAPI().sendMessage("suggestion-accepted-announcement", onlinePlayer, replaceables);
			}
		}
		if (getAcceptPlace().isProposer()) {
			// getPlayer returns null for an offline author, so the personal message reaches only
			// an online author and is not kept for later.
			Player player = Bukkit.getPlayer(suggestion.getAuthor());
			if (player != null) {
				lib.getMessagesAPI().sendMessage("suggestion-accepted-personal", player, replaceables);
			}
		}
		if (getAcceptPlace().isDiscord()) {
			webhookManager.sendMessage("accept", replaceables);
		}
	}

	@EventHandler
	public void handleSuggestionDeny(SuggestionDenyEvent event) {
		Suggestion suggestion = event.getSuggestion();

		String proposer = Bukkit.getOfflinePlayer(suggestion.getAuthor()).getName();
		String denier = Bukkit.getOfflinePlayer(event.getPlayerWhoDeniedIt()).getName();
		String time = lib.getTimesAPI()
				.generateTime((Instant.now().toEpochMilli() - suggestion.getDate()) / 1000);
		Replaceable[] replaceables = new Replaceable[] { new Replaceable("%player%", denier),
				new Replaceable("%author%", proposer),
				new Replaceable("%text%", String.join(" ", suggestion.getSuggestionText())),
				new Replaceable("%time%",time) };

		// Follows the same order as accept: everyone, then the online author, then Discord, each
		// behind its own flag.
		if (getDenyPlace().isEveryone()) {
			for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
				lib.getMessagesAPI().sendMessage("suggestion-denied-announcement", onlinePlayer, replaceables);
			}
		}
		if (getDenyPlace().isProposer()) {
			Player player = Bukkit.getPlayer(suggestion.getAuthor());
			if (player != null) {
				lib.getMessagesAPI().sendMessage("suggestion-denied-personal", player, replaceables);
			}
		}
		if (getDenyPlace().isDiscord()) {
			webhookManager.sendMessage("deny", replaceables);
		}
	}

}
