/*
 * Handles /track (player), which gives a Hunter a compass named after a Speedrunner. It works only
 * while HuntCmd.hasStarted is true, only for player senders, and only for players whose UUID is
 * not in Speedrunner.speedrunners; the target must be online and on that list.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Track implements CommandExecutor{

	/**
	 * Set when a matching Speedrunner is found during the current call and cleared at its end, so
	 * it carries the result only from the loop to the error check.
	 */
	private static boolean changed = false;
	
	public static void startTrack(CommandSender sender, String[] args) {
		if(!HuntCmd.hasStarted) {
			sender.sendMessage(ChatColor.RED + "You can only use this command when the game is ongoing!");
		}
		else {
			if(sender instanceof Player) {
				boolean hunter = true;
				for(UUID u : Speedrunner.speedrunners) {
					if(u.equals(((Player) sender).getUniqueId())){
							hunter = false;
							break;
					}
				}
				if(!hunter)
						sender.sendMessage(ChatColor.RED + "Only Hunters can track Speedrunners!");
					else {
						if(args.length != 1) 
							sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /track (Player)");
						else {
							Player targetPlayer = Bukkit.getPlayerExact(args[0]);
							if(targetPlayer != null) {

								for(UUID pla : Speedrunner.speedrunners) {
									if(targetPlayer.getUniqueId().equals(pla)) {
										Player player = (Player) sender;
										ItemStack item = new ItemStack(Material.COMPASS);
										ItemMeta meta = item.getItemMeta();
										// The compass name is taken from speedrunnerNames at the
										// same index as the UUID, which depends on Speedrunner
										// keeping both lists aligned; a target at index 1 gets the
										// name at index 1 followed by " Tracker".
										meta.setDisplayName(Speedrunner.speedrunnerNames.get(Speedrunner.speedrunners.indexOf(pla)) + " Tracker");
										List<String> lore = new ArrayList<String>();
										lore.add("Right click to change target tracked.");
										meta.setLore(lore);
										item.setItemMeta(meta);
										// Every compass stack in the Hunter's inventory is removed
										// first, so only the new tracker is left.
										player.getInventory().remove(Material.COMPASS);
										player.getInventory().addItem(item);
										changed = true;
										// The autoCompass setting changes only which instruction
										// the Hunter is shown; the target is online here, since it
										// was just found by exact name.
										if(CustomConfig.getFileConfig().getBoolean("autoCompass"))
											player.sendMessage("Staring tracking of " + Bukkit.getPlayer(pla).getDisplayName());
										else
											player.sendMessage("Left click to track " + Bukkit.getPlayer(pla).getDisplayName());
									}
								}
								if(!changed)
									sender.sendMessage(ChatColor.RED + "Sorry, it seems that " + targetPlayer.getName() + " is not a Speedrunner!");
								changed = false;
							}
							else {
								sender.sendMessage(ChatColor.RED + "Sorry, this Player does not seem to be online.");
							}	
						}
					}
				}
			
		
			else
			System.out.println(ChatColor.RED + "Sorry, the Console cannot use this command!");
		}
		
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("track")) {
			startTrack(sender, args);
		}
		return true;
	}

}
