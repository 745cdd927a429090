/*
 * Shows a 27-slot menu for setting whether players may move before the game starts, and passes
 * each choice to AllowPreGameMove.startAllowPreGameMove. The inventory is built once on first use
 * and refilled on each open. The click handler recognises it by reference. Green glass sends
 * "true", red sends "false", the arrow returns to the central menu and the barrier closes the
 * view.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.AllowPreGameMove;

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

public class AllowPreGameMoveGui implements Listener{

    /**
     * Created lazily and kept for the lifetime of the class; the handler's == check depends on it
     * never being reassigned.
     */
    public static Inventory preGameMove;

    public static void allowPreGameMoveGui() {
        //Create your custom inventories.
        if(preGameMove == null) preGameMove = Bukkit.createInventory(null, 27, "Set Pre-game move status");

        Central.trueOrFalse(preGameMove, "Pre-game move");

        preGameMove.setItem(13, Central.createGuiItem(Material.LEATHER_BOOTS, ChatColor.AQUA + "Set Pre-game move status", "Toggle true or false"));
    }

    public static void openAllowPreGameMoveGui(HumanEntity ent) {
        // Refilled on every open, in the static inventory that the click handler compares
        // against.
        AllowPreGameMoveGui.allowPreGameMoveGui();
        ent.openInventory(preGameMove);
    }

    @EventHandler
    public static void monitorPreGameMoveGui(InventoryClickEvent e) {
        if(e.getInventory() == preGameMove) {
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            // Returns early when the slot is empty or when the click landed outside this menu, for
            // example in the player's own inventory or outside the window, where the clicked
            // inventory is null.
            if(clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            Player p = (Player) e.getWhoClicked();
            Material m = clickedItem.getType();

            // The material alone decides the action, so these branches must match the items placed
            // by Central.trueOrFalse.
            if(m == Material.GREEN_STAINED_GLASS) {
                String[] temp = {"true"};
                AllowPreGameMove.startAllowPreGameMove(p, temp);
            }
            else if(m == Material.RED_STAINED_GLASS) {
                String[] temp = {"false"};
                AllowPreGameMove.startAllowPreGameMove(p, temp);
            }
            else if(m == Material.BARRIER) p.closeInventory();
            else if(m == Material.ARROW) Central.openCentral(p);
            else if(m == Material.LEATHER_BOOTS) e.setCancelled(true);
        }
    }
}
