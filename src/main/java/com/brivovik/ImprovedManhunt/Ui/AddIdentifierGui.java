/*
 * Shows a 27-slot menu for switching the identifier setting on or off, and passes each choice to
 * AddIdentifier.startAddIdentifier. The inventory is built once and then refilled on every open.
 * The click handler picks out this menu by comparing the event's top inventory with that same
 * static reference. Glass clicks call the command while the menu stays open, and the arrow returns
 * to the central menu.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.AddIdentifier;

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

public class AddIdentifierGui implements Listener{

    /**
     * Created only on the first build and never replaced afterwards, so its object identity is
     * what monitorAddIdentifierGui tests against.
     */
    public static Inventory addIdentifier;

    public static void addIdentifierGui() {
        //Create your custom inventories.
        if(addIdentifier == null) addIdentifier = Bukkit.createInventory(null, 27, "Add Identifier");

        // Lays out the shared enable/disable grid with back and close in slots 4 and 22, which
        // leaves slot 13 for the name tag set next.
        Central.trueOrFalse(addIdentifier, "Identifier");

        addIdentifier.setItem(13, Central.createGuiItem(Material.NAME_TAG, ChatColor.AQUA + "Add Identifier", "Toggle on or off"));
    }

    public static void openAddIdentifier(HumanEntity ent) {
        // The same inventory is refilled on each open, so the click handler's comparison matches
        // every player who has it open.
        AddIdentifierGui.addIdentifierGui();
        ent.openInventory(addIdentifier);
    }

    @EventHandler
    public static void monitorAddIdentifierGui(InventoryClickEvent e) {
        if(e.getInventory() == addIdentifier) {
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if(clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            Player p = (Player) e.getWhoClicked();
            Material m = clickedItem.getType();

            if(m == Material.GREEN_STAINED_GLASS) {
                // The toggle goes through the same entry point as the typed command, with a
                // one-element argument array of "true" or "false".
                String[] temp = {"true"};
                AddIdentifier.startAddIdentifier(p, temp);
            }
            else if(m == Material.RED_STAINED_GLASS) {
                String[] temp = {"false"};
                AddIdentifier.startAddIdentifier(p, temp);
            }
            else if(m == Material.BARRIER) p.closeInventory();
            else if(m == Material.ARROW) Central.openCentral(p);
            else if(m == Material.NAME_TAG) e.setCancelled(true);
        }
    }
}
