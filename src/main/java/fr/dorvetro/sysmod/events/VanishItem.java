/*
 * Turns a right click with the kit's vanish name tag into /mod vanish for players in
 * Commands.isModeration. Left clicks, other items and players outside the interface do nothing.
 * The command runs as the player, so /mod vanish's own checks and messages apply.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class VanishItem implements Listener {
    @EventHandler
    public void onVanishItem(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // The tests stop at the first false one, so getItemMeta is read only for a name tag held
        // by a moderator who right-clicked.
        ItemStack item = player.getItemInHand();

        // A moderator's right click with the kit's name tag (slot 5) is the same as /mod vanish.
        if (Commands.isModeration.contains(player) && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)
                && item.getType() == Material.NAME_TAG && "§3Visibilité".equals(item.getItemMeta().getDisplayName())) {
            // performCommand takes the line without its slash, as it follows the "/".
            player.performCommand("mod vanish");
        }
    }
}
