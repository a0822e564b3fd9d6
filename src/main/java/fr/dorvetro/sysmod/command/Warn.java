package fr.dorvetro.sysmod.command;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /Warn NAME REASON: every word after the name makes the reason.
 */
public class Warn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("sysmod.use")) { //Si le joueur n'a pas la permission
			sender.sendMessage("§cCommande indisponible.");
			return true;
		}

		if (args.length == 0) { //Si aucun joueur est spécifier
			sender.sendMessage("§cVeuillez spécifier un joueur.");
			return true;
		}

		Player target = Bukkit.getServer().getPlayer(args[0]);
		if (target == null) { //Si le joueur n'et pas connecter au serveur
			sender.sendMessage("§cLe joueur spécifier est hors-ligne.");
			return true;
		}

		if (args.length == 1) { //Si aucune raison est spécifier
			sender.sendMessage("§cVeuillez spécifier une raison.");
			return true;
		}

		String reason = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
		target.sendMessage("§cVous avez reçu un avertissement : §f" + reason);
		sender.sendMessage("§aVous avez averti " + target.getName() + ".");
		return true;
	}
}
