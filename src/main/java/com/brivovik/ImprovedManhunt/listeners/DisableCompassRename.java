/*
 * During a hunt, stops tracker compasses from being renamed in an anvil by cancelling clicks on a
 * compass whose display name contains any current speedrunner's name, and tells the clicker why.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;

public class DisableCompassRename implements Listener {

    @EventHandler
    public void disableCompassAnvil(InventoryClickEvent e){
        if(HuntCmd.hasStarted){
            if(e.getInventory() instanceof AnvilInventory){
                if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.COMPASS){
                    // Clicks on the result slot are not cancelled here; only clicks on other slots
                    // holding a named compass are refused.
                    if(e.getSlotType()!= InventoryType.SlotType.RESULT){
                        //If player is placing items into the anvil
                        for(String s : Speedrunner.speedrunnerNames){
                            // The test uses contains, not equals, so a short name such as "Al"
                            // also matches "Alex Tracker"; the message is sent once for each name
                            // that matches.
                            if(e.getCurrentItem().getItemMeta().getDisplayName().contains(s)){
                                e.setCancelled(true);
                                e.getWhoClicked().sendMessage(ChatColor.RED + "You cannot rename compasses while the game is ongoing!");
                            }
                        }
                    }
                }

            }
        }
    }
}
