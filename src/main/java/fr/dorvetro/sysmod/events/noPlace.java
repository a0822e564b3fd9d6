/*
 * Cancels every block placement by a player in Commands.isModeration, so moderators cannot build,
 * while other players place blocks normally.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class noPlace implements Listener {
    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();

        if (Commands.isModeration.contains(player)) {
            event.setCancelled(true);
        }
    }
}
