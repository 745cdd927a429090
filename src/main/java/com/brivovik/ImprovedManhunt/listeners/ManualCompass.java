/*
 * Lets hunters aim a tracker compass by left-clicking when automatic tracking is turned off. The
 * compass's display name picks which speedrunner it follows. If the hunter and the speedrunner
 * share a world, the compass points at the live location, which is also stored per dimension.
 * Otherwise it falls back to the location stored for the hunter's dimension. The stored locations
 * only change on such same-world clicks, so the "last known position" is the last spot seen by a
 * hunter's click.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;

public class ManualCompass implements Listener {

    /**
     * Last known speedrunner location in each dimension, keyed by UUID; they are filled only in
     * ManualCompass and are separate from the maps AutoCompassHunt keeps.
     */
    private HashMap<UUID, Location> overworldCords = new HashMap<>();
    private HashMap<UUID, Location> netherCords = new HashMap<>();

    /**
     * x indexes the shared speedrunner lists. Bukkit.getPlayer returns null for an offline
     * speedrunner, in which case requireNonNull throws and the compass is left unchanged.
     */
    private void track(ItemStack compass, int x, Player player){
        //Set lodestone to Speedrunner's location
        CompassMeta meta = (CompassMeta) compass.getItemMeta();
        assert meta != null;
        // With lodestone tracking off, the compass points at the set location without needing a
        // real lodestone block there.
        meta.setLodestoneTracked(false);
        meta.setLodestone(Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).getLocation());
        compass.setItemMeta(meta);
        player.sendMessage("Tracking " + Speedrunner.speedrunnerNames.get(x));
    }

    @EventHandler
    public void ManualCompassLeft(PlayerInteractEvent e){
        // This handler only acts in manual mode; when autoCompass is true, trackers are updated on
        // movement elsewhere.
        if(!CustomConfig.getFileConfig().getBoolean("autoCompass")){
            Player player = e.getPlayer();
            ItemStack compass = e.getItem();
            //Check for null pointer exception
            try{
                // getItem is null when the hand is empty, so the null pointer exception here ends
                // the handler for clicks with nothing held.
                compass.getType();
            }catch (NullPointerException ex){
                return;
            }
            // Every speedrunner is compared against the main-hand compass name; only the one whose
            // "<name> Tracker" matches is acted on.
            if(compass.getType() == Material.getMaterial("COMPASS")){
                if(Objects.requireNonNull(e.getItem()).getType() == Material.getMaterial("COMPASS")){
                    //If player has a compass
                    for(int x = 0; x < Speedrunner.speedrunnerCount; x++){
                        //If compass is a player compass and player is not null
                        if(Speedrunner.speedrunners.get(x) != null && Objects.requireNonNull(e.getPlayer().getInventory().getItemInMainHand().getItemMeta()).getDisplayName().equals(Speedrunner.speedrunnerNames.get(x) + " Tracker")){
                            // Right clicks are handled by ReplaceCompass to cycle the target, so
                            // aiming happens only on left clicks.
                            if(e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)){
                                //If player is left clicking with a compass in main hand
                                if(Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).getWorld().getName().equals(player.getWorld().getName()) && Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).getWorld().getEnvironment().equals(player.getWorld().getEnvironment())){
                                    //If both player and Speedrunner are in the same dimension
                                    if(player.getWorld().getEnvironment() == World.Environment.NORMAL){
                                        //If player and speedrunner are in overworld
                                        overworldCords.put(Speedrunner.speedrunners.get(x), Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).getLocation());
                                        // The location is stored before the compass is aimed, so a
                                        // later click from another dimension can fall back to it.
                                        track(compass, x, player);
                                    }else if(player.getWorld().getEnvironment() == World.Environment.NETHER){
                                        //If player and speedrunner are in nether
                                        netherCords.put(Speedrunner.speedrunners.get(x), Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).getLocation());
                                        track(compass, x, player);
                                    }else if(player.getWorld().getEnvironment() == World.Environment.THE_END){
                                        // No End location is kept; the compass simply points at
                                        // the live position while both players are in the End.
                                        track(compass, x, player);
                                    }
                                }else if(player.getWorld().getEnvironment() == World.Environment.NORMAL){
                                    //If hunter is in overworld and speedrunner is not
                                    CompassMeta meta = (CompassMeta) compass.getItemMeta();
                                    assert meta != null;
                                    meta.setLodestoneTracked(false);
                                    // If no overworld location was ever recorded for this
                                    // speedrunner, the map gives null and the compass still gets
                                    // that value as its lodestone.
                                    meta.setLodestone(overworldCords.get(Speedrunner.speedrunners.get(x)));
                                    compass.setItemMeta(meta);
                                    player.sendMessage("Tracking " + Speedrunner.speedrunnerNames.get(x) + "'s last known position!");
                                }else if(player.getWorld().getEnvironment() == World.Environment.NETHER){
                                    //If hunter is in nether and speedrunner is not
                                    CompassMeta meta = (CompassMeta) compass.getItemMeta();
                                    assert meta != null;
                                    meta.setLodestoneTracked(false);
                                    // Mirrors the overworld case using the nether map; the message
                                    // is the same whether or not a location was stored.
                                    meta.setLodestone(netherCords.get(Speedrunner.speedrunners.get(x)));
                                    compass.setItemMeta(meta);
                                    player.sendMessage("Tracking " + Speedrunner.speedrunnerNames.get(x) + "'s last known position!");
                                }else{
                                    //If hunter in end and speedrunner is not
                                    player.sendMessage("Tracking " + Speedrunner.speedrunnerNames.get(x) + "'s last known position!");
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
