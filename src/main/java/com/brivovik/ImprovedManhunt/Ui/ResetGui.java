/*
 * Asks for confirmation before clearing the speedrunner list, using a 27-slot Proceed/Cancel menu.
 * Proceed calls Reset.startReset, and Cancel or close shuts the view. The static inventory is
 * built once, refilled on each open and matched by reference in the click handler, as the other
 * menus are.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.Reset;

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

public class ResetGui implements Listener {

    public static Inventory reset;

    public static void resetGui() {
        //Create your custom inventories.
        if(reset == null) reset = Bukkit.createInventory(null, 27, "Clear Speedrunners");

        // Uses the same column layout as Central.trueOrFalse, but with Proceed/Cancel names and no
        // lore. Columns 0–3 are green and 5–8 red; for x = 0 that means slots 0, 9 and 18 green
        // and 5, 14 and 23 red.
        for(int x = 0; x < 4; x++) {
            reset.setItem(x, Central.createGuiItem(Material.GREEN_STAINED_GLASS, "Proceed"));
            reset.setItem(x + 9, Central.createGuiItem(Material.GREEN_STAINED_GLASS, "Proceed"));
            reset.setItem(x + 18, Central.createGuiItem(Material.GREEN_STAINED_GLASS, "Proceed"));

            reset.setItem(x + 5, Central.createGuiItem(Material.RED_STAINED_GLASS, "Cancel"));
            reset.setItem(x + 14, Central.createGuiItem(Material.RED_STAINED_GLASS, "Cancel"));
            reset.setItem(x + 23, Central.createGuiItem(Material.RED_STAINED_GLASS, "Cancel"));
        }
        reset.setItem(4, Central.createGuiItem(Material.ARROW, "Back", "Returns to main menu"));
        reset.setItem(22, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));

        // The clock fills the free centre slot, 13, between back in 4 and close in 22.
        reset.setItem(13, Central.createGuiItem(Material.CLOCK, ChatColor.AQUA + "Clear Speedrunners"));
    }

    public static void openResetGui(HumanEntity ent) {
        resetGui();
        ent.openInventory(reset);
    }

    @EventHandler
    public static void monitorResetGui(InventoryClickEvent e) {
        if(e.getInventory() == reset) {
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if(clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            Player p = (Player) e.getWhoClicked();
            Material m = clickedItem.getType();

            // Proceed runs the reset and leaves the menu open, while Cancel acts the same as the
            // close button.
            if(m == Material.GREEN_STAINED_GLASS) Reset.startReset(p);
            else if(m == Material.RED_STAINED_GLASS) p.closeInventory();
            else if(m == Material.BARRIER) p.closeInventory();
            else if(m == Material.ARROW) Central.openCentral(p);
            else if(m == Material.CLOCK) e.setCancelled(true);
        }
    }
}
