/*
 * Lists supported companion plugins in a 9-slot menu. It also offers a 27-slot on/off menu for the
 * SpeedSneak link. Both inventories are static, created on first use and checked by reference in
 * one shared handler. Toggle clicks become Link.startLink calls that name the plugin first and
 * then the value.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.Link;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class OtherPluginsGui implements Listener {

    public static Inventory otherPlugins;
    /**
     * Only the toggle menu uses the shared enable/disable grid. The list menu has its own
     * three-slot layout.
     */
    public static Inventory speedSneak;

    public static void otherPluginsGui() {
        //Create your custom inventories.
        if(otherPlugins == null) otherPlugins = Bukkit.createInventory(null, 9, "Other Plugins");

        // Slots 3–5 sit in the middle of the single row, with back, SpeedSneak and close from left
        // to right.
        otherPlugins.setItem(3, Central.createGuiItem(Material.ARROW, "Back", "Returns to main menu"));
        otherPlugins.setItem(4, Central.createGuiItem(Material.WARPED_FUNGUS, "SpeedSneak", "When Speedrunners sneak, Hunters get Speed X!"));
        otherPlugins.setItem(5, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));
    }

    public static void openOtherPluginsGui(HumanEntity ent) {
        OtherPluginsGui.otherPluginsGui();
        ent.openInventory(otherPlugins);
    }

    public static void speedSneakGui() {
        //Create your custom inventories.
        if(speedSneak == null) speedSneak = Bukkit.createInventory(null, 27, "Speed Sneak");
        // The grid's back and close buttons sit in slots 4 and 22, and the fungus icon goes into
        // the free centre slot, 13.
        Central.trueOrFalse(speedSneak, "Speed Sneak");

        speedSneak.setItem(13, Central.createGuiItem(Material.WARPED_FUNGUS, "SpeedSneak", "When Speedrunners sneak, Hunters get Speed X!"));
    }

    public static void openSpeedSneakGui(HumanEntity ent) {
        OtherPluginsGui.speedSneakGui();
        ent.openInventory(speedSneak);
    }

    @EventHandler
    public static void monitorOtherPlugins(InventoryClickEvent e) {
        if(e.getInventory() == otherPlugins || e.getInventory() == speedSneak) {
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if(clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            Player p = (Player) e.getWhoClicked();
            Material m = clickedItem.getType();

            if(m == Material.GREEN_STAINED_GLASS) {
                // The two-element array names the linked plugin first, then the value, so the same
                // Link entry point can serve other plugins.
                String[] temp = {"SpeedSneak", "true"};
                Link.startLink(p, temp);
            }
            else if(m == Material.RED_STAINED_GLASS) {
                String[] temp = {"SpeedSneak", "false"};
                Link.startLink(p, temp);
            }
            else if(m == Material.BARRIER) p.closeInventory();
            else if(m == Material.ARROW) {
                // Back from the list menu leads to the central menu, while back from the toggle
                // menu returns to the list.
                if(e.getInventory() == otherPlugins) Central.openCentral(p);
                else OtherPluginsGui.openOtherPluginsGui(e.getWhoClicked());
            }
            else if(m == Material.WARPED_FUNGUS) {
                // The same fungus item opens the toggle from the list menu. In the toggle menu,
                // where it is only the icon, clicking it does nothing.
                if(e.getInventory() == otherPlugins) OtherPluginsGui.openSpeedSneakGui(e.getWhoClicked());
                else e.setCancelled(true);
            }
        }
    }
}
