package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

/**
 * While a hunt runs, no compass can be crafted, so the only compasses are the trackers.
 */
public class DisableCompassCraft implements Listener {
    @EventHandler
    public void stopCraft(CraftItemEvent e){
        if(HuntCmd.hasStarted){
            if(e.getRecipe().getResult().getType() == Material.COMPASS){
                e.setCancelled(true);
            }
        }
    }
}
