/*
 * Before each test, deletes the data, config and messages files, loads the plugin from plugin.yml
 * through Bukkit.load, and joins Alice without op and Bob with op. Players record every message
 * they receive, so the tests assert on those lists. click fires a click event on a player's open
 * view.
 */
package zenveza.mtsuggestions;

import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import com.sun.net.httpserver.HttpServer;

import raltetia.mlib.apis.TimesAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;

class MTSuggestionsTest {

	Path folder = Path.of("plugins/MTSuggestions");
	Player alice, bob;

	@BeforeEach
	void start() throws Exception {
		for (String file : List.of("data.yml", "config.yml", "messages.yml"))
			Files.deleteIfExists(folder.resolve(file));
		Bukkit.load();
		alice = Bukkit.join("Alice", false);
		bob = Bukkit.join("Bob", true);
	}

	String last(Player player) {
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	ItemStack click(Player player, int slot, ClickType type) {
		Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), slot, type));
		// Returns slot 0 after the click, which is null once the view has no items.
		return player.getOpenInventory().getItem(0);
	}

	@Test
	void subcommandsCheckPermissionAndSender() {
		alice.chat("/suggestion");
		// Alice is not op, so a permission that defaults to op is refused.
		alice.chat("/suggestion panel");
		// With an extra word only a varargs help handler would fit, and the expected usage line
		// shows that none does.
		alice.chat("/suggestion help me");
		// A method reference is a CommandSender but not a Player, and the expected usage line
		// shows that no list handler accepts it.
		Bukkit.dispatchCommand(alice::sendMessage, "suggestion list");
		String usage = "/suggestion [help|propose [text]|list|panel|archived|reload]";
		assertEquals(List.of("/suggestion propose [text] | list | panel | archived | reload", "No permission.", usage, usage),
				alice.getMessages());
	}

	@Test
	void proposeInOneLineOrOverChatLines() {
		alice.chat("/suggestion propose More trees");
		alice.chat("/suggestion propose");
		alice.chat("Less");
		alice.chat("/suggestion");
		alice.chat("/submit");
		alice.chat("/suggestion propose");
		alice.chat("/cancel");
		alice.chat("Hi");
		// The captured line Less never reaches Bob as chat; after /cancel, Hi does.
		assertEquals(List.of("Alice suggested: More trees", "Alice suggested: Less", "<Alice> Hi"), bob.getMessages());
		assertEquals(List.of("Line added.", "Alice suggested: Less", "Suggestion submitted."), alice.getMessages().subList(3, 6));
	}

	@Test
	void guisAcceptDenyRestoreAndDelete() {
		for (int i = 0; i < 3; i++)
			alice.chat("/suggestion propose A");
		bob.chat("/suggestion panel");
		click(bob, 0, LEFT);
		assertEquals("Bob accepted your suggestion: A", last(alice));
		click(bob, 0, RIGHT);
		assertEquals("Bob denied your suggestion: A", last(alice));
		// The two clicks moved two suggestions out of the panel, and shift-right on the third
		// leaves slot 0 empty.
		assertNull(click(bob, 0, SHIFT_RIGHT));
		bob.chat("/suggestion archived");
		click(bob, 0, LEFT);
		assertNull(click(bob, 0, RIGHT));
		alice.chat("/suggestion list");
		assertEquals("[pending, 0s ago, Right: delete]", click(alice, 0, LEFT).getItemMeta().getLore() + "");
		assertNull(click(alice, 0, RIGHT));
	}

	@Test
	void pagesTurnAndOpenGuisRefresh() {
		for (int i = 0; i < 28; i++)
			alice.chat("/suggestion propose " + i);
		bob.chat("/suggestion panel");
		// Slot 35 is the next arrow (area 27 plus 8); page two holds only the 28th suggestion, so
		// slot 1 is empty.
		click(bob, 35, LEFT);
		assertNull(bob.getOpenInventory().getItem(1));
		// Accepting that suggestion leaves 27, so fill clamps the page to (27-1)/27 = 0 and draws
		// no next arrow at 35.
		click(bob, 0, LEFT);
		assertNull(bob.getOpenInventory().getItem(35));
		alice.chat("/suggestion propose Late");
		// Ten ticks let the panel's refresh timer redraw the view with the late suggestion, which
		// brings the next arrow back.
		for (int i = 0; i < 10; i++)
			Bukkit.getScheduler().tick();
		assertNotNull(bob.getOpenInventory().getItem(35));
	}

	@Test
	void filesSurviveRestartAndReloadAndWebhookPosts() throws Exception {
		alice.chat("/suggestion propose A");
		BlockingQueue<String> posts = new LinkedBlockingQueue<>();
		// Port 0 takes any free port, which is read back below for the webhook URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			posts.add(new String(exchange.getRequestBody().readAllBytes()));
			exchange.sendResponseHeaders(204, -1);
		});
		server.start();
		Files.writeString(folder.resolve("config.yml"), "announce: {create: {}, accept: {discord: true}, deny: {}}\n"
				+ "discord: {webhook-url: 'http://127.0.0.1:" + server.getAddress().getPort() + "', accept: '\"%text%\"'}");
		Files.writeString(folder.resolve("messages.yml"), "reload-success: Done.\nreload-failed: Failed.");
		// Loading again clears the players, so Bob rejoins, and suggestion A must come back from
		// data.yml.
		Bukkit.load();
		bob = Bukkit.join("Bob", true);
		bob.chat("/suggestion panel");
		click(bob, 0, LEFT);
		// The template's quotes arrive escaped inside the JSON content field.
		assertEquals("{\"content\": \"\\\"A\\\"\"}", posts.poll(5, TimeUnit.SECONDS));
		server.stop(0);
		bob.chat("/suggestion reload");
		// A lone [ is invalid YAML, so this reload fails, and Failed. comes from the messages kept
		// from the previous load.
		Files.writeString(folder.resolve("messages.yml"), "[");
		bob.chat("/suggestion reload");
		// accepted-suggestion is the raw key, because the written messages.yml has no such entry.
		assertEquals(List.of("accepted-suggestion", "Done.", "Failed."), bob.getMessages());
	}

	@Test
	void generateTimeLeavesOutZeroUnits() {
		TimesAPI times = new TimesAPI();
		// 93784 = 86400 + 2*3600 + 3*60 + 4.
		assertEquals("1d 2h 3m 4s", times.generateTime(93784));
		assertEquals("1h 5s", times.generateTime(3605));
	}
}
