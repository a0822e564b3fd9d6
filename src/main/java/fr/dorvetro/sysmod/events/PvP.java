/*
 * Limits the damage that moderators deal. A hit from a player in Commands.isModeration is
 * cancelled unless they hold a wooden or iron sword, the two weapons in the kit.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PvP implements Listener {
    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player)) {
            return;
        }
        if (!(Commands.isModeration.contains(event.getDamager()))) {
            return;
        }

        // This clears any earlier cancellation when the target is a player, and the sword check
        // below can still cancel the hit again.
        if (event.getEntity() instanceof Player) {
            event.setCancelled(false);
        }

        Player damager = (Player) event.getDamager();

        if (Commands.isModeration.contains(damager) && damager.getItemInHand().getType() != Material.WOOD_SWORD && damager.getItemInHand().getType() != Material.IRON_SWORD) {
            damager.setLastDamage(0);
            event.setCancelled(true);
        }

    }
}
