/*
 * Shows a 27-slot on/off menu for the automatic compass and passes each choice to
 * AutoCompass.startAutoCompass. It follows the same pattern as the other toggle menus. A single
 * static inventory is created on first use, refilled with the shared grid plus a redstone icon,
 * and matched by reference in the click handler.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.AutoCompass;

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

public class AutoCompassGui implements Listener {

    public static Inventory autoCompass;

    /**
     * Only creates the inventory when the field is still null; later calls overwrite the same
     * slots, so every open shows the same layout.
     */
    public static void autoCompassrGui() {
        //Create your custom inventories.
        if(autoCompass == null) autoCompass = Bukkit.createInventory(null, 27, "Toggle Auto Compass");

        Central.trueOrFalse(autoCompass, "Auto Compass");

        autoCompass.setItem(13, Central.createGuiItem(Material.REDSTONE, ChatColor.AQUA + "Toggle Auto Compass", "Toggle on or off"));
    }

    public static void openAutoCompassGui(HumanEntity ent) {
        autoCompassrGui();
        ent.openInventory(autoCompass);
    }

    @EventHandler
    public static void monitorAutoCompassGui(InventoryClickEvent e) {
        // Any click while this menu is on top is cancelled, including clicks in the player's own
        // inventory, so items can't be moved while it is open.
        if(e.getInventory() == autoCompass) {
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if(clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            Player p = (Player) e.getWhoClicked();
            Material m = clickedItem.getType();

            // Green glass passes {"true"} and red passes {"false"}; the menu stays open after
            // either.
            if(m == Material.GREEN_STAINED_GLASS) {
                String[] temp = {"true"};
                AutoCompass.startAutoCompass(p, temp);
            }
            else if(m == Material.RED_STAINED_GLASS) {
                String[] temp = {"false"};
                AutoCompass.startAutoCompass(p, temp);
            }
            else if(m == Material.BARRIER) p.closeInventory();
            else if(m == Material.ARROW) Central.openCentral(p);
            else if(m == Material.REDSTONE) e.setCancelled(true);
        }
    }
}
