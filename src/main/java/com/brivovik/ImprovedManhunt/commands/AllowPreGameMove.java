/*
 * Handles /pregamemove, which lets an operator set the preGameMove config flag that records
 * whether players may move before a hunt begins. onCommand passes every matching call to
 * startAllowPreGameMove, which rejects non-operators and any argument count other than one before
 * it looks at the word. Unlike the identifier and compass toggles, it does not check
 * HuntCmd.hasStarted, so the flag can change mid-game. Accepted changes are saved to the config
 * file and broadcast. Refusals go through wrongCommand, which tells only the sender the unchanged
 * value.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AllowPreGameMove implements CommandExecutor {

    private static void wrongCommand(CommandSender sender) {
        if (CustomConfig.getFileConfig().getBoolean("preGameMove")) {
            sender.sendMessage(ChatColor.GREEN + "Pre-game move status unchanged, currently allowed!");
        }
        else {
            sender.sendMessage(ChatColor.AQUA + "Pre-game move status unchanged, currently denied!");
        }
    }

    public static void startAllowPreGameMove(CommandSender sender, String[] args) {
        if (!sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "Sorry, you need to be an Operator to change pre-game move!");
            wrongCommand(sender);
        }
        else if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: correct usage is /pregamemove (true/false)");
            wrongCommand(sender);
        }
        else if (args[0].equalsIgnoreCase("true") || args[0].equalsIgnoreCase("allow")) {
            CustomConfig.getFileConfig().set("preGameMove", true);
            CustomConfig.saveFile();
            Bukkit.broadcastMessage(ChatColor.GREEN + "Players can now move before the game starts!");
        }
        else if (args[0].equalsIgnoreCase("false") || args[0].equalsIgnoreCase("deny")) {
            CustomConfig.getFileConfig().set("preGameMove", false);
            CustomConfig.saveFile();
            Bukkit.broadcastMessage(ChatColor.AQUA + "Players now cannot move before the game starts!");
        }
        else {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: correct usage is /pregamemove (true/false)");
            wrongCommand(sender);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("pregamemove")) {
            startAllowPreGameMove(sender, args);
        }
        return true;
    }
}
