package fr.dorvetro.sysmod.command;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /ClearChat: pushes every online player's chat out of sight with empty lines.
 */
public class ClearChat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("sysmod.use")) { //Si le joueur n'a pas la permission
			sender.sendMessage("§cCommande indisponible.");
			return true;
		}

		for (Player pls : Bukkit.getOnlinePlayers()) {
			for (int i = 0; i < 100; i++) {
				pls.sendMessage("");
			}
			pls.sendMessage("§aLe chat a été nettoyé par " + sender.getName() + ".");
		}
		return true;
	}
}
