/*
 * Handles /speedfeathers, which stores how many speed feathers each Speedrunner is given under the
 * "speedFeathers" config key. Operators and non-player senders such as the console may change it,
 * and every rejected call repeats the currently saved value.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpeedFeathers implements CommandExecutor{

	
	/**
	 * Succeeds only when Integer.parseInt accepts the text, so "12" and "-3" pass, while "1.5", an
	 * empty string and values beyond the int range such as "2147483648" fail.
	 */
	private static boolean isInterger(String s) {
		try {
			Integer.parseInt(s);
		}catch(NumberFormatException e) {
			return false;
		}
		return true;
			
	}
	
	public static void startSpeedfeathers(CommandSender sender, String[] args) {
		if(sender.isOp()||!(sender instanceof Player)) {
			if(args.length != 1) {
				sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /speedfeathers (whole number)");
				sender.sendMessage(ChatColor.AQUA + "Number of Speedfeathers unchanged, currently at " + CustomConfig.getFileConfig().getInt("speedFeathers"));
			}
			else if(!isInterger(args[0])) {
				sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /speedfeathers (whole number)");
				sender.sendMessage(ChatColor.AQUA + "Number of Speedfeathers unchanged, currently at " + CustomConfig.getFileConfig().getInt("speedFeathers"));
			}
			else {
				Integer num = Integer.parseInt(args[0]);
				// Negative numbers pass the parse check and are refused here, so the stored count
				// is always zero or more; for example "0" is saved and broadcast, while "-3" is
				// refused.
				if(num >= 0) {
					CustomConfig.getFileConfig().set("speedFeathers", num);
					CustomConfig.saveFile();
					Bukkit.broadcastMessage(ChatColor.GREEN + "Speedrunners are now given " + num + " speed feathers each!");
				}
				else {
					sender.sendMessage(ChatColor.RED + "Sorry, you need to enter a whole number (includes 0)");
					sender.sendMessage(ChatColor.AQUA + "Number of Speedfeathers unchanged, currently at " + CustomConfig.getFileConfig().getInt("speedFeathers"));
				}
			}
			
		}
		else {
			sender.sendMessage(ChatColor.RED + "You do not have permission to set the number of speedfeathers!");
			sender.sendMessage(ChatColor.AQUA + "Number of Speedfeathers unchanged, currently at " + CustomConfig.getFileConfig().getInt("speedFeathers"));
		}
	}
	
		@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Unlike the other command handlers in this package, this name comparison is
		// case-sensitive.
		if(cmd.getName().equals("speedfeathers")) 
			startSpeedfeathers(sender, args);
		return true;
	}

}
