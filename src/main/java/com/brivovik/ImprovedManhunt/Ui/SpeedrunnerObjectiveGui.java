/*
 * Builds a shared 36-slot menu for picking the speedrunners' objective and turns clicks on it into
 * objective commands. openSpeedrunnerObjectiveGui fills the one static inventory, creating it on
 * first use, then shows it to the player. monitorSpeedrunnerObjectiveGui recognises that same
 * inventory by reference, cancels every click in it, and maps the clicked glass colour to a
 * keyword for SpeedrunnerObjective.startSpeedrunnerObjective. Back returns to the central menu and
 * Close shuts the view.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.SpeedrunnerObjective;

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

public class SpeedrunnerObjectiveGui implements Listener {

    public static Inventory speedrunnerObjective;

    //Creates GUI
    public static void speedrunnerObjectiveGui() {

        // Created only once; later calls refill the same object, so every viewer shares one
        // inventory and the click handler can match it with ==.
        if(speedrunnerObjective == null) speedrunnerObjective = Bukkit.createInventory(null, 36, "Speedrunner Objective");
        // Each pass fills one column of four quadrants laid over four 9-slot rows: x=0 sets slots
        // 0 and 9 (dragon), 18 and 27 (wither), 5 and 14 (blaze), 23 and 32 (nether); x=3 reaches
        // 3, 12, 21, 30 and 8, 17, 26, 35.
        for(int x = 0; x < 4; x++) {
            speedrunnerObjective.setItem(x, Central.createGuiItem(Material.LIGHT_BLUE_STAINED_GLASS, "Beat Dragon"));
            speedrunnerObjective.setItem(x + 9, Central.createGuiItem(Material.LIGHT_BLUE_STAINED_GLASS, "Beat Dragon"));
            speedrunnerObjective.setItem(x + 18, Central.createGuiItem(Material.BLACK_STAINED_GLASS, "Beat Wither"));
            speedrunnerObjective.setItem(x + 27, Central.createGuiItem(Material.BLACK_STAINED_GLASS, "Beat Wither"));
            speedrunnerObjective.setItem(x + 5, Central.createGuiItem(Material.ORANGE_STAINED_GLASS, "Kill Blaze"));
            speedrunnerObjective.setItem(x + 14, Central.createGuiItem(Material.ORANGE_STAINED_GLASS, "Kill Blaze"));
            speedrunnerObjective.setItem(x + 23, Central.createGuiItem(Material.PURPLE_STAINED_GLASS, "Reach Nether"));
            speedrunnerObjective.setItem(x + 32, Central.createGuiItem(Material.PURPLE_STAINED_GLASS, "Reach Nether"));

        }
        // Column 4, left free by the loop, holds the controls in slots 4, 13, 22 and 31.
        speedrunnerObjective.setItem(4, Central.createGuiItem(Material.ARROW, "Back", "Returns to main menu"));
        speedrunnerObjective.setItem(13, Central.createGuiItem(Material.DRAGON_EGG, ChatColor.AQUA + "Speedrunner Objective",
                "Change Speedrunner Objective"));
        speedrunnerObjective.setItem(22, Central.createGuiItem(Material.DRAGON_EGG, ChatColor.AQUA + "Speedrunner Objective",
                "Change Speedrunner Objective"));
        speedrunnerObjective.setItem(31, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));
    }



    //Opens up the GUI
    public static void openSpeedrunnerObjectiveGui(final HumanEntity ent) {
        speedrunnerObjectiveGui();
        ent.openInventory(speedrunnerObjective);

    }

    //Listens for GUI Click and does stuff
    @SuppressWarnings("deprecation")
    @EventHandler
    public static void monitorSpeedrunnerObjectiveGui(final InventoryClickEvent e) {
        if (e.getInventory() == speedrunnerObjective) {
            // Cancelled before any other check so nothing can be taken or placed, even on clicks
            // that then return early.
            e.setCancelled(true);

            final ItemStack clickedItem = e.getCurrentItem();
            // verify current item is not null
            if (clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            final Player p = (Player) e.getWhoClicked();
            final Material m = clickedItem.getType();
            // The item's material alone picks the action; the keyword is passed as the single
            // command argument.
            if(m == Material.LIGHT_BLUE_STAINED_GLASS) {
                String[] temp = {"beatdragon"};
                SpeedrunnerObjective.startSpeedrunnerObjective(p, temp);
            }
            else if(m == Material.ORANGE_STAINED_GLASS) {
                String[] temp = {"killblaze"};
                SpeedrunnerObjective.startSpeedrunnerObjective(p, temp);
            }
            else if(m == Material.BLACK_STAINED_GLASS) {
                String[] temp = {"beatwither"};
                SpeedrunnerObjective.startSpeedrunnerObjective(p, temp);
            }
            else if(m == Material.PURPLE_STAINED_GLASS) {
                String[] temp = {"reachnether"};
                SpeedrunnerObjective.startSpeedrunnerObjective(p, temp);
            }
            else if(m == Material.BARRIER) {
                p.closeInventory();
            }
            else if(m == Material.ARROW) {
                Central.openCentral(p);
            }
            else if(m == Material.DRAGON_EGG) {
                // The two labels trigger nothing; this repeats the cancel already set above.
                e.setCancelled(true);
            }
        }
    }



}
