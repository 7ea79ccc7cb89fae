/*
 * Handles the suggestion command: help text, opening three suggestion inventories, proposing a
 * suggestion and reloading configuration. A suggestion can be proposed in one step, with the text
 * given as arguments, or over several chat messages. For the multi-message flow, handlePropose
 * puts the player in currentlyProposing. While the player is in it, onChat captures their chat
 * lines, and onCommand swallows their commands until they type cancel or submit. Those two
 * handlers share currentlyProposing, and only cancel or submit removes a player's entry.
 */
package zenveza.mtsuggestions.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import raltetia.mlib.annotations.RegisterableInfo;
import raltetia.mlib.annotations.SubcommandInfo;
import raltetia.mlib.classes.Registerable;
import raltetia.mlib.main.MLib;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import zenveza.mtsuggestions.containers.ArchivedSuggestionsContainer;
import zenveza.mtsuggestions.containers.GlobalSuggestionsContainer;
import zenveza.mtsuggestions.containers.PersonalSuggestionsContainer;
import zenveza.mtsuggestions.managers.SuggestionsManager;

@RegisterableInfo(command = "suggestion")
public class SuggestionCommand extends Registerable {

	private SuggestionsManager suggestionsManager;

	public SuggestionCommand(MLib lib, SuggestionsManager suggestionsManager) {
		super(lib);
		this.suggestionsManager = suggestionsManager;
	}

	@SubcommandInfo(subcommand = "", permission = "zenveza.mtsuggestions.help")
	public void handleHelpNoArgs(CommandSender sender) {
		lib.getMessagesAPI().sendMessage("help-message", sender);
	}

	@SubcommandInfo(subcommand = "help", permission = "zenveza.mtsuggestions.help")
	public void handleHelp(CommandSender sender) {
		lib.getMessagesAPI().sendMessage("help-message", sender);
	}

	@SubcommandInfo(subcommand = "list", permission = "zenveza.mtsuggestions.list")
	public void handleList(Player player) {
		lib.getContainerAPI().openFor(player, PersonalSuggestionsContainer.class);
	}

	@SubcommandInfo(subcommand = "panel", permission = "zenveza.mtsuggestions.panel")
	public void handlePanel(Player player) {
		lib.getContainerAPI().openFor(player, GlobalSuggestionsContainer.class);
	}

	@SubcommandInfo(subcommand = "archived", permission = "zenveza.mtsuggestions.archived")
	public void handleArchived(Player player) {
		lib.getContainerAPI().openFor(player, ArchivedSuggestionsContainer.class);
	}

	/**
	 * A key being present means that player is in the middle of a multi-message proposal; the list
	 * keeps their chat lines in the order they were typed.
	 */
	private Map<UUID, List<String>> currentlyProposing = new HashMap<>();

	@SubcommandInfo(subcommand = "propose", permission = "zenveza.mtsuggestions.propose")
	public void handlePropose(Player player) {
		// Running propose again replaces any unfinished list, so its earlier lines are lost.
		currentlyProposing.put(player.getUniqueId(), new ArrayList<>());
		lib.getMessagesAPI().sendMessage("start-typing-suggestion", player);
	}

	/**
	 * Does not touch currentlyProposing: the arguments become a single line joined by spaces, e.g.
	 * "propose more maps please" stores the one line "more maps please".
	 */
	@SubcommandInfo(subcommand = "propose", permission = "zenveza.mtsuggestions.propose")
	public void handleInlinePropose(Player player, String... message) {
		String suggestionText = String.join(" ", message);
		List<String> lines = new ArrayList<>();
		lines.add(suggestionText);
		suggestionsManager.addSuggestion(player.getUniqueId(), lines);
		lib.getMessagesAPI().sendMessage("suggestion-submitted", player);
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		if (currentlyProposing.containsKey(event.getPlayer().getUniqueId())) {
			// Cancelling keeps the proposal text out of public chat.
			event.setCancelled(true);

			Player player = event.getPlayer();
			String message = event.getMessage();

			// Store the message
			List<String> lines = currentlyProposing.get(event.getPlayer().getUniqueId());
			lines.add(message);

			lib.getMessagesAPI().sendMessage("keep-typing-suggestion", player);
		}
	}

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		if (!currentlyProposing.containsKey(player.getUniqueId()))
			return;

		String command = event.getMessage();
		// Drops the leading slash and keeps the first word, e.g. "/submit now" gives "submit".
		command = command.substring(1).split(" ")[0];

		// Every command from a proposing player is cancelled, so commands other than cancel and
		// submit are swallowed while the player stays in proposing mode.
		event.setCancelled(true);

		if (command.equalsIgnoreCase("cancel")) {
			currentlyProposing.remove(player.getUniqueId());
			lib.getMessagesAPI().sendMessage("suggestion-cancelled", player);
			return;
		}

		if (command.equalsIgnoreCase("submit")) {
			List<String> lines = currentlyProposing.get(player.getUniqueId());
			// If the player typed no chat lines, an empty list is submitted.
			suggestionsManager.addSuggestion(player.getUniqueId(), lines);
			currentlyProposing.remove(player.getUniqueId());
			lib.getMessagesAPI().sendMessage("suggestion-submitted", player);
			return;
		}
	}

	@SubcommandInfo(subcommand = "reload", permission = "zenveza.mtsuggestions.reload")
	public void handleReload(CommandSender sender) {
		// Messages are reloaded before the other configuration; any exception from either step is
		// reported to the sender as reload-failed.
		try {
			lib.getMessagesAPI().reloadSharedConfig();
			lib.getConfigurationAPI().reloadAll();
			lib.getMessagesAPI().sendMessage("reload-success", sender);
		} catch (Exception e) {
			e.printStackTrace();
			lib.getMessagesAPI().sendMessage("reload-failed", sender);
		}
	}
}
