package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.Speedrunner;
import com.brivovik.ImprovedManhunt.commands.Track;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Head grid of current speedrunners. Clicking a head passes its display name to the track command,
 * then closes the menu.
 */
public class TrackGui implements Listener {

    public static Inventory track;

    //Creates GUI
    public static void trackGui() {
        // Create a new inventory, with no owner (as this isn't a real inventory)
        if(track == null) track = Bukkit.createInventory(null, 54, "Track Speedrunner");
        // Every viewer shares this one inventory, emptied here so nothing from an earlier open stays.
        track.clear();
        track.setItem(52, Central.createGuiItem(Material.ARROW, ChatColor.AQUA + "Back", "Returns to Speedrunner menu"));
        track.setItem(53, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));

        int x = 0;
        for(UUID u: Speedrunner.speedrunners) {
            Player p = Bukkit.getPlayer(u);
            // Only the first 52 speedrunners fit, because slots 52 and 53 hold Back and Close.
            if(x >= 52) {
                break;
            }

            ItemStack playerHead;
            try {
                playerHead = new ItemStack(Material.getMaterial("PLAYER_HEAD"), 1);
            }
            catch(NullPointerException | IllegalArgumentException e) {
                playerHead = new ItemStack(Material.getMaterial("SKULL_ITEM"), 1, (short) 3);
            }

            // Get a meta self of the newly created player head itemstack
            SkullMeta playerMeta = (SkullMeta) playerHead.getItemMeta();
            // Set the owner of the head to the listed speedrunner
            playerMeta.setOwner(p.getName());
            // The click handler reads this name back as the only track argument.
            playerMeta.setDisplayName(p.getName());
            // Set the itemmeta to our skullmeta self
            playerHead.setItemMeta(playerMeta);
            track.setItem(x, playerHead);
            x++;
        }
    }


    //Opens up the GUI
    public static void openTrackGui(final HumanEntity ent) {
        trackGui();
        ent.openInventory(track);

    }

    //Listens for GUI Click and does stuff
    @SuppressWarnings("deprecation")
    @EventHandler
    public static void monitorTrackGui(final InventoryClickEvent e) {
        // This compares references; every open shows the one track inventory.
        if (e.getInventory() == track) {
            e.setCancelled(true);

            final ItemStack clickedItem = e.getCurrentItem();
            // verify current item is not null
            if (clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            final Player p = (Player) e.getWhoClicked();
            final Material m = clickedItem.getType();
             if(m == Material.BARRIER) {
                p.closeInventory();
            }
            else if(m == Material.ARROW) {
                Central.openCentral(p);
            }

            else if(m == Material.PLAYER_HEAD) {

                // The head's display name is the sole argument.
                String[] temp = {clickedItem.getItemMeta().getDisplayName()};
                Track.startTrack(p, temp);
                // The menu closes only after the track command has run.
                p.closeInventory();
            }
        }
    }

}
