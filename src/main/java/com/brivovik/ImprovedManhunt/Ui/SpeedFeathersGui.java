package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.SpeedFeathers;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Menu of 52 numbered slabs plus Back and Close. Clicking a slab passes its number to the speed
 * feathers command.
 */
public class SpeedFeathersGui implements Listener {

    public static Inventory speedFeathers;

    //Creates GUI
    public static void speedFeathersGui() {
        // Create a new inventory, with no owner (as this isn't a real inventory)
        if(speedFeathers == null) speedFeathers = Bukkit.createInventory(null, 54, "SpeedFeathers");
        speedFeathers.setItem(52, Central.createGuiItem(Material.ARROW, "Back", "Returns to hunt menu"));
        speedFeathers.setItem(53, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));
        // Slots 0 to 51 each get a slab named after its own index, so slot 7 is named "7". Slots
        // 52 and 53 stay free for the buttons.
        for(int x = 0; x < 52; x++) {
            speedFeathers.setItem(x, Central.createGuiItem(Material.WARPED_SLAB, String.valueOf(x)));
        }
    }




    //Opens up the GUI
    public static void openSpeedFeathersGui(final HumanEntity ent) {
        // The menu is refilled on every open, in the same shared static inventory.
        speedFeathersGui();
        ent.openInventory(speedFeathers);

    }

    //Listens for GUI Click and does stuff
    @SuppressWarnings("deprecation")
    @EventHandler
    public static void monitorSpeedFeathersGui(final InventoryClickEvent e) {
        // This compares references. speedFeathersGui keeps the one inventory, so every open copy
        // matches.
        if (e.getInventory() == speedFeathers) {
            e.setCancelled(true);
            final ItemStack clickedItem = e.getCurrentItem();
            // verify current item is not null
            if (clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            final Material m = e.getCurrentItem().getType();
            final Player p = (Player) e.getWhoClicked();
            if(m == Material.BARRIER) {
                p.closeInventory();
            }
            else if(m == Material.ARROW) {
                Central.openCentral(p);
            }
            else if(m == Material.WARPED_SLAB) {
                // The slab's display name, its slot number as text, is the only argument.
                String[] temp = {clickedItem.getItemMeta().getDisplayName()};
                SpeedFeathers.startSpeedfeathers(p, temp);

            }
        }
    }



}
