package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.Speedrunner;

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
 * Three menus: a hub, a grid of online players' heads to add, and a grid of current speedrunners'
 * heads to remove. Picks are forwarded to the Speedrunner command as argument arrays.
 */
public class SpeedrunnerGui implements Listener {

    public static Inventory speedrunner;
    public static Inventory addSpeedrunner;
    public static Inventory removeSpeedrunner;

    //Creates GUI
    public static void speedrunnerGui() {
        // Create a new inventory, with no owner (as this isn't a real inventory)
        if(speedrunner == null) speedrunner = Bukkit.createInventory(null, 27, "Speedrunners");
        // The click handler matches buttons by material, so green and red concrete must stay
        // unique across these menus.
        speedrunner.setItem(3, Central.createGuiItem(Material.GREEN_CONCRETE, "Add Speedrunners",
                "If there are more than 52 Spedrunners to be assigned," , "Use the Command Line instead!"));
        speedrunner.setItem(5, Central.createGuiItem(Material.RED_CONCRETE, "Remove Speedrunners",
                "If there are more than 52 total Speedrunners," , "Use the Command Line instead!"));
        // Arrow is the Back material in all three menus. The handler picks its target from which
        // inventory was clicked.
        speedrunner.setItem(20, Central.createGuiItem(Material.ARROW, "Back", "Returns to main menu"));
        speedrunner.setItem(22, Central.createGuiItem(Material.FEATHER, ChatColor.AQUA + "Change Speedrunners",
                "Add or remove Speedrunners!"));
        speedrunner.setItem(24, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));
    }

    //Opens up the GUI
    public static void openSpeedrunnerGui(final HumanEntity ent) {
        speedrunnerGui();
        ent.openInventory(speedrunner);

    }


    //Creates GUI
    public static void addSpeedrunnerGui() {
        // Create a new inventory, with no owner (as this isn't a real inventory)
        if(addSpeedrunner == null) addSpeedrunner = Bukkit.createInventory(null, 54, "Number of Random Speedrunners");
        // Every viewer shares this one inventory, emptied here so nothing from an earlier open stays.
        addSpeedrunner.clear();
        addSpeedrunner.setItem(52, Central.createGuiItem(Material.ARROW, ChatColor.AQUA + "Back", "Returns to Speedrunner menu"));
        addSpeedrunner.setItem(53, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));

        // x is both the count of heads placed and the next slot, filling from slot 0.
        int x = 0;
        for(Player p: Bukkit.getOnlinePlayers()) {
            // Slots 52 and 53 hold the Back and Close buttons
            if(x >= 52) {
                break;
            }

            ItemStack playerHead;
            try {
                // If building the head by name throws either caught exception, the item falls back
                // to SKULL_ITEM with data value 3.
                playerHead = new ItemStack(Material.getMaterial("PLAYER_HEAD"), 1);
            }
            catch(NullPointerException | IllegalArgumentException e) {
                playerHead = new ItemStack(Material.getMaterial("SKULL_ITEM"), 1, (short) 3);
            }

            // Get a meta self of the newly created player head itemstack
            SkullMeta playerMeta = (SkullMeta) playerHead.getItemMeta();
            // Set the owner of the head to the listed player
            playerMeta.setOwner(p.getName());
            // The click handler reads this display name back and sends it as the player argument.
            playerMeta.setDisplayName(p.getDisplayName());
            // Set the itemmeta to our skullmeta self
            playerHead.setItemMeta(playerMeta);
            addSpeedrunner.setItem(x, playerHead);
            x++;

        }
    }

    //Opens up the GUI
    public static void openAddSpeedrunnerGui(final HumanEntity ent) {
        addSpeedrunnerGui();
        ent.openInventory(addSpeedrunner);

    }


    //Creates GUI
    public static void removeSpeedrunnerGui() {
        // Create a new inventory, with no owner (as this isn't a real inventory)
        if(removeSpeedrunner == null) removeSpeedrunner = Bukkit.createInventory(null, 54, "Number of Random Speedrunners");
        // Every viewer shares this one inventory, emptied here so nothing from an earlier open stays.
        removeSpeedrunner.clear();
        removeSpeedrunner.setItem(52, Central.createGuiItem(Material.ARROW, ChatColor.AQUA + "Back", "Returns to Speedrunner menu"));
        removeSpeedrunner.setItem(53, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));

        int x = 0;
        // The grid shows the list as it was at build time. Later changes appear only after the
        // menu is reopened.
        for(UUID u: Speedrunner.speedrunners) {
            Player p = Bukkit.getPlayer(u);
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
            // Set the owner of the head to the listed player
            playerMeta.setOwner(p.getName());
            playerMeta.setDisplayName(p.getDisplayName());
            // Set the itemmeta to our skullmeta self
            playerHead.setItemMeta(playerMeta);
            removeSpeedrunner.setItem(x, playerHead);
            x++;
        }
    }

    //Opens up the GUI
    public static void openRemoveSpeedrunnerGui(final HumanEntity ent) {
        removeSpeedrunnerGui();
        ent.openInventory(removeSpeedrunner);

    }
    //Listens for GUI Click and does stuff
    @SuppressWarnings("deprecation")
    @EventHandler
    public static void monitorSpeedrunnerGui(final InventoryClickEvent e) {
        // One handler serves all three menus. The identity checks tell which inventory the click
        // came from.
        if (e.getInventory() == speedrunner || e.getInventory() == addSpeedrunner
                || e.getInventory() == removeSpeedrunner) {
            // Cancelling keeps the clicked item from being taken out of the menu.
            e.setCancelled(true);

            final ItemStack clickedItem = e.getCurrentItem();
            // verify current item is not null
            if (clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            final Player p = (Player) e.getWhoClicked();
            final Material m = clickedItem.getType();
            if(m == Material.GREEN_CONCRETE) {
                openAddSpeedrunnerGui(p);
            }
            else if(m == Material.RED_CONCRETE) {
                openRemoveSpeedrunnerGui(p);
            }
            else if(m == Material.BARRIER) {
                p.closeInventory();
            }
            else if(m == Material.ARROW) {
                // From the hub, Back goes to the central menu. From the add or remove grid, it
                // goes back to the hub.
                if(e.getInventory() == speedrunner) {
                    Central.openCentral(p);
                }
                else {
                    openSpeedrunnerGui(p);
                }
            }

            else if(m == Material.FEATHER) {
                e.setCancelled(true);
            }
            else if(m == Material.PLAYER_HEAD) {

                // Both grids use the same head material, so the inventory decides between "add"
                // and "remove".
                if(e.getInventory() == addSpeedrunner) {
                    String[] temp = {"add", clickedItem.getItemMeta().getDisplayName()};
                    Speedrunner.startSpeedrunner(p, temp);
                }
                if(e.getInventory() == removeSpeedrunner) {
                    String[] temp = {"remove", clickedItem.getItemMeta().getDisplayName()};
                    Speedrunner.startSpeedrunner(p, temp);
                }
            }

        }
    }

}
