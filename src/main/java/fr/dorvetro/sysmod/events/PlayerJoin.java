/*
 * On join, restores state saved per player name under plugins/SysMod. A saved position file
 * teleports the player back, sets survival mode and applies vanish visibility. A saved inventory
 * file refills their slots in list order. Each file is deleted once applied, so the restore
 * happens only once per saved file. Every current moderator is then hidden from the joining
 * player.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;
import fr.dorvetro.sysmod.utils.VanishManager;

import java.io.File;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        File floc = new File("plugins//SysMod//Location//" + player.getName() + ".yml");
        final YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);

        if (floc.exists()) {
            double x = yloc.getDouble("x");
            double y = yloc.getDouble("y");
            double z = yloc.getDouble("z");
            player.teleport(new Location(player.getWorld(), x, y, z));
            floc.delete();

            player.setGameMode(GameMode.SURVIVAL);

            // Holders of sysmod.use get vanished players shown and everyone else gets them hidden.
            // This step runs only when a position file existed.
            if (player.hasPermission("sysmod.use")) {
                for (Player vanished : VanishManager.getInstance().listInVanish()) {
                    player.showPlayer(vanished);
                }
            } else {
                for (Player vanished : VanishManager.getInstance().listInVanish()) {
                    player.hidePlayer(vanished);
                }
            }
        }

        File finv = new File("plugins//SysMod//Inventory//" + player.getName() + ".yml");
        if (finv.exists()) {
            player.getInventory().clear();
            YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);

            List<?> list = inv.getList("Inventory");

            // Index i of the saved list goes into slot i, so the saved order must match the slot
            // order.
            for (int i = 0; i < list.size(); i++) {
                player.getInventory().setItem(i, (ItemStack) list.get(i));
            }

            finv.delete();
            player.setGameMode(GameMode.SURVIVAL);
        }

        // This runs on every join, whether or not any file existed, so moderators stay hidden from
        // each newcomer.
        for (Player moderator : Commands.isModeration) {
            player.hidePlayer(moderator);
        }
    }
}
