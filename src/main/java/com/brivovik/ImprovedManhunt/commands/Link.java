/*
 * Handles the /link command, which turns the "speedSneak" setting in the plugin's config file on
 * or off and saves it. A change is accepted only if the hunt has not started (HuntCmd.hasStarted
 * is false), there are exactly two arguments, the first is "speedSneak" in any case, and
 * Main.detectedSpeedSneak is set. Every rejected path sends the usage line and then reports the
 * current link state through wrongCommandSpeedSneak.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Link implements CommandExecutor{

	/**
	 * Reads the saved config flag rather than any in-memory state, so it reports the last saved or
	 * loaded value; the reply goes only to the caller and is not broadcast.
	 */
	private static void wrongCommandSpeedSneak(CommandSender p) {
    	if(CustomConfig.getFileConfig().getBoolean("speedSneak")) {
    		p.sendMessage(ChatColor.GREEN + "[Improved Manhunt] currently linked with [Speed Sneak]");
    	}
    	else
    		p.sendMessage(ChatColor.AQUA + "[Improved Manhunt] currently not linked with [Speed Sneak]");
	}
	
	public static void startLink(CommandSender sender, String[] args){
			if(!HuntCmd.hasStarted) {
			if(args.length != 2) {
				sender.sendMessage(ChatColor.RED + "Incorrect command: usage is /link (speedsneak) (true/false)");
				wrongCommandSpeedSneak(sender);
			}
			else if(args[0].equalsIgnoreCase("speedSneak")) {
				// When Main.detectedSpeedSneak is false, the command gets the same usage reply as
				// a malformed call and the config is left unchanged.
				if(Main.detectedSpeedSneak) {
					// Both "true" and "enable" turn the link on, in any case; a successful change
					// is broadcast to every player.
					if(args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("enable")) {
						CustomConfig.getFileConfig().set("speedSneak", true);
						CustomConfig.saveFile();
						Bukkit.broadcastMessage(ChatColor.GREEN + "[Improved Manhunt] linked with [Speed Sneak]!");
						Bukkit.broadcastMessage(ChatColor.GOLD + "When a Speedrunner sneaks, a random Hunter will get Speed X for the duration of the sneak!");
					}
					else if(args[1].equalsIgnoreCase("false") || args[1].equalsIgnoreCase("disable")) {
						CustomConfig.getFileConfig().set("speedSneak", false);
						CustomConfig.saveFile();
						Bukkit.broadcastMessage(ChatColor.AQUA + "[Improved Manhunt] unlinked with [Speed Sneak]!");
						Bukkit.broadcastMessage(ChatColor.GOLD + "When a Speedrunner sneaks, Hunters will not be affected!");
					}
					else {
						sender.sendMessage(ChatColor.RED + "Incorrect command: usage is /link (speedsneak) (true/false)");
						wrongCommandSpeedSneak(sender);
					}
				}
				else {
					sender.sendMessage(ChatColor.RED + "Incorrect command: usage is /link (speedsneak) (true/false)");
					wrongCommandSpeedSneak(sender);
				}
			}
			else
			{
				sender.sendMessage(ChatColor.RED + "Incorrect command: usage is /link (speedsneak) (true/false)");
				wrongCommandSpeedSneak(sender);
				
			}
		}
		else {
			sender.sendMessage(ChatColor.RED + "Sorry, this cannot be changed when the game is ongoing!");
			wrongCommandSpeedSneak(sender);
		}
	}
	
	
		
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("link")) {
			startLink(sender, args);
		}
		return true;
	}

}
