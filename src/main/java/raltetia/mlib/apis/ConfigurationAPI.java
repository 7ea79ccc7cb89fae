/*
 * Caches one Config per name, each backed by name.yml in the plugin's data folder. On the first
 * request, if the file is absent, a bundled default with that file name is copied in. Reads use
 * the parsed copy in memory and each set writes the whole file back, so outside edits to the file
 * show only after reload.
 */
package raltetia.mlib.apis;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import raltetia.mlib.main.MLib;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

@RequiredArgsConstructor
public class ConfigurationAPI {

	@RequiredArgsConstructor
	public static class Config {

		private final File file;
		private YamlConfiguration yaml;

		// Keeps the old content when broken
		public void reload() throws Exception {
			// yaml is assigned only after load returns, which is how a parse error leaves the old
			// content in place.
			YamlConfiguration loaded = new YamlConfiguration();
			if (file.exists())
				loaded.load(file);
			yaml = loaded;
		}

		public Object get(String path) {
			return yaml.get(path);
		}

		// Save in db
		@SneakyThrows
		public void set(String path, Object value) {
			yaml.set(path, value);
			// Each set rewrites the whole file.
			yaml.save(file);
		}

		public void unset(String path) {
			set(path, null);
		}

		public ConfigurationSection getConfigurationSection(String path) {
			return yaml.getConfigurationSection(path);
		}
	}

	private final MLib lib;
	private final Map<String, Config> configs = new HashMap<>();

	public Config getConfig() {
		return getConfig("config");
	}

	@SneakyThrows
	public Config getConfig(String name) {
		Config config = configs.get(name);
		if (config == null) {
			File file = new File(lib.getPlugin().getDataFolder(), name + ".yml");
			// false never overwrites an existing file, and the getResource check skips names with
			// no bundled default, for which saveResource would throw.
			if (!file.exists() && lib.getPlugin().getResource(file.getName()) != null)
				lib.getPlugin().saveResource(file.getName(), false);
			config = new Config(file);
			// reload runs before caching, so a failed first load caches nothing and the next call
			// tries again.
			config.reload();
			configs.put(name, config);
		}
		return config;
	}

	public void reloadAll() throws Exception {
		for (Config config : configs.values())
			config.reload();
	}
}
