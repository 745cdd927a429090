/*
 * While a hunt is running, cancels any attempt by a player to drop a compass, so trackers stay in
 * inventories; drops outside a game are left alone.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DisableCompassDrop implements Listener {
    @EventHandler
    public void stopDrop(PlayerDropItemEvent e){
        if(HuntCmd.hasStarted) {
            if (e.getItemDrop().getItemStack().getType() == Material.COMPASS) {
                e.setCancelled(true);
            }
        }
    }
}
