// Stand-in for the Bukkit API, written for this project.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;

/** A plug-in's main class, created by Server.load from plugin.yml's main. */
public abstract class JavaPlugin implements CommandExecutor {
	public void onEnable() {
	}

	public void onDisable() {
	}

	/** The command declared in plugin.yml under this name, ignoring case; null for an undeclared one. */
	public PluginCommand getCommand(String name) {
		return Bukkit.getServer().getCommand(name);
	}
}
