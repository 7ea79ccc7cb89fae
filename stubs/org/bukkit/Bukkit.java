// Stand-in for the Bukkit API and a server's console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;

import lombok.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public final class Bukkit {

	public static class PluginManager {

		private List<Listener> listeners = new ArrayList<>();
		@Getter
		private Map<String, String> permissionDefaults = new HashMap<>();

		/**
		 * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}

		@SneakyThrows
		public void callEvent(Event event) {
			// Handlers run in listener order with no priority or ignoreCancelled handling, unlike
			// Bukkit.
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
						method.invoke(listener, event);
		}
	}

	public static class BukkitScheduler {

		private Map<Runnable, long[]> timers = new LinkedHashMap<>();
		private long ticks;

		/**
		 * Returns nothing here, where Bukkit returns a BukkitTask; timers advance only when tick
		 * is called.
		 */
		public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
			timers.put(task, new long[] { ticks + delay, period });
		}

		public void tick() {
			ticks++;
			timers.forEach((task, timer) -> {
				if (ticks >= timer[0] && (ticks - timer[0]) % timer[1] == 0)
					task.run();
			});
		}
	}

	@Getter
	private static PluginManager pluginManager;
	@Getter
	private static BukkitScheduler scheduler;
	private static Map<UUID, Player> players = new LinkedHashMap<>();
	private static JavaPlugin plugin;

	@SneakyThrows
	public static void load() {
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		players.clear();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(description);
		plugin.onEnable();
	}

	private static UUID id(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public static Player join(String name, boolean op) {
		players.put(id(name), new Player(name, id(name), op));
		return players.get(id(name));
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Player getPlayer(UUID id) {
		return players.get(id);
	}

	public static Player getOfflinePlayer(UUID id) {
		// Unknown ids give a Player with a null name here, while Bukkit returns an OfflinePlayer.
		return players.getOrDefault(id, new Player(null, id, false));
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		// The owner argument is ignored here.
		return new Inventory(title, new ItemStack[size]);
	}

	public static void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" +");
		Command command = plugin.getCommand(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command: " + words[0]);
		else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.getUsage());
	}

	@SneakyThrows
	public static void main(String[] args) {
		ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
		server.submit(() -> run("start")).get();
		server.scheduleAtFixedRate(() -> run("tick"), 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String action = line;
			server.submit(() -> run(action)).get();
		}
		server.submit(plugin::onDisable).get();
		server.shutdown();
	}

	private static void run(String line) {
		String[] words = line.split(" ");
		Player player = players.get(id(words[0].replace(":", "")));
		try {
			if (line.equals("start"))
				load();
			else if (line.equals("tick"))
				scheduler.tick();
			else if (line.startsWith("/"))
				dispatchCommand(System.out::println, line.substring(1));
			else if (words[0].equals("join"))
				join(words[1], line.endsWith(" op"));
			else if (words[0].endsWith(":"))
				player.chat(line.substring(words[0].length() + 1));
			else if (words[1].equals("click"))
				pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(),
						Integer.parseInt(words[2]), ClickType.valueOf(words[3])));
			else if (words[1].equals("close"))
				player.closeInventory();
			else {
				Inventory inventory = player.getOpenInventory();
				System.out.println(inventory.getTitle());
				for (int slot = 0; slot < inventory.getSize(); slot++)
					if (inventory.getItem(slot) != null)
						System.out.println(slot + ": " + inventory.getItem(slot));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
