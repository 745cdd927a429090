/*
 * Gives a player who respawns during a running hunt a new tracker compass aimed at the first
 * speedrunner in the shared list.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RespawnCompass implements Listener {

    @EventHandler
    public void giveCompassOnRespawn(PlayerRespawnEvent e){
        if(HuntCmd.hasStarted){
            //give compass on player respawn if game is underway
            ItemStack item = new ItemStack(Material.COMPASS);
            ItemMeta meta = item.getItemMeta();
            // Naming it "<first speedrunner> Tracker" lets the tracking and cycling listeners
            // recognise it; the speedrunner list must be non-empty while a game has started.
            Objects.requireNonNull(meta).setDisplayName(Speedrunner.speedrunnerNames.get(0) + " Tracker");
            List<String> lore = new ArrayList<>();
            lore.add("Right click to change target tracked.");
            meta.setLore(lore);
            item.setItemMeta(meta);
            // No compass is removed first, so a player who still has a tracker after respawning
            // would hold two.
            e.getPlayer().getInventory().addItem(item);
        }
    }
}
