// Stand-in for the Bukkit server's console, written for this project: it plays the players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Loads every jar in ./plugins, then runs each line of standard input until "stop" or its end.
 * The console is the sender of the lines that begin with "/" and holds every permission.
 */
public class Console implements CommandSender {
	private final Server server;
	private final List<String> messages = new ArrayList<String>();

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader()));
		}
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				console.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.disable();
	}

	/** Runs one line and returns what the console printed for it ("" when only messages were sent). */
	public String run(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/")) {
			server.dispatchCommand(this, line.trim().substring(1));
			return "";
		}
		if (words[0].equals("join")) {
			server.join(words[1], words.length > 2 && words[2].equals("op"));
			return "";
		}
		if (words[0].equals("quit")) {
			server.quit(server.getPlayer(words[1]));
			return "";
		}
		Player player = server.getPlayer(words[0]);
		if (player == null || words.length < 2) {
			return print("Unknown line: " + line);
		}
		String rest = line.trim().substring(words[0].length()).trim();
		PlayerInventory inventory = player.getInventory();
		if (rest.startsWith("/")) {
			player.performCommand(rest.substring(1));
			return "";
		}
		switch (words[1]) {
		case "chat":
			String text = rest.substring(4).trim();
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
			if (fire(chat)) {
				for (Player other : server.getOnlinePlayers()) {
					// Every online player gets the text in Bukkit's default chat layout, but the
					// event never carries the text, so a listener cannot change the message, its
					// format or its recipients as it could with Bukkit's chat event.
					other.sendMessage("<" + player.getName() + "> " + text);
				}
			}
			return outcome("chat", chat);
		case "move":
			Location to = new Location(server.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), to);
			if (fire(move)) {
				player.teleport(move.getTo());
			}
			return outcome("move", move);
		case "give":
			inventory.setItem(inventory.firstEmpty(), new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
			return "";
		case "hold":
			inventory.setHeldItemSlot(Integer.parseInt(words[2]));
			return "";
		case "right":
		case "left":
			// Both clicks are sent as clicks in the air; a real server also reports clicks on
			// blocks, which this console never produces.
			return act(words[1], new PlayerInteractEvent(player, words[1].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
		case "drop":
			PlayerDropItemEvent drop = new PlayerDropItemEvent(player);
			if (fire(drop)) {
				inventory.setItem(inventory.getHeldItemSlot(), null);
			}
			return outcome("drop", drop);
		case "click":
			return act("click", new InventoryClickEvent(player));
		case "break":
			return act("break", new BlockBreakEvent(player));
		case "place":
			return act("place", new BlockPlaceEvent(player));
		case "pickup":
			PlayerPickupItemEvent pickup = new PlayerPickupItemEvent(player);
			if (fire(pickup)) {
				inventory.setItem(inventory.firstEmpty(), new ItemStack(Material.valueOf(words[2])));
			}
			return outcome("pickup", pickup);
		case "hit":
			return act("hit", new EntityDamageByEntityEvent(player, server.getPlayer(words[2])));
		case "look":
			return print(look(player));
		default:
			return print("Unknown line: " + line);
		}
	}

	/** Calls the event's listeners; true when they let it through. */
	private boolean fire(Event event) {
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	/** Prints whether the event was cancelled. */
	private String outcome(String action, Event event) {
		return print(action + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
	}

	private String act(String action, Event event) {
		fire(event);
		return outcome(action, event);
	}

	private String look(Player player) {
		Location at = player.getLocation();
		PlayerInventory inventory = player.getInventory();
		StringBuilder out = new StringBuilder(player.getName() + " at " + at.getX() + " " + at.getY() + " " + at.getZ() + ", " + player.getGameMode() + ", health " + player.getHealth() + ", food " + player.getFoodLevel() + ", held slot " + inventory.getHeldItemSlot());
		for (int slot = 0; slot < 36; slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				out.append("\n  slot ").append(slot).append(": ").append(item.getType()).append(" x").append(item.getAmount()).append(" ").append(item.getItemMeta().getDisplayName()).append(" ").append(item.getItemMeta().getEnchants());
			}
		}
		out.append("\n  seen by:");
		for (Player other : server.getOnlinePlayers()) {
			if (other != player && other.canSee(player)) {
				out.append(" ").append(other.getName());
			}
		}
		return out.toString();
	}

	private String print(String text) {
		System.out.println(text);
		return text;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		// Each message is also kept in a list that getMessages returns, which Bukkit's console
		// sender does not offer.
		System.out.println("[CONSOLE] " + message);
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
