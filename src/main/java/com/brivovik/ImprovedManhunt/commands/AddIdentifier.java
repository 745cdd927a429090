/*
 * Handles /addidentifier, which lets an operator switch the addIdentifier config flag between true
 * and false while no hunt is running. onCommand forwards to startAddIdentifier, which checks in
 * order: whether the game is running, whether the sender is an operator, how many arguments were
 * given, and then the value. A valid value is written to the shared config file, saved and
 * announced to everyone. Every rejected request instead goes to wrongCommand, which tells only the
 * sender the flag's current state. HuntCmd.giveCompass reads the same flag when a hunt starts to
 * decide whether names get role prefixes.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AddIdentifier implements CommandExecutor {

    /**
     * Reads the stored flag fresh from the config, so the sender sees the state that stays in
     * force after a rejected request.
     */
    private static void wrongCommand(CommandSender sender) {
        if (CustomConfig.getFileConfig().getBoolean("addIdentifier")) {
            sender.sendMessage(ChatColor.GREEN + "Identifier mode unchanged, currently enabled!");
        }
        else {
            sender.sendMessage(ChatColor.AQUA + "Identifier mode unchanged, currently disabled!");
        }
    }

    public static void startAddIdentifier( CommandSender sender, String[] args) {
        if (HuntCmd.hasStarted) {
            sender.sendMessage(ChatColor.RED + "Sorry, identifier cannot be toggled when game is ongoing! ");
            wrongCommand(sender);
        } else if (!sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "Sorry, only an Operator can use this command!");
            wrongCommand(sender);
        }
        else if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: usage is /addidentifier (true/false)");
            wrongCommand(sender);
        }
        else if (args[0].equalsIgnoreCase("true")) {
            CustomConfig.getFileConfig().set("addIdentifier", true);
            CustomConfig.saveFile();
            Bukkit.broadcastMessage(ChatColor.GREEN + "Identifiers \"Hunter\" and \"Speedrunner\" now added for the game!");
        }
        else if (args[0].equalsIgnoreCase("false")) {
            Bukkit.broadcastMessage(ChatColor.AQUA +"Identifiers \"Hunter\" and \"Speedrunner\" now disabled for the game!");
            CustomConfig.getFileConfig().set("addIdentifier",false);
            CustomConfig.saveFile();
        }
        else {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: usage is /addidentifier (true/false)");
            wrongCommand(sender);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("addidentifier")) {
            startAddIdentifier(sender, args);
        }
        return true;
    }
}
