/*
 * Stops players in the moderation set held in Commands.isModeration from dropping items by
 * cancelling each drop event they trigger, while other players drop normally.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropItem implements Listener {
    @EventHandler
    public void onDropItem(PlayerDropItemEvent event) {
        Player player = event.getPlayer();

        if (Commands.isModeration.contains(player)) {
            event.setCancelled(true);
        }
    }
}
