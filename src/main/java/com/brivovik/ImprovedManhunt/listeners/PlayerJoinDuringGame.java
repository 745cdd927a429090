/*
 * Handles a player joining while a hunt is running. It marks the joiner as a hunter in chat and
 * the tab list and swaps out any compasses and feathers. It then states the first enabled win
 * goal, gives a fresh tracker aimed at the first speedrunner, and can list every target.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerJoinDuringGame implements Listener {

    @EventHandler
    public void enterDuringGame(PlayerJoinEvent e){
        if(HuntCmd.hasStarted){
            // Every player who joins during a game gets the red "Hunter:" label; the trailing
            // white colour code resets the colour after the name.
            e.getPlayer().setDisplayName(ChatColor.RED + "Hunter: " + e.getPlayer().getName() + ChatColor.WHITE + ""); //player name displays red + "Hunter"
            e.getPlayer().setPlayerListName(ChatColor.RED + "Hunter: " + e.getPlayer().getName() + ChatColor.WHITE + ""); //player name displays red + "Hunter" on player list
            //Remove compass & feather from inventory
            e.getPlayer().getInventory().remove(Material.COMPASS);
            // Both item kinds are removed before the new tracker is added, so the joiner ends up
            // with exactly one compass.
            e.getPlayer().getInventory().remove(Material.FEATHER);
            //Inform the player of their objectives
            if(CustomConfig.getFileConfig().getBoolean("beatDragon")){
                // The goals are checked in a fixed order (dragon, blaze, wither, nether), so only
                // the first one enabled is announced; if none is set, no goal message is sent.
                e.getPlayer().sendMessage(ChatColor.AQUA + "Stop them from beating the Ender Dragon");
            }else if(CustomConfig.getFileConfig().getBoolean("killBlaze")){
                e.getPlayer().sendMessage(ChatColor.AQUA + "Stop them from killing a Blaze.");
            }else if(CustomConfig.getFileConfig().getBoolean("beatWither")){
                e.getPlayer().sendMessage(ChatColor.AQUA + "Stop them from killing a Wither");
            }else if(CustomConfig.getFileConfig().getBoolean("reachNether")){
                e.getPlayer().sendMessage(ChatColor.AQUA + "Stop them from getting the advancement \"We Need to Go Deeper\".");
            }
            //Add back the compass from beginning of game
            ItemStack item = new ItemStack(Material.COMPASS);
            ItemMeta meta = item.getItemMeta();
            // The name "<first speedrunner> Tracker" is the key the tracking and cycling listeners
            // match on; the speedrunner list must not be empty here.
            Objects.requireNonNull(meta).setDisplayName(Speedrunner.speedrunnerNames.get(0) + " Tracker");
            List<String> lore = new ArrayList<>();
            lore.add("Right click to change target tracked.");
            meta.setLore(lore);
            item.setItemMeta(meta);
            // addItem places the tracker in the first free slot and may fail silently if the
            // inventory is full.
            e.getPlayer().getInventory().addItem(item);
            //If the identifier is enabled, send a message
            if(CustomConfig.getFileConfig().getBoolean("addIdentifier")){
                // Names are sent in list order, one message each, matching the order in which a
                // right click cycles through targets.
                e.getPlayer().sendMessage("Your targets: ");
                for(String s : Speedrunner.speedrunnerNames){
                    e.getPlayer().sendMessage(s);
                }
            }
        }
    }
}
