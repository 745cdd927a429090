/*
 * Handles /speedrunner add|remove (player) and holds the team state the other commands read.
 * speedrunners holds UUIDs, speedrunnerNames holds the matching names at the same index, and
 * speedrunnerCount tracks their size. Track relies on that index pairing to name compasses, and
 * Reset clears all three together, so any change here must update the three in step. Team changes
 * are refused once HuntCmd.hasStarted is true, and a first argument other than add or remove gets
 * no reply.
 */
package com.brivovik.ImprovedManhunt.commands;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Speedrunner implements CommandExecutor {

	/**
	 * These flags are shared across calls; each branch sets its flag back to its default (true or
	 * false) after use, so the next command starts fresh.
	 */
	private static boolean allowAdd = true, didRemove = false;
	public static ArrayList<UUID> speedrunners = new ArrayList<UUID>();
	public static ArrayList<String> speedrunnerNames = new ArrayList<String>();
	public static int speedrunnerCount = 0;
	
	public static void startSpeedrunner(CommandSender sender, String[] args) {
		
		if(!HuntCmd.hasStarted) {
		 	if(args.length != 2) {
		 		sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /speedrunner (add/remove) (player)");
		 	}
		 	else if(args[0].equalsIgnoreCase("add")){
	
		 		Player tempRunner = Bukkit.getPlayerExact(args[1]);
		 		String tempRunnerName = args[1];
		 		if(tempRunner != null) {
			 		// Duplicates are found by comparing the typed name to stored names without
			 		// regard to case, so "steve" is refused once "Steve" is on the team.
			 		for(String s : speedrunnerNames) {
			 			if(s.equalsIgnoreCase(tempRunnerName)) {
			 				allowAdd = false;
			 				break;	
			 			}
			 		}
			 		if(allowAdd) {
						speedrunners.add(tempRunner.getUniqueId());
						// The stored name comes from the player object, so it keeps the server's
						// capitalisation even when the command was typed differently.
						speedrunnerNames.add(tempRunner.getName());
						speedrunnerCount++;
						Bukkit.broadcastMessage(ChatColor.AQUA + tempRunnerName + " has joined team Speedrunners!");
						Bukkit.broadcastMessage("List of Speedrunners:");
						for(String s : speedrunnerNames) {
							Bukkit.broadcastMessage(ChatColor.AQUA + s);
						}
			 		}
					else
						sender.sendMessage(ChatColor.RED + "The Speedrunner " + tempRunnerName + " has already been added!");
			 		allowAdd = true;
		 		}
		 		else
		 			sender.sendMessage(ChatColor.RED  + tempRunnerName + " is not online!");
		 	}
			else if(args[0].equalsIgnoreCase("remove")) {
				Player tempRunner = Bukkit.getPlayerExact(args[1]);
		 		String tempRunnerName = args[1];
		 		if(tempRunner != null) {
					for(UUID u : speedrunners) {
						if(u.equals(tempRunner.getUniqueId())) {
							didRemove = true;
							break;
						}
					}	
					if(!didRemove) {
						sender.sendMessage(ChatColor.RED + tempRunnerName + "is not a Speedrunner, and thus cannot be removed!");
					}
					else {
						// Removal is by value: the UUID and the player's exact name are each
						// dropped from their own list, which keeps the two lists aligned.
						speedrunners.remove(tempRunner.getUniqueId());
						speedrunnerNames.remove(tempRunner.getName());
						speedrunnerCount--;
						Bukkit.broadcastMessage(ChatColor.AQUA + tempRunnerName + " has left team Speedrunners!");
						Bukkit.broadcastMessage("List of Speedrunners:");
						for(String s : speedrunnerNames) {
							Bukkit.broadcastMessage(ChatColor.AQUA + s);
						}
					}
		 		}
		 		else{
		 			sender.sendMessage(ChatColor.RED + tempRunnerName + " is not online!");
		 		}
				didRemove = false;

			}
		 	
		}
		else {
			sender.sendMessage(ChatColor.RED + "Sorry, you cannot add or remove Speedrunners when game is ongoing!");
			Bukkit.broadcastMessage("List of Speedrunners:");
			for(String s : speedrunnerNames) {
				Bukkit.broadcastMessage(ChatColor.AQUA + s);
		}
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("speedrunner")) {
			startSpeedrunner(sender, args);
		}
		return true;
	}

}
