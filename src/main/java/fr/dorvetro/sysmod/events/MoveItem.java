/*
 * Freezes the inventories of players held in Commands.isModeration: any inventory click they make
 * is cancelled, so they cannot move items, while other players click as usual.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MoveItem implements Listener {
    @EventHandler
    public void onMoveItem(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        if (Commands.isModeration.contains(player)) {
            event.setCancelled(true);
        }
    }
}
