/*
 * Handles /roles by listing the names in Speedrunner.speedrunnerNames in the order they were
 * added.
 */
package com.brivovik.ImprovedManhunt.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Roles implements CommandExecutor{

public static void startRoles(CommandSender sender) {
		
		
		// The console gets the list on standard output, a non-operator player sees it privately,
		// and an operator's request is broadcast to every online player; an empty team prints only
		// the heading.
		if(!(sender instanceof Player)){
			System.out.println("List of Speedrunners: ");
			for(String s : Speedrunner.speedrunnerNames) {
				System.out.println(ChatColor.AQUA + s);
		
			}
		}
		else if(!sender.isOp()){
			sender.sendMessage("List of Speedrunners: ");
			for(String s : Speedrunner.speedrunnerNames) {
				sender.sendMessage(ChatColor.AQUA + s);
			}

		}
		else{
			Bukkit.broadcastMessage("List of Speedrunners: ");
			for(String s : Speedrunner.speedrunnerNames) {
				Bukkit.broadcastMessage(ChatColor.AQUA + s);
			}
		}
	}


	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("roles")) {
			startRoles(sender);
		}
		return true;
	}

}
