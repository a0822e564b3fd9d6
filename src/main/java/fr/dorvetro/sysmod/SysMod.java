/*
 * Bootstraps the plugin and runs the freeze feature. On enable it creates the Location and
 * Inventory data folders, stores itself as a static singleton, binds the command executors and
 * registers the listeners. The freeze command adds or removes a target's name in the frozen list.
 * The move listener, registered through registerEvents(this, this), reads that list and sends each
 * frozen player back to where their move started.
 */
package fr.dorvetro.sysmod;

import fr.dorvetro.sysmod.command.ClearChat;
import fr.dorvetro.sysmod.command.Commands;
import fr.dorvetro.sysmod.command.MuteChat;
import fr.dorvetro.sysmod.command.VanishCommand;
import fr.dorvetro.sysmod.command.Warn;
import fr.dorvetro.sysmod.events.DropItem;
import fr.dorvetro.sysmod.events.MoveItem;
import fr.dorvetro.sysmod.events.MuteChatHandler;
import fr.dorvetro.sysmod.events.PlayerJoin;
import fr.dorvetro.sysmod.events.PvP;
import fr.dorvetro.sysmod.events.Quit;
import fr.dorvetro.sysmod.events.RandomTP;
import fr.dorvetro.sysmod.events.Reload;
import fr.dorvetro.sysmod.events.TakeDropItem;
import fr.dorvetro.sysmod.events.VanishItem;
import fr.dorvetro.sysmod.events.noBreak;
import fr.dorvetro.sysmod.events.noPlace;
import fr.dorvetro.sysmod.utils.VanishManager;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SysMod extends JavaPlugin implements Listener {

	/**
	 * Assigned in onEnable, so getInstance returns null before the plugin is enabled and the most
	 * recently enabled instance afterwards.
	 */
	public static SysMod instance;

	public static SysMod getInstance() {
		return instance;
	}

	/**
	 * Creates both folders relative to the server's working directory when they are absent; mkdirs
	 * also creates a missing SysMod parent. The /mod command writes per-player YAML files into
	 * these folders, and createNewFile throws when the parent folder does not exist, which is why
	 * onEnable runs this first.
	 */
	public static void checkFileExist() {
		File locationFolder = new File("plugins//SysMod//Location");
		File inventoryFolder = new File("plugins//SysMod//Inventory");
		if (!locationFolder.exists()) {
			locationFolder.mkdirs();
		}
		if (!inventoryFolder.exists()) {
			inventoryFolder.mkdirs();
		}
	}

	@Override
	public void onEnable() {
		checkFileExist();
		instance = this;
		// getCommand returns null for a name that is not declared in the plugin descriptor, so
		// each command bound here must be declared there or this line throws.
		this.getCommand("mod").setExecutor(new Commands());
		this.getCommand("Vanish").setExecutor(new VanishCommand());
		this.getCommand("ClearChat").setExecutor(new ClearChat());
		this.getCommand("MuteChat").setExecutor(new MuteChat());
		this.getCommand("Warn").setExecutor(new Warn());
		// This class handles freeze itself, through the onCommand override below.
		this.getCommand("freeze").setExecutor(this);
		// Registering this instance is what lets onPlayerMove receive events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new DropItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Quit(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new Reload(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new RandomTP(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new TakeDropItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new noBreak(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new noPlace(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new MoveItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new VanishManager(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new VanishItem(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new PvP(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new MuteChatHandler(), this);

	}

	

	@Override
	public void onDisable() {
	}
	
	/**
	 * Holds player names rather than Player objects, and lives only in memory, so every player is
	 * unfrozen after a restart.
	 */
	ArrayList<String> frozen = new ArrayList<String>();
	private int freezeTimer;
		
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		
		if(frozen.contains(player.getName())){
			// Setting the destination back to the origin cancels this move's position and view
			// change together. The warning is sent on every move event, so it repeats for as long
			// as the frozen player keeps trying to move.
			event.setTo(event.getFrom());
			this.freezeTimer = 10;
			player.sendMessage("§cVous êtes freeze!");
		}
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("freeze")){
				// Permission is checked before sender type, so a console without the permission
				// gets the unavailable message, not the must-be-a-player one.
				if(!sender.hasPermission("sysmod.use")){ //Si le joueur n'a pas la permission
					sender.sendMessage("§cCommande indisponible.");
					return true;
				}

				if(!(sender instanceof Player)){ //Si celui qui l'utilise n'et pas un joueur
					sender.sendMessage("§cVous devez être un joueur.");
					return true;
				}
				
				if(args.length == 0){ //Si aucun joueur est spécifier par le joueur
					sender.sendMessage("§cVeuillez spécifier un joueur.");
					return true;
				}
				
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target==null){ //Si le joueur n'et pas connecter au serveur
					sender.sendMessage("§cLe joueur spécifier est hors-ligne.");
					return true;
				}
				
				// This is a reference comparison; the sender is known to be a Player because of
				// the check above.
				if(target==sender){
					sender.sendMessage("§cVous ne pouvez pas vous freeze vous même.");
					return true;
				}
				
				// A second use on the same name unfreezes, so the command toggles: the first
				// /freeze on a target adds the name and the next one removes it.
				if(frozen.contains(target.getName())){
					frozen.remove(target.getName());
					target.sendMessage("§aVous avez été unfreeze!");
					return true;
				}
				
				frozen.add(target.getName());
				target.sendMessage("§cVous avez été freeze!");
				return true;
		}
		// Reached only for commands other than freeze that are routed to this executor; Bukkit
		// then shows that command's usage text.
		return false;
	}
}
