/*
 * Runs /mod, which toggles a player in and out of a moderation mode. Entering saves the inventory
 * and block position to per-player YAML files, clears and heals the player, sends them to world
 * spawn and hides them from everyone online. It then switches them to creative mode and hands out
 * a fixed kit. Leaving restores the saved inventory and position, deletes both files, shows the
 * player again and returns them to survival. The two static lists record who is in the mode and
 * who is hidden, /mod vanish toggles hiding only inside the mode, and /mod help prints usage
 * lines.
 */
package fr.dorvetro.sysmod.command;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Commands implements CommandExecutor {

	/**
	 * Static, so membership is shared by every Commands instance and persists between calls;
	 * entering adds the player and leaving removes them.
	 */
	public static ArrayList<Player> isModeration = new ArrayList<Player>();
	/**
	 * Filled on entering moderation mode and emptied on leaving it; /mod vanish flips it in
	 * between, together with each online player's view.
	 */
	public static ArrayList<Player> isVanish = new ArrayList<Player>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("Vous devez être un joueur !");
			return true;
		}

		Player p = (Player) sender;

		if (!p.hasPermission("sysmod.use")) {
			p.sendMessage("§cCommande non disponible.");
			return true;
		}


		if (p.hasPermission("sysmod.use")) { // Si le joueur possède la permission de l'utiliser!

			// Only help and vanish are handled as a single argument; any other word, and the
			// refusal branch of vanish, end at the final return false.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("help")) {
					p.sendMessage("§e§m-----------------------------------------------------");
					p.sendMessage("§a/mod : §fActiver/desactiver l'interface de modération.");
					p.sendMessage("§a/mod vanish : §fDésactiver/réactiver la visibilité envers les joueurs.");
					p.sendMessage("§a/freeze <joueur> : §fFreeze un joueur lors d'une vérification.");
					p.sendMessage("§a/verif <joueur> : §fFaire une vérification sur un joueur.");
					p.sendMessage("§e§m-----------------------------------------------------");
					return true;
				}

				if (args[0].equalsIgnoreCase("vanish")) {
					// Si la personne utilise /mod vanish
					if (isModeration.contains(p)) {
						// hidePlayer and showPlayer act per viewer, so each currently online
						// player is updated in turn; players who join later are not covered by
						// this loop.
						if (isVanish.contains(p)) {
							// Si la personne vient de désactiver le mode Vanish
							isVanish.remove(p);
							for (Player pls : Bukkit.getOnlinePlayers()) {
								pls.showPlayer(p);
							}
							p.sendMessage("§aVous êtes désormais visible!");
							return true;
						} else {
							// si la personne active le mode Vanish
							isVanish.add(p);
							for (Player pls : Bukkit.getOnlinePlayers()) {
								pls.hidePlayer(p);
							}
							p.sendMessage("§aVous êtes désormais invisible!");
							return true;
						}
					} else {
						p.sendMessage("§cVous ne pouvez pas utilisez cet commande si vous n'êtes pas dans l'interface!");
					}

				}
			} else if (args.length == 0) {

				// Leaving moderation mode: the kit is cleared first, so the saved items go into an
				// empty inventory.
				if (isModeration.contains(p)) {
					p.getInventory().clear();

					File finv = new File("plugins//SysMod//Inventory//" + p.getName() + ".yml");
					if (finv.exists()) {
						YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);
						List<?> list = inv.getList("Inventory");
						// The list index is used as the slot number, matching how the list was
						// built from getContents() in slot order.
						for (int i = 0; i < list.size(); ++i) {
							p.getInventory().setItem(i, (ItemStack) list.get(i));
						}
						// Deleting the file matters because entry writes an inventory only when no
						// file exists.
						finv.delete();
					}

					for (Player pls : Bukkit.getOnlinePlayers()) {
						pls.showPlayer(p);
					}
					p.setGameMode(GameMode.SURVIVAL);
					isModeration.remove(p);
					p.sendMessage("§cVous avez quitté l'interface de modération.");
					File floc = new File("plugins//SysMod//Location//" + p.getName() + ".yml");
					YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
					if (floc.exists()) {
						double x = yloc.getDouble("x");
						double y = yloc.getDouble("y");
						double z = yloc.getDouble("z");

						// Zero coordinates, which is also what getDouble returns for missing keys,
						// are treated as no usable position, and the player is sent to spawn.
						if (x == 0 && y == 0 && z == 0) {
							p.teleport(p.getWorld().getSpawnLocation());
						} else {
							// Coordinates were saved as block integers, so a save at 12.7, 64,
							// -3.2 stores 12, 64, -4 and returns the player there. The world used
							// is the one the player is in now.
							p.teleport(new Location(p.getLocation().getWorld(), x, y, z));
						}

						floc.delete();
					}
					// Also removed here, so a player who used /mod vanish inside the mode is not
					// left marked as hidden.
					isVanish.remove(p);
					return true;
				} else {
					// Entering moderation mode.
					ArrayList<ItemStack> list = new ArrayList<>();
					File finv = new File("plugins//SysMod//Inventory//" + p.getName() + ".yml");
					// The inventory is written only when no file exists; an existing file is kept
					// unchanged.
					if (!finv.exists()) {
						try {
							finv.createNewFile();
						} catch (IOException e) {
							p.sendMessage("§cLes dossiers étaient introuvable.. Ils ont été recréer!");
						}
						YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);
						ItemStack[] contents = p.getInventory().getContents();
						for (int i = 0; i < contents.length; ++i) {
							list.add(contents[i]);
						}
						inv.set("Inventory", list);
						try {
							inv.save(finv);
						} catch (IOException e) {
							p.sendMessage("§cErreur!");
						}
					}

					isVanish.add(p);
					File floc = new File("plugins//SysMod//Location//" + p.getName() + ".yml");
					YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
					// The position is saved only when no location file exists, so a leftover file
					// keeps the first saved position. Clearing happens after the inventory was
					// saved above, so nothing is lost.
					if (!floc.exists()) {
						try {
							floc.createNewFile();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						// getBlockX, getBlockY and getBlockZ floor the position to whole block
						// coordinates, which are stored as integers.
						yloc.set("x", p.getLocation().getBlockX());
						yloc.set("y", p.getLocation().getBlockY());
						yloc.set("z", p.getLocation().getBlockZ());
						try {
							yloc.save(floc);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					p.getInventory().clear();
					// Restores food and health to 20.
					p.setFoodLevel(20);
					p.setHealth(20);
					p.teleport(p.getWorld().getSpawnLocation());
					p.sendMessage("§aVous avez rejoint l'interface de modération !");
					isModeration.add(p);

					for (Player pls : Bukkit.getOnlinePlayers()) {
						pls.hidePlayer(p);
					}
				}

				// Only the entering path reaches this point, because the leaving path has already
				// returned; creative mode and the kit are applied after the player is hidden.
				p.setGameMode(GameMode.CREATIVE);

				/*
				 * Debut de la gestion des items
				 */

				// Item 1

				ItemStack kb = new ItemStack(Material.WOOD_SWORD);
				// Each kit item follows the same steps: edit a copy of the stack's ItemMeta, write
				// it back with setItemMeta, then place the stack in a fixed slot. Edits to the
				// meta have no effect until it is written back.
				ItemMeta kbM = kb.getItemMeta();
				// The true flag skips the normal level limit, which is what allows levels such as
				// Knockback 5 and Sharpness 10.
				kbM.addEnchant(Enchantment.DURABILITY, 3, true); // Magie
				kbM.addEnchant(Enchantment.KNOCKBACK, 5, true); // Magie
				kbM.setDisplayName("§6Test de recul §7(Niv.5)"); // Nom
				kb.setItemMeta(kbM);
				p.getInventory().setItem(0, kb);

				// Item 2

				ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE);
				ItemMeta pickaxeM = pickaxe.getItemMeta();
				pickaxeM.addEnchant(Enchantment.DIG_SPEED, 10, true); // Magie
				pickaxeM.addEnchant(Enchantment.DURABILITY, 3, true); // Magie
				pickaxeM.setDisplayName("§eEfficacité §7(Niv.10)"); // Nom
				pickaxe.setItemMeta(pickaxeM);
				p.getInventory().setItem(1, pickaxe);

				// Item 3

				ItemStack sword = new ItemStack(Material.IRON_SWORD);
				ItemMeta swordM = sword.getItemMeta();
				swordM.addEnchant(Enchantment.DURABILITY, 3, true); // Magie
				swordM.addEnchant(Enchantment.DAMAGE_ALL, 10, true); // Magie
				swordM.setDisplayName("§bEpée tranchant §7(Niv.10)"); // Nom
				sword.setItemMeta(swordM);
				p.getInventory().setItem(2, sword);

				// Item 4

				ItemStack rtp = new ItemStack(Material.DIAMOND);
				ItemMeta rtpM = rtp.getItemMeta();
				// Pas de magie
				rtpM.setDisplayName("§6Téléportation aléatoire");
				rtp.setItemMeta(rtpM);
				// Slot 3 is left empty; the diamond and the name tag go in slots 4 and 5.
				p.getInventory().setItem(4, rtp);

				// Item 5

				ItemStack vanish = new ItemStack(Material.NAME_TAG);
				ItemMeta vanishM = vanish.getItemMeta();
				// Pas de magie
				vanishM.setDisplayName("§3Visibilité");
				vanish.setItemMeta(vanishM);
				p.getInventory().setItem(5, vanish);
				return true;
			}
		}
		// A false result makes Bukkit show the command's usage text.
		return false;
	}
}
