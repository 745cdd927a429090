/*
 * Handles /autocompass, switching the autoCompass config flag between Auto and Manual compass
 * modes. onCommand sends matching calls to startAutoCompass, whose checks run in order: the hunt
 * must not be running (HuntCmd.hasStarted), the sender must be an operator, and exactly one
 * argument must be given. A valid value is stored in the shared config, saved to disk and
 * announced to all players. Each refusal calls wrongCommand, which reads the flag back and tells
 * only the sender which mode still applies.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AutoCompass implements CommandExecutor {

    private static void wrongCommand(CommandSender sender) {
        if (CustomConfig.getFileConfig().getBoolean("autoCompass")) {
            sender.sendMessage(ChatColor.GREEN + "Compass mode unchanged, currently set to Auto mode!");
        }
        else {
            sender.sendMessage(ChatColor.AQUA + "Compass mode unchanged, currently set to Manual mode!");
        }
    }

    public static void startAutoCompass(CommandSender sender, String[] args) {
        if (HuntCmd.hasStarted) {
            sender.sendMessage(ChatColor.RED + "Cannot change if Compass mode when game is ongoing!");
            wrongCommand(sender);
        }
        else if(!sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "You have to be an Operator to use this command!");
            wrongCommand(sender);
        }
        else if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /autocompass (true/false)");
            wrongCommand(sender);
        }
        else if (args[0].equalsIgnoreCase("true") || args[0].equalsIgnoreCase("auto")) {
            CustomConfig.getFileConfig().set("autoCompass", true);
            CustomConfig.saveFile();
            Bukkit.broadcastMessage(ChatColor.GREEN + "Compass is now set to Auto mode!");
        }
        else if (args[0].equalsIgnoreCase("false") || args[0].equalsIgnoreCase("manual")) {
            CustomConfig.getFileConfig().set("autoCompass", false);
            CustomConfig.saveFile();
            Bukkit.broadcastMessage(ChatColor.AQUA + "Compass is now set to Manual mode!");
        }
        else {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /autocompass (true/false)");
            wrongCommand(sender);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("autocompass")) {
            startAutoCompass( sender, args);
        }
        return true;
    }
}
