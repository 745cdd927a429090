/*
 * While a hunt is running, stops players from picking up compass items from the ground, so a
 * hunter cannot collect extra trackers; pickups outside a game pass through.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

public class DisableCompassPickup implements Listener {
    @EventHandler
    public void stopPickup(EntityPickupItemEvent e){
        if(HuntCmd.hasStarted){
            // Only players are checked, so other entities such as mobs can still take a compass.
            if(e.getEntity() instanceof Player){
                if(e.getItem().getItemStack().getType() == Material.COMPASS){
                    e.setCancelled(true);
                }
            }
        }
    }
}
