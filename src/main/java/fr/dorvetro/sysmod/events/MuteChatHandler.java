/*
 * Listens for chat and, while /MuteChat has set MuteChat.isMute, cancels each message from a
 * player without sysmod.use and tells that player why; with the flag off, it lets all chat
 * through.
 */
package fr.dorvetro.sysmod.events;

import fr.dorvetro.sysmod.command.MuteChat;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteChatHandler implements Listener {
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // While the chat is muted, only holders of sysmod.use may still talk.
        if (MuteChat.isMute && !player.hasPermission("sysmod.use")) {
            // Cancelling drops the message for everyone, so the sender gets a notice.
            event.setCancelled(true);
            player.sendMessage("§cLe chat est désactivé.");
        }
    }
}
