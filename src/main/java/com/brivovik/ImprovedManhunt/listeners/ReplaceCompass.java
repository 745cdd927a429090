package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A right click with a compass during a hunt moves the held tracker to the next speedrunner in
 * list order, wrapping around at the end.
 */
public class ReplaceCompass implements Listener {

    //Keeps the compass from being cycled more than once per click
    private static boolean access = true;

    @EventHandler
    public void replaceCompass(PlayerInteractEvent e){
        Player player = e.getPlayer();
        ItemStack compass = e.getItem();
        // The slot is read before the compasses are removed, so the new tracker goes back into the
        // same hotbar slot.
        int hotbarSlot = player.getInventory().getHeldItemSlot();
        //Check for null pointer exception
        try{
            // getItem is null when the hand is empty, and then the click is ignored.
            compass.getType();
        }catch (NullPointerException ex){
            return;
        }
        if(HuntCmd.hasStarted && (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) && compass.getType().equals(Material.COMPASS)){
            //if player is right clicking with compass when game has started
            ItemStack item = new ItemStack(Material.COMPASS);
            ItemMeta meta = item.getItemMeta();
            // The access flag stops a second advance in the same click. With names A, B, C and "A
            // Tracker" held, x=0 swaps in "B Tracker"; without the flag, x=1 would then match B
            // and advance again.
            for(int x = 0; x < Speedrunner.speedrunnerCount; x++){
                if(Objects.requireNonNull(player.getInventory().getItemInMainHand().getItemMeta()).getDisplayName().equals(Speedrunner.speedrunnerNames.get(x) + " Tracker") && access){
                    //If compass tracks this speedrunner and it has not been replaced yet
                    String temp;
                    // Wraps around: with three names, x=2 moves to index 0.
                    if(x+1 < Speedrunner.speedrunnerCount){
                        //Move on to the next speedrunner
                        Objects.requireNonNull(meta).setDisplayName(Speedrunner.speedrunnerNames.get(x+1) + " Tracker");
                        temp = Speedrunner.speedrunnerNames.get(x+1);
                    }else{
                        //If list finished, go back to top
                        Objects.requireNonNull(meta).setDisplayName(Speedrunner.speedrunnerNames.get(0) + " Tracker");
                        temp = Speedrunner.speedrunnerNames.get(0);
                    }
                    List<String> lore = new ArrayList<>();
                    lore.add("Right click to change target tracked.");
                    meta.setLore(lore);
                    item.setItemMeta(meta);
                    // Removes every compass in the inventory, not only the held one, so the player
                    // keeps a single tracker.
                    player.getInventory().remove(Material.COMPASS); //remove all compasses from inventory
                    player.getInventory().setItem(hotbarSlot, item); //place compass in main hand
                    access = false;
                    if(CustomConfig.getFileConfig().getBoolean("autoCompass")){
                        player.sendMessage("Staring tracking of " + temp);
                    }else{
                        player.sendMessage("Left click to track " + temp);
                    }
                }
            }
            // Reset after the loop so the next click can cycle again.
            access = true;
        }
    }
}
