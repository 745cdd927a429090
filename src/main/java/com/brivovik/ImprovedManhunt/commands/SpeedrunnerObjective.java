/*
 * Handles /speedrunnerobjective, which picks the Speedrunners' goal from four boolean config keys:
 * beatDragon, killBlaze, beatWither and reachNether. Each accepted choice writes all four keys,
 * sets only the chosen one to true and then saves the file, so after any successful call exactly
 * one objective is on. Changes need an operator and are blocked while HuntCmd.hasStarted is true;
 * most rejected calls also announce the current objective.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SpeedrunnerObjective implements CommandExecutor{


    /**
     * Checks the keys in a fixed order and announces only the first one that is true, so if
     * several were set by hand, beatDragon wins over killBlaze, and so on; if none is true,
     * nothing is sent. The message is broadcast to all players, not just the caller.
     */
    public static void wrongCommandObjective() {
        if(CustomConfig.getFileConfig().getBoolean("beatDragon")) {
            Bukkit.broadcastMessage(ChatColor.GREEN + "Speedrunner objective unchanged, currently set to beating Ender Dragon");
        }else if(CustomConfig.getFileConfig().getBoolean("killBlaze")) {
            Bukkit.broadcastMessage(ChatColor.GOLD + "Speedrunner objective unchanged, currently set to killing a Blaze.");
        }else if (CustomConfig.getFileConfig().getBoolean("beatWither")) {
            Bukkit.broadcastMessage(ChatColor.AQUA + "Speedrunner objective unchanged, currently set to killing a Wither");
        }else if (CustomConfig.getFileConfig().getBoolean("reachNether")) {
            Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Speedrunner objective unchanged, currently set to advancement \"We Need to Go Deeper\".");
        }
    }


	public static void startSpeedrunnerObjective(CommandSender sender, String[] args) {
		// The running-game check comes before the operator check, so a non-operator who calls
		// during a game sees the game message and the current objective.
		if(HuntCmd.hasStarted) {
			sender.sendMessage(ChatColor.RED + "Cannot change Speedrunner objective when game is ongoing.");
			wrongCommandObjective();
		}
		else if(!sender.isOp()){
			sender.sendMessage(ChatColor.RED + "You need to be an operator to run this command!");
		}
		else if(args.length != 1) {
			sender.sendMessage(ChatColor.RED + "Incorrect usage: Correct usage is /speedrunnerobjective (beatDragon/killBlaze/beatWither/reachNether).");
			wrongCommandObjective();
		}
		else if(args[0].equalsIgnoreCase("beatdragon")) {
			CustomConfig.getFileConfig().set("beatDragon", true);
			CustomConfig.getFileConfig().set("killBlaze", false);
			CustomConfig.getFileConfig().set("beatWither", false);
			CustomConfig.getFileConfig().set("reachNether", false);
			CustomConfig.saveFile();
			Bukkit.broadcastMessage(ChatColor.GREEN + "Speedrunner objective set to beating Ender Dragon");
		}
		else if(args[0].equalsIgnoreCase("killblaze")) {
			CustomConfig.getFileConfig().set("beatDragon", false);
			CustomConfig.getFileConfig().set("killBlaze", true);
			CustomConfig.getFileConfig().set("beatWither", false);
			CustomConfig.getFileConfig().set("reachNether", false);
			CustomConfig.saveFile();
			Bukkit.broadcastMessage(ChatColor.GOLD + "Speedrunner objective set to killing a Blaze.");
		}
		else if(args[0].equalsIgnoreCase("beatWither")) {
			CustomConfig.getFileConfig().set("beatDragon", false);
			CustomConfig.getFileConfig().set("killBlaze", false);
			CustomConfig.getFileConfig().set("beatWither", true);
			CustomConfig.getFileConfig().set("reachNether", false);
			CustomConfig.saveFile();
			Bukkit.broadcastMessage(ChatColor.AQUA + "Speedrunner objective set to killing a Wither");
		}
		else if(args[0].equalsIgnoreCase("reachNether")) {
			CustomConfig.getFileConfig().set("beatDragon", false);
			CustomConfig.getFileConfig().set("killBlaze", false);
			CustomConfig.getFileConfig().set("beatWither", false);
			CustomConfig.getFileConfig().set("reachNether", true);
			CustomConfig.saveFile();
			Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Speedrunner objective set to advancement \"We Need to Go Deeper\".");
		}
		else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage: Correct usage is /speedrunnerobjective (beatDragon/killBlaze/beatWither/reachNether).");
			wrongCommandObjective();
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("speedrunnerobjective")) {
			startSpeedrunnerObjective(sender, args);
			
		}
		return true;
	}

}
