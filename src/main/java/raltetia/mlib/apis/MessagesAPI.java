/*
 * Reads texts from messages.yml through ConfigurationAPI and fills in placeholders with
 * Replaceable.apply; sendMessage delivers the single-line form to a sender.
 */
package raltetia.mlib.apis;

import java.util.List;

import lombok.RequiredArgsConstructor;
import raltetia.mlib.classes.Replaceable;
import raltetia.mlib.main.MLib;

import org.bukkit.command.CommandSender;

@RequiredArgsConstructor
public class MessagesAPI {

	private final MLib lib;

	public String getPluginMessage(String key, CommandSender sender, Replaceable... replaceables) {
		Object message = lib.getConfigurationAPI().getConfig("messages").get(key);
		// A missing entry returns the key itself, so a player may see a message such as
		// accepted-suggestion.
		return Replaceable.apply(message == null ? key : message.toString(), replaceables);
	}

	public List<String> getPluginMessageList(String key, CommandSender sender, Replaceable... replaceables) {
		Object lines = lib.getConfigurationAPI().getConfig("messages").get(key);
		// Only a YAML list gives lines; a plain string entry gives an empty list.
		return lines instanceof List<?> list
				? list.stream().map(line -> Replaceable.apply(line.toString(), replaceables)).toList()
				: List.of();
	}

	public void sendMessage(String key, CommandSender sender, Replaceable... replaceables) {
		sender.sendMessage(getPluginMessage(key, sender, replaceables));
	}

	/**
	 * On a parse error this throws, and the old messages stay in use.
	 */
	public void reloadSharedConfig() throws Exception {
		lib.getConfigurationAPI().getConfig("messages").reload();
	}
}
