package fr.dorvetro.sysmod.utils;

import fr.dorvetro.sysmod.command.Commands;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Gives access to the players in vanish. The list is the one that /mod vanish keeps in Commands.
 */
public class VanishManager implements Listener {

	private static VanishManager instance;

	public VanishManager() {
		instance = this;
	}

	public static VanishManager getInstance() {
		return instance;
	}

	public List<Player> listInVanish() {
		return Commands.isVanish;
	}
}
