package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;

/**
 * Listener that, while autoCompass is on and a hunt is running, re-points every hunter's named
 * tracker compass each time any player moves.
 */
public class AutoCompassHunt implements Listener {

    /**
     * Last known location of each speedrunner in each dimension, keyed by UUID. These are read
     * when the hunter is in a different dimension from the speedrunner.
     */
    private HashMap<UUID, Location> overworldCords = new HashMap<UUID, Location>();
    private HashMap<UUID, Location> netherCords = new HashMap<UUID, Location>();

    /**
     * Acts only when the speedrunner is online and the compass is their tracker, named after them.
     */
    private void autoUpdate(ItemStack item, Player speedrunner, Player player, String name){
        if(speedrunner != null && item.getItemMeta().getDisplayName().equals(name + " Tracker")){
            if(speedrunner.getWorld().getEnvironment() == World.Environment.NORMAL){
                //If player exists in the Overworld, dimension is overworld
                overworldCords.put(speedrunner.getUniqueId(), speedrunner.getLocation());
            }else if(speedrunner.getWorld().getEnvironment() == World.Environment.NETHER) {
                //If player exists in the Nether, dimension is nether
                netherCords.put(speedrunner.getUniqueId(), speedrunner.getLocation());
            }
            CompassMeta meta = (CompassMeta) item.getItemMeta();
            // With lodestone tracking off, the compass points at the stored location even though
            // no lodestone block is there.
            meta.setLodestoneTracked(false);
            if(speedrunner.getWorld().getEnvironment().equals(player.getWorld().getEnvironment())){
                //If player is in the same dimension, use current location
                meta.setLodestone(speedrunner.getLocation());
            }else if(player.getWorld().getEnvironment() == World.Environment.NORMAL){
                //If player is in different dimension (overworld), use last location in lodestone
                meta.setLodestone(overworldCords.get(speedrunner.getUniqueId()));
            }else if(player.getWorld().getEnvironment() == World.Environment.NETHER){
                //If player is in different dimension (nether), use last location in lodestone
                meta.setLodestone(netherCords.get(speedrunner.getUniqueId()));
            }
            item.setItemMeta(meta);
        }
    }

    /**
     * Runs on every move event, so the cost grows with online players times speedrunners times
     * inventory slots.
     */
    @EventHandler
    private void AutoCompass(PlayerMoveEvent e){
        if(CustomConfig.getFileConfig().getBoolean("autoCompass")){
            //If autoCompass is enabled
            if(HuntCmd.hasStarted){
                //If game is running
                for(Player player : Bukkit.getOnlinePlayers()){
                    for(UUID u : Speedrunner.speedrunners){
                        if(u.equals(player.getUniqueId())){
                            break;
                        }
                        ItemStack item;
                        for(Iterator<ItemStack> itemIterator = player.getInventory().iterator(); itemIterator.hasNext();){
                            item = itemIterator.next();
                            // Empty slots come back as null and are passed over.
                            try{
                                item.getType();
                            }catch (NullPointerException ex){
                                continue;
                            }
                            if(item.getType() == Material.getMaterial("COMPASS")){
                                if(Objects.requireNonNull(item).getType() == Material.getMaterial("COMPASS")){
                                    // Each compass is offered to every speedrunner, but autoUpdate
                                    // changes it only for the one it is named after.
                                    for(int x=0; x < Speedrunner.speedrunnerCount; x++){
                                        autoUpdate(item, Bukkit.getPlayer(Speedrunner.speedrunners.get(x)), player, Speedrunner.speedrunnerNames.get(x));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
