/*
 * Handles /improvedmanhunt. A player sender gets the menu opened through Central.openCentral,
 * while the console cannot open a GUI, is told so, and is pointed to the help command instead.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.Ui.Central;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class ImprovedManhunt implements CommandExecutor {

    @Override
    public boolean onCommand( CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("improvedmanhunt")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.RED + "Sorry, the console cannot open a GUI!");
                sender.sendMessage(ChatColor.RED + "To get help on the plugin, do /improvedmanhunthelp.");

            }
            else {
                //For opening GUI
                Central.openCentral((HumanEntity) sender);
            }
        }
        return true;
    }
}
