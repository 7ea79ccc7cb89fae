/*
 * Takes the config.yml text under discord.<type>, applies placeholders and posts it as a JSON
 * content field to the webhook URL from the same file.
 */
package zenveza.mtsuggestions.discord;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import lombok.AllArgsConstructor;
import raltetia.mlib.classes.Replaceable;
import raltetia.mlib.main.MLib;

@AllArgsConstructor
public class DiscordWebhookManager {

	private MLib lib;

	public void sendMessage(String type, Replaceable... replaceables) {
		String text = Replaceable.apply((String) lib.getConfigurationAPI().getConfig().get("discord." + type),
				replaceables);
		// Backslashes are escaped first so the ones added for quotes and newlines are not doubled;
		// "A" becomes \"A\".
		String json = "{\"content\": \"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"}";

		try {
			// The request blocks this thread until it is answered, and a failure, such as no URL
			// being set, is only printed.
			HttpClient.newHttpClient().send(HttpRequest
					.newBuilder(URI.create((String) lib.getConfigurationAPI().getConfig().get("discord.webhook-url")))
					.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json))
					.build(), HttpResponse.BodyHandlers.discarding());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
