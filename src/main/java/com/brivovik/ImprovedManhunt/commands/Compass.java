/*
 * Handles /compass, which replaces a Hunter's tracking compass while a hunt is running.
 * startCompass first requires a Player sender, then requires HuntCmd.hasStarted, then requires
 * that the sender's UUID is absent from Speedrunner.speedrunners. Only then does it build a
 * compass like the one HuntCmd.giveCompass hands out.
 */
package com.brivovik.ImprovedManhunt.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Compass implements CommandExecutor {

    public static void startCompass(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Sorry, only a Player can ask for a new compass!");
        } else {
            if (HuntCmd.hasStarted) {
                boolean hunter = true;
                // A player counts as a Hunter unless their UUID appears in the speedrunner list;
                // the loop stops at the first match.
                for (UUID u : Speedrunner.speedrunners) {
                    if (u.equals(((Player) sender).getUniqueId())) {
                        hunter = false;
                        break;
                    }
                }
                if (hunter) {

                    ItemStack item = new ItemStack(Material.COMPASS);
                    ItemMeta meta = item.getItemMeta();

                    // The name shows the first entry of Speedrunner.speedrunnerNames, matching the
                    // compass given at game start.
                    meta.setDisplayName(Speedrunner.speedrunnerNames.get(0) + " Tracker");

                    List<String> lore = new ArrayList<>();
                    lore.add("Right click to change target tracked.");
                    meta.setLore(lore);

                    item.setItemMeta(meta);
                    Player p = (Player) sender;
                    // Every compass stack is removed first, so the player ends up with the new
                    // tracker rather than an extra copy beside the old one.
                    p.getInventory().remove(Material.COMPASS);
                    p.getInventory().addItem(item);
                    sender.sendMessage(ChatColor.GREEN + "Compass fixed!");

                } else {
                    sender.sendMessage(ChatColor.RED + "Sorry, only a Hunter can request for a new compass!");
                }

            } else {
                sender.sendMessage(ChatColor.RED + "Sorry, you can only fix a broken compass when the game is ongoing!");
            }
        }
    }

    @Override
    public boolean onCommand( CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("compass")) {
            startCompass(sender);
        }
        return true;
    }
}
