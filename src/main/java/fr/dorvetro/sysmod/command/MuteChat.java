package fr.dorvetro.sysmod.command;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /MuteChat: turns the chat off and on again. MuteChatHandler refuses the chat while
 * isMute is set.
 */
public class MuteChat implements CommandExecutor {

	public static boolean isMute = false;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("sysmod.use")) { //Si le joueur n'a pas la permission
			sender.sendMessage("§cCommande indisponible.");
			return true;
		}

		isMute = !isMute;
		for (Player pls : Bukkit.getOnlinePlayers()) {
			pls.sendMessage(isMute ? "§cLe chat a été désactivé." : "§aLe chat a été réactivé.");
		}
		return true;
	}
}
