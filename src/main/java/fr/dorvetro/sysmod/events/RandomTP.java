/*
 * Lets a moderator in Commands.isModeration who holds a diamond teleport to a random player. The
 * diamond named as in the kit picks from everyone online, but only on a click that is not a left
 * click. Any other diamond picks among players below y 20.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.Commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class RandomTP implements Listener {
    @EventHandler
    public boolean onRandomTeleport(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if (Commands.isModeration.contains(player)) {
            if(player.getItemInHand().getType().equals(Material.DIAMOND)){
                if("§6Téléportation aléatoire".equals(player.getItemInHand().getItemMeta().getDisplayName())){
                    // Left clicks end here without a teleport, so only right clicks and physical
                    // actions reach the draw.
                    if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)){
                        return true;
                    }
                    // The moderator is online, so the size is at least 1. With 3 players online,
                    // nextInt(3) gives 0, 1 or 2, which is used as an index into the array of
                    // online players.
                    int rand = new Random().nextInt(Bukkit.getOnlinePlayers().size());
                    Player chosenPlayer = (Player) Bukkit.getOnlinePlayers().toArray()[rand];
                    // Only one redraw happens, so the moderator can still be picked and teleported
                    // onto themself. If they are alone online, that is the only possible outcome.
                    if(player.equals(chosenPlayer)){
                        rand = new Random().nextInt(Bukkit.getOnlinePlayers().size());
                        chosenPlayer = (Player) Bukkit.getOnlinePlayers().toArray()[rand];
                    }
                    player.teleport(chosenPlayer);
                    player.sendMessage("§aTéléportation effectuée");
                    return true;
                }
                // Only a diamond without that name reaches here. Players below y 20 are pooled
                // and one is drawn the same way. An empty pool only sends the message.
                List<Player> players = new ArrayList<Player>();
                for (Player addPlayer : Bukkit.getOnlinePlayers()) {
                    if (addPlayer.getLocation().getY() < 20) {
                        players.add(addPlayer);
                    }
                }
                if (players.size() > 0) {
                    int rand = new Random().nextInt(players.size());
                    Player chosenPlayer = players.get(rand);
                    if (player.equals(chosenPlayer)) {
                        rand = new Random().nextInt(players.size());
                        chosenPlayer = players.get(rand);
                    }
                    player.teleport(chosenPlayer);
                    // A teleport through this branch sends no message, unlike the case where the
                    // pool is empty.
                    return false;
                } else {
                    player.sendMessage("§aTéléportation effectuée");
                }
                return true;
            }
        }
        return false;
    }
}
