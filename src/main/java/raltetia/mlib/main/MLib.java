/*
 * Holds the plugin and one instance of each API, each given this so they can reach one another
 * through the getters.
 */
package raltetia.mlib.main;

import lombok.Getter;
import raltetia.mlib.apis.ConfigurationAPI;
import raltetia.mlib.apis.ContainerAPI;
import raltetia.mlib.apis.MessagesAPI;
import raltetia.mlib.apis.NmsAPI;
import raltetia.mlib.apis.TimesAPI;

import org.bukkit.plugin.java.JavaPlugin;

@Getter
public class MLib {

	private JavaPlugin plugin;
	/**
	 * Field initialisers run before the constructor sets plugin, so no API may call getPlugin
	 * while it is being built.
	 */
	private ConfigurationAPI configurationAPI = new ConfigurationAPI(this);
	private MessagesAPI messagesAPI = new MessagesAPI(this);
	private ContainerAPI containerAPI = new ContainerAPI(this);
	private NmsAPI nmsAPI = new NmsAPI(this);
	private TimesAPI timesAPI = new TimesAPI();

	public MLib(JavaPlugin plugin) {
		this.plugin = plugin;
		// Texts load at start
		configurationAPI.getConfig("messages");
		containerAPI.register();
	}
}
