/*
 * Drives game start, stop and random starts through two shared inventories: a 27-slot hunt menu
 * and a 54-slot picker for how many random speedrunners to choose. One handler serves both menus.
 * It turns clicks into HuntCmd.startHunt calls with argument arrays of the same shape a typed
 * command would use, and it uses the inventory reference to decide where the arrow leads. The
 * picker is rebuilt on each open from the current online player count.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;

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

public class HuntGui implements Listener {

    /**
     * Both inventories are created lazily and never reassigned, so monitorHuntGui can tell the two
     * menus apart by identity.
     */
    public static Inventory hunt;
    public static Inventory huntRandom;

    public static void huntGui() {
        //Create your custom inventories.
        if(hunt == null) hunt = Bukkit.createInventory(null, 27, "Hunt");

        // Slots 2, 4 and 6 hold the actions and slots 20, 22 and 24 the navigation. The hunt menu
        // is not cleared, because it always sets the same six slots.
        hunt.setItem(2, Central.createGuiItem(Material.GREEN_CONCRETE, "Start the Hunt!", "Speedrunners must be specified first."));
        hunt.setItem(4, Central.createGuiItem(Material.RED_CONCRETE, "Stop the Hunt!", "Game must be started to use this."));
        hunt.setItem(6, Central.createGuiItem(Material.SPLASH_POTION, "Randomise and start hunt!", "Specifying Speedrunners not necessary.", "For more than 52 Speedrunners, use Command line instead of GUI"));
        hunt.setItem(20, Central.createGuiItem(Material.ARROW, "Back", "Returns to main menu"));
        hunt.setItem(22, Central.createGuiItem(Material.OAK_SIGN, ChatColor.AQUA + "Start / Stop Hunt Command", "Start, stop, or randomise!"));
        hunt.setItem(24, Central.createGuiItem(Material.BARRIER, "Close", "Close the GUI"));
    }

    public static void openHuntGui(HumanEntity ent) {
        huntGui();
        ent.openInventory(hunt);
    }

    /**
     * Must run before each open, because the number of options depends on how many players are
     * online at that moment.
     */
    public static void huntRandomGui() {
        //Create your custom inventories.
        if(huntRandom == null) huntRandom = Bukkit.createInventory(null, 54, "Number of Random Speedrunners");
        // Every viewer shares this one inventory, emptied here so nothing from an earlier open stays.
        huntRandom.clear();

        huntRandom.setItem(52, Central.createGuiItem(Material.ARROW, "Back", "Returns to hunt menu"));
        huntRandom.setItem(53, Central.createGuiItem(Material.BARRIER,"Close", "Close the GUI"));

        //One option per possible number of speedrunners, always leaving at least one hunter.
        //Slots 52 and 53 are kept for the back and close buttons.
        for(int x=0; x+1 < Bukkit.getOnlinePlayers().size() && x < 52; x++) {

            // The slab's display name is the count itself. With 5 players online, x runs 0–3 and
            // the slabs are named "1" to "4". With 60 online, x stops at 51, giving 52 slabs.
            huntRandom.setItem(x, Central.createGuiItem(Material.WARPED_SLAB, String.valueOf(x+1)));
        }
    }

    public static void openHuntRandomGui(HumanEntity ent) {
        huntRandomGui();
        ent.openInventory(huntRandom);
    }

    @EventHandler
    public static void monitorHuntGui(InventoryClickEvent e) {
        // A single handler serves both menus, so the shared buttons, arrow and barrier, act in
        // either one.
        if(e.getInventory() == hunt || e.getInventory() == huntRandom) {
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if(clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            Player p = (Player) e.getWhoClicked();
            Material m = clickedItem.getType();

            // Starting closes the view, while stopping leaves the menu open.
            if(m == Material.GREEN_CONCRETE) {
                String[] temp = {"start"};
                HuntCmd.startHunt(p, temp);
                p.closeInventory();
            }
            else if(m == Material.RED_CONCRETE) {
                String[] temp = {"stop"};
                HuntCmd.startHunt(p, temp);
            }
            else if(m == Material.SPLASH_POTION) HuntGui.openHuntRandomGui(p);
            else if(m == Material.BARRIER) p.closeInventory();
            else if(m == Material.ARROW) {
                // The arrow goes to the central menu from the hunt menu, and back to the hunt menu
                // from the number picker.
                if(e.getInventory() == hunt) Central.openCentral(p);
                else HuntGui.openHuntGui(p);
            }
            else if(m == Material.OAK_SIGN) e.setCancelled(true);
            else if(m == Material.WARPED_SLAB) {
               // Passes the slab's plain display name, for example "4", as the count argument.
               // This works because the names were set without colour codes.
               String[] temp = {"random", clickedItem.getItemMeta().getDisplayName()};
                HuntCmd.startHunt(p, temp);
                p.closeInventory();
            }
        }
    }
}
