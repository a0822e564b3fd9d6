package fr.dorvetro.sysmod.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor for /Vanish, the same toggle as /mod vanish, with its checks and messages.
 */
public class VanishCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return new Commands().onCommand(sender, cmd, label, new String[] { "vanish" });
	}
}
