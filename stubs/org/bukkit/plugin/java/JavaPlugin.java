// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import lombok.*;

import org.bukkit.*;
import org.bukkit.command.*;

@Getter
public abstract class JavaPlugin {

	private String name;
	private File dataFolder;
	private Map<String, Command> commands = new HashMap<>();

	public void init(Map<String, Object> description) {
		name = (String) description.get("name");
		dataFolder = new File("plugins", name);
		((Map<String, Map<String, Object>>) description.get("commands"))
				.forEach((command, values) -> commands.put(command, new Command((String) values.get("usage"))));
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((permission, values) -> Bukkit
				.getPluginManager().getPermissionDefaults().put(permission, String.valueOf(values.get("default"))));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public InputStream getResource(String file) {
		return getClass().getClassLoader().getResourceAsStream(file);
	}

	@SneakyThrows
	public void saveResource(String file, boolean replace) {
		File target = new File(dataFolder, file);
		target.getParentFile().mkdirs();
		// Existing files are skipped silently; Bukkit logs a warning. Missing resources throw
		// NullPointerException here, not IllegalArgumentException.
		if (replace || !target.exists())
			Files.write(target.toPath(), getResource(file).readAllBytes());
	}
}
