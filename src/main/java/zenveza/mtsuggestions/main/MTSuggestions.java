/*
 * Plugin entry point: onEnable builds the shared MLib, then one SuggestionsManager that it hands
 * to the announcer, the three containers and the command, and registers each of them.
 */
package zenveza.mtsuggestions.main;

import raltetia.mlib.main.MLib;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

import zenveza.mtsuggestions.commands.SuggestionCommand;
import zenveza.mtsuggestions.containers.ArchivedSuggestionsContainer;
import zenveza.mtsuggestions.containers.GlobalSuggestionsContainer;
import zenveza.mtsuggestions.containers.PersonalSuggestionsContainer;
import zenveza.mtsuggestions.discord.DiscordWebhookManager;
import zenveza.mtsuggestions.managers.AnnouncementManager;
import zenveza.mtsuggestions.managers.Suggestion;
import zenveza.mtsuggestions.managers.SuggestionsManager;

public class MTSuggestions extends JavaPlugin {

	@Override
	public void onEnable() {
		// Before anything loads data.yml
		ConfigurationSerialization.registerClass(Suggestion.class);

		// MLib comes first because it loads messages.yml and registers ContainerAPI, which the
		// containers' register calls add themselves to.
		MLib lib = new MLib(this);
		SuggestionsManager suggestionsManager = new SuggestionsManager(lib);
		suggestionsManager.register();
		new AnnouncementManager(lib, new DiscordWebhookManager(lib)).register();
		// Each container's register call starts its refresh timer in ContainerAPI.
		new PersonalSuggestionsContainer(lib, suggestionsManager).register();
		new GlobalSuggestionsContainer(lib, suggestionsManager).register();
		new ArchivedSuggestionsContainer(lib, suggestionsManager).register();
		new SuggestionCommand(lib, suggestionsManager).register();
	}
}
