/*
 * When an operator types /reload or /rl, this applies the same restore as on join before the
 * command runs. A saved position file under plugins/SysMod teleports them back and sets survival
 * mode. A saved inventory file refills their slots in list order. Each file is deleted after use.
 * The match ignores only case, so a command typed with arguments skips the restore.
 */
package fr.dorvetro.sysmod.events;

import java.io.File;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemStack;

public class Reload implements Listener {

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        if (player.isOp() && (event.getMessage().equalsIgnoreCase("/reload") || event.getMessage().equalsIgnoreCase("/rl"))) {
            File floc = new File("plugins//SysMod//Location//" + player.getName() + ".yml");
            final YamlConfiguration yloc = YamlConfiguration.loadConfiguration(floc);
            if (floc.exists()) {
                double x = yloc.getDouble("x");
                double y = yloc.getDouble("y");
                double z = yloc.getDouble("z");
                // The player's current world is used, since the file stores only x, y and z.
                player.teleport(new Location(player.getLocation().getWorld(), x, y, z));
                floc.delete();

                player.setGameMode(GameMode.SURVIVAL);
            }

            File finv = new File("plugins//SysMod//Inventory//" + player.getName() + ".yml");
            if (finv.exists()) {

                player.getInventory().clear();
                YamlConfiguration inv = YamlConfiguration.loadConfiguration(finv);

                List<?> list = inv.getList("Inventory");

                // Index i of the saved list goes into slot i, and an empty list leaves the
                // inventory cleared.
                for (int i = 0; i < list.size(); i++) {
                    player.getInventory().setItem(i, (ItemStack) list.get(i));
                }

                finv.delete();
                player.setGameMode(GameMode.SURVIVAL);
            }
        }
    }
}
