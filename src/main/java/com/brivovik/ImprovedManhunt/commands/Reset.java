/*
 * Handles /resethunt, which empties the Speedrunner team and takes a compass from online players.
 * It acts only when no hunt is running and the sender is an operator; any other caller gets no
 * reply.
 */
package com.brivovik.ImprovedManhunt.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Reset implements CommandExecutor{

	
	public static void startReset(CommandSender sender) {
		if(!HuntCmd.hasStarted) {
			if(sender.isOp()) {
				for(Player p : Bukkit.getOnlinePlayers()) {
					// removeItem with a fresh one-count compass takes away at most one matching
					// compass per player; display and tab-list names are restored only for players
					// who held a compass.
					if(p.getInventory().contains(Material.COMPASS)) {
						ItemStack newCompass = new ItemStack(Material.COMPASS);
						p.getInventory().removeItem(newCompass);
						p.setDisplayName(p.getName());
						p.setPlayerListName(p.getName());
					
					}
				}
				Speedrunner.speedrunners.clear();
				Speedrunner.speedrunnerNames.clear();
				Speedrunner.speedrunnerCount = 0;
				Bukkit.broadcastMessage(ChatColor.GOLD + "All teams reset as reset command was sent.");
			}
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("resethunt")) {
			startReset(sender);
		}
		return true;
	}

}
