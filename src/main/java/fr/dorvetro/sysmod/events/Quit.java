/*
 * When a moderator quits, this undoes their moderation state. They are shown to every online
 * player, set to survival, sent to the world spawn and removed from Commands.isModeration. Players
 * outside that set are not affected.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();

        if (Commands.isModeration.contains(player)) {
            for(Player pls : Bukkit.getOnlinePlayers()){
                pls.showPlayer(player);
            }
            player.setGameMode(GameMode.SURVIVAL);
            player.teleport(player.getWorld().getSpawnLocation());
            // Removing them keeps the shared set from holding a player who is offline.
            Commands.isModeration.remove(player);
            player.sendMessage("§cVous avez quitté l'interface de modération.");
            return;
        }
    }
}
