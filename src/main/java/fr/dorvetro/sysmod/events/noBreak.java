/*
 * Stops moderators in Commands.isModeration from breaking blocks unless they hold an iron pickaxe
 * that has both Unbreaking and Efficiency, as the kit pickaxe does. Other players break blocks
 * normally.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class noBreak implements Listener {
    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if (Commands.isModeration.contains(player)) {
            event.setCancelled(true);
        }

        if (Commands.isModeration.contains(player)) {
            // Only the type and the two enchantments are checked, so any matching iron pickaxe
            // allows breaking, whatever its name or enchantment levels.
            if (player.getInventory().getItemInHand().getType() == Material.IRON_PICKAXE && player.getInventory().getItemInHand().getItemMeta().hasEnchant(Enchantment.DURABILITY) && player.getInventory().getItemInHand().getItemMeta().hasEnchant(Enchantment.DIG_SPEED)) {
                event.setCancelled(false);
                if (!event.isCancelled()) {
                    return;
                }
            }
        }
    }
}
