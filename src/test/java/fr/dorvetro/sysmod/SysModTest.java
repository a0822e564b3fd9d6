/*
 * Runs the plug-in end to end. Each test joins players and plays lines through Console. It then
 * checks the messages players got, their positions, game modes, inventories, who sees whom and the
 * files kept under plugins/SysMod. Helpers read a player's last message, find saved files and
 * group the checks that several tests repeat.
 */
package fr.dorvetro.sysmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.dorvetro.sysmod.command.Commands;
import fr.dorvetro.sysmod.command.MuteChat;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Console;

/**
 * Each test loads SysMod through its plugin.yml into a new stand-in server and plays console lines.
 * The working directory is target/server.
 */
class SysModTest {

	/**
	 * Rebuilt before each test, so no player, command or listener carries over.
	 */
	private Server server;
	/**
	 * Plays the lines; its getMessages holds what the console itself was sent.
	 */
	private Console console;

	@BeforeEach
	void start() throws Exception {
		server = new Server();
		// load enables the plug-in and makes this server the one Bukkit.getServer returns, so it
		// must run before any line is played.
		server.load(getClass().getClassLoader());
		console = new Console(server);
		// The lists are static and the files outlive a test: each test starts without them.
		Commands.isModeration.clear();
		Commands.isVanish.clear();
		MuteChat.isMute = false;
		// The files in these folders are named after players, as saved shows.
		for (String dir : new String[] { "Location", "Inventory" }) {
			for (File file : new File("plugins/SysMod/" + dir).listFiles()) {
				file.delete();
			}
		}
	}

	private void run(String... lines) {
		for (String line : lines) {
			console.run(line);
		}
	}

	private Player player(String name) {
		return server.getPlayer(name);
	}

	/**
	 * Throws when the player has no message yet, since get(-1) is out of range.
	 */
	private String last(String name) {
		List<String> messages = player(name).getMessages();
		return messages.get(messages.size() - 1);
	}

	/**
	 * Relative to the working directory: saved("Location", "Alice") is
	 * plugins/SysMod/Location/Alice.yml.
	 */
	private File saved(String dir, String name) {
		return new File("plugins/SysMod/" + dir + "/" + name + ".yml");
	}

	/**
	 * Comparing the three coordinates as one list puts all of them in a failure message.
	 */
	private void assertAt(String name, double x, double y, double z) {
		assertEquals(Arrays.asList(x, y, z), Arrays.asList(player(name).getLocation().getX(), player(name).getLocation().getY(), player(name).getLocation().getZ()));
	}

	/**
	 * The state after leaving the interface: the 5 diamonds given before /mod are back in slot 0,
	 * and both saved files are gone.
	 */
	private void assertDiamondsBack(String name) {
		ItemStack slot0 = player(name).getInventory().getItem(0);
		assertEquals(Material.DIAMOND, slot0.getType());
		assertEquals(5, slot0.getAmount());
		assertFalse(saved("Location", name).exists());
		assertFalse(saved("Inventory", name).exists());
	}

	/** Each pair is a line and the message that it leaves to the player last. */
	private void assertRefusals(String name, String[][] refusals) {
		for (String[] refusal : refusals) {
			run(refusal[0]);
			assertEquals(refusal[1], last(name));
		}
	}

	@Test
	void startLoadsThePluginAndAnswersModHelp() {
		// op makes Alice pass every permission check; a player joined without it fails them.
		run("join Alice op", "Alice /mod help");
		List<String> messages = player("Alice").getMessages();
		assertEquals(6, messages.size());
		assertEquals("§a/mod : §fActiver/desactiver l'interface de modération.", messages.get(1));
		run("Alice /nothing");
		// A name that plugin.yml does not declare is answered by the server, not the plug-in.
		assertEquals("Unknown command.", last("Alice"));
	}

	@Test
	void modEntersAndLeavesTheInterface() throws Exception {
		// Alice carries 5 diamonds and stands at 10 70 -4 before entering, so leaving can be
		// checked against both.
		run("join Alice op", "join Bob", "Alice give DIAMOND 5", "Alice move 10 70 -4", "Alice /mod");
		Player alice = player("Alice");
		assertEquals(GameMode.CREATIVE, alice.getGameMode());
		assertAt("Alice", 0, 64, 0);
		// Expected display name for slots 0 to 5; null means slot 3 is empty or unnamed.
		String[] kit = { "§6Test de recul §7(Niv.5)", "§eEfficacité §7(Niv.10)", "§bEpée tranchant §7(Niv.10)", null, "§6Téléportation aléatoire", "§3Visibilité" };
		for (int slot = 0; slot < kit.length; slot++) {
			ItemStack item = alice.getInventory().getItem(slot);
			assertEquals(kit[slot], item == null ? null : item.getItemMeta().getDisplayName());
		}
		assertTrue(saved("Location", "Alice").exists() && saved("Inventory", "Alice").exists());
		// Entering also hides her from the other players.
		assertFalse(player("Bob").canSee(alice));

		// Leaving undoes each change: inventory, position, SURVIVAL mode and visibility.
		run("Alice /mod");
		assertDiamondsBack("Alice");
		assertAt("Alice", 10, 70, -4);
		assertEquals(GameMode.SURVIVAL, alice.getGameMode());
		assertTrue(player("Bob").canSee(alice));

		// A saved position of 0 0 0 counts as none: the player leaves at spawn.
		run("Alice move 0 0 0", "Alice /mod", "Alice /mod");
		assertAt("Alice", 0, 64, 0);

		// A leftover location file keeps its position, and /mod still enters and leaves.
		Files.write(saved("Location", "Alice").toPath(), "x: 5\ny: 70\nz: 5\n".getBytes());
		run("Alice /mod");
		assertTrue(Commands.isModeration.contains(alice));
		run("Alice /mod");
		assertDiamondsBack("Alice");
		// She stood at 0 64 0 when she entered, so 5 70 5 can only come from the file.
		assertAt("Alice", 5, 70, 5);
	}

	@Test
	void modRefusalsAndModVanish() {
		// A line with no player name in front runs as the console. Bob lacks op, and Alice is not
		// in the interface yet, so all three lines are refused.
		run("join Alice op", "join Bob", "Bob /mod", "/mod", "Alice /mod vanish");
		assertEquals("§cCommande non disponible.", last("Bob"));
		assertEquals(Collections.singletonList("Vous devez être un joueur !"), console.getMessages());
		assertEquals("§cVous ne pouvez pas utilisez cet commande si vous n'êtes pas dans l'interface!", last("Alice"));
		assertFalse(Commands.isModeration.contains(player("Bob")));

		// Alice starts hidden in the interface, so the first /mod vanish shows her and the second
		// hides her again.
		run("Alice /mod", "Alice /mod vanish");
		assertTrue(player("Bob").canSee(player("Alice")));
		run("Alice /mod vanish");
		assertFalse(player("Bob").canSee(player("Alice")));
	}

	@Test
	void vanishCommandIsModVanish() {
		run("join Alice op", "join Bob", "Alice /mod", "Alice /Vanish");
		assertEquals("§aVous êtes désormais visible!", last("Alice"));
		assertTrue(player("Bob").canSee(player("Alice")));
		// Bob lacks op, so he gets /mod's refusal.
		run("Bob /Vanish");
		assertEquals("§cCommande non disponible.", last("Bob"));
	}

	@Test
	void nameTagRightClickTogglesVanish() {
		// Slot 5 holds the kit's name tag.
		run("join Alice op", "join Bob", "Alice /mod", "Alice hold 5", "Alice right");
		assertTrue(player("Bob").canSee(player("Alice")));
		// A left click changes nothing; only the next right click hides her again.
		run("Alice left");
		assertTrue(player("Bob").canSee(player("Alice")));
		run("Alice right");
		assertFalse(player("Bob").canSee(player("Alice")));
	}

	@Test
	void freezeTogglesAndRefuses() {
		// Frozen, Bob stays at spawn 0 64 0 despite his move and is told he is frozen.
		run("join Alice op", "join Bob", "Alice /freeze Bob", "Bob move 5 64 5");
		assertAt("Bob", 0, 64, 0);
		assertEquals("§cVous êtes freeze!", last("Bob"));
		// Lower-case bob still finds Bob, since players are looked up ignoring case; the second
		// /freeze releases him.
		run("Alice /freeze bob", "Bob move 5 64 5");
		assertEquals("§aVous avez été unfreeze!", last("Bob"));
		assertAt("Bob", 5, 64, 5);

		assertRefusals("Alice", new String[][] { { "Alice /freeze", "§cVeuillez spécifier un joueur." }, { "Alice /freeze Zed", "§cLe joueur spécifier est hors-ligne." },
				{ "Alice /freeze Alice", "§cVous ne pouvez pas vous freeze vous même." } });
		// Bob lacks op, and the console is not a player; each gets its own refusal.
		run("Bob /freeze Alice", "/freeze Bob");
		assertEquals("§cCommande indisponible.", last("Bob"));
		assertEquals(Collections.singletonList("§cVous devez être un joueur."), console.getMessages());
	}

	@Test
	void moderatorLimits() {
		// Alice is in the interface holding slot 5, Bob is not; each action is played for both of
		// them.
		run("join Alice op", "join Bob", "Alice /mod", "Alice hold 5");
		for (String action : new String[] { "drop", "click", "place", "break" }) {
			// console.run returns how the listeners ruled, as "action: cancelled" or "action:
			// allowed".
			assertEquals(action + ": cancelled", console.run("Alice " + action));
			assertEquals(action + ": allowed", console.run("Bob " + action));
		}
		assertEquals("hit: cancelled", console.run("Alice hit Bob"));
		// With the kit's slot 1 item breaking is allowed, and with slot 2 hitting is.
		run("Alice hold 1");
		assertEquals("break: allowed", console.run("Alice break"));
		run("Alice hold 2");
		assertEquals("hit: allowed", console.run("Alice hit Bob"));

		// After slot 0 is emptied, the refused pickup leaves the kit's first item there again, not
		// the diamond.
		player("Alice").getInventory().setItem(0, null);
		assertEquals("pickup: cancelled", console.run("Alice pickup DIAMOND"));
		assertEquals("§6Test de recul §7(Niv.5)", player("Alice").getInventory().getItem(0).getItemMeta().getDisplayName());
	}

	@Test
	void diamondTeleportsToARandomPlayer() {
		// Alice holds slot 4, the random teleport item; Bob at y 10 and Carol at 7 64 7 are the
		// only targets.
		run("join Alice op", "join Bob", "join Carol", "Bob move 3 10 7", "Carol move 7 64 7", "Alice /mod", "Alice hold 4");
		// Bob, below y 20, must not take every draw: Carol is drawn too.
		for (int click = 0; click < 50 && player("Alice").getLocation().getX() != 7; click++) {
			// At most 50 clicks, stopping when x reaches 7, Carol's x; landing on Bob (x 3) keeps
			// the loop going.
			run("Alice right");
		}
		assertAt("Alice", 7, 64, 7);
		assertEquals("§aTéléportation effectuée", last("Alice"));
	}

	@Test
	void quitResetsAndRejoinRestores() {
		// Bob joins after Alice entered, and she is still hidden from him.
		run("join Alice op", "Alice give DIAMOND 5", "Alice move 10 70 -4", "Alice /mod", "join Bob");
		assertFalse(player("Bob").canSee(player("Alice")));
		// Quitting takes her out of the moderation list; rejoining gives back her diamonds and
		// position and deletes the saved files.
		run("quit Alice");
		assertTrue(Commands.isModeration.isEmpty());
		run("join Alice op");
		assertDiamondsBack("Alice");
		assertAt("Alice", 10, 70, -4);
	}

	@Test
	void reloadByAnOpRestores() {
		// /reload by an op undoes the interface in the same way as leaving it.
		run("join Alice op", "Alice give DIAMOND 5", "Alice move 10 70 -4", "Alice /mod", "Alice /reload");
		assertDiamondsBack("Alice");
		assertAt("Alice", 10, 70, -4);
	}

	@Test
	void clearChat() {
		run("join Alice op", "join Bob", "Bob chat hello", "Alice /ClearChat");
		List<String> messages = player("Bob").getMessages();
		// Bob's one chat line comes first, then 100 blank lines and the notice: 1 + 100 + 1 = 102.
		assertEquals(102, messages.size());
		assertEquals(Collections.nCopies(100, ""), messages.subList(1, 101));
		assertEquals("§aLe chat a été nettoyé par Alice.", last("Bob"));
		run("Bob /ClearChat");
		assertEquals("§cCommande indisponible.", last("Bob"));
		// Bob's refused /ClearChat added nothing to Alice's 102 messages.
		assertEquals(102, player("Alice").getMessages().size());
	}

	@Test
	void muteChat() {
		// Alice mutes the chat; Bob, without op, can neither toggle it back nor talk.
		run("join Alice op", "join Bob", "Alice /MuteChat", "Bob /MuteChat");
		assertEquals("§cCommande indisponible.", last("Bob"));
		assertEquals("chat: cancelled", console.run("Bob chat hello"));
		assertEquals("§cLe chat est désactivé.", last("Bob"));
		// Alice holds sysmod.use, so her chat still reaches Bob.
		run("Alice chat hi");
		assertEquals("<Alice> hi", last("Bob"));
		// Alice's second toggle lets Bob talk again.
		run("Alice /MuteChat", "Bob chat hello");
		assertEquals("<Bob> hello", last("Alice"));
		assertFalse(MuteChat.isMute);
	}

	@Test
	void warnGivesTheReasonAndRefuses() {
		run("join Alice op", "join Bob", "Alice /Warn Bob langage insultant");
		assertEquals("§cVous avez reçu un avertissement : §flangage insultant", last("Bob"));
		assertEquals("§aVous avez averti Bob.", last("Alice"));
		assertRefusals("Alice", new String[][] { { "Alice /Warn", "§cVeuillez spécifier un joueur." }, { "Alice /Warn Zed x", "§cLe joueur spécifier est hors-ligne." },
				{ "Alice /Warn Bob", "§cVeuillez spécifier une raison." } });
		run("Bob /Warn Alice x");
		assertEquals("§cCommande indisponible.", last("Bob"));
		// Four: one confirmation and three refusals; Bob's refused /Warn sent Alice nothing.
		assertEquals(4, player("Alice").getMessages().size());
	}
}
