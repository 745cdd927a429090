/*
 * Provides the plugin's main menu and the item-building helpers that every sub-menu uses.
 * centralGui fills one shared 27-slot inventory with an icon per feature. The click handler maps
 * each clicked material either to another menu's open method or straight to a command. trueOrFalse
 * and createGuiItem are called by the toggle menus to build their grids, so the slot layout they
 * produce is what those menus' handlers rely on. Every handler routes on the clicked item's
 * material alone.
 */
package com.brivovik.ImprovedManhunt.Ui;

import com.brivovik.ImprovedManhunt.commands.Compass;
import com.brivovik.ImprovedManhunt.commands.Help;
import com.brivovik.ImprovedManhunt.commands.Roles;

import java.util.Arrays;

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
import org.bukkit.inventory.meta.ItemMeta;

public class Central implements Listener {

    /**
     * Built on first use and reused afterwards; the handler identifies the main menu by comparing
     * against this reference.
     */
    public static Inventory central;

    public static void centralGui() {
        //Create your custom inventories.
        if(central == null) central = Bukkit.createInventory(null, 27, "Improved Manhunt");

        // The top row, slots 0–8, holds nine features. The rest sit in slots 11, 13, 15, 21 and
        // 23, and all other slots stay empty. Each material appears only once, because the handler
        // routes on material.
        central.setItem(0, createGuiItem(Material.NAME_TAG, ChatColor.AQUA + "Add Identifier", "Toggle on or off"));
        central.setItem(1, createGuiItem(Material.LEATHER_BOOTS, ChatColor.AQUA + "Sets Pre-game Move status", "Toggle true or false"));
        central.setItem(2, createGuiItem(Material.REDSTONE, ChatColor.AQUA + "Toggles Auto Compass", "Toggle on or off"));
        central.setItem(3, createGuiItem(Material.COMPASS, ChatColor.AQUA + "Fix Broken Compass", "Use if Compass Name corresponds to dead Speedrunner"));
        central.setItem(4, createGuiItem(Material.NETHER_STAR, ChatColor.AQUA + "Help", "Gives information of ImprovedManhunt!"));
        central.setItem(5, createGuiItem(Material.OAK_SIGN, ChatColor.AQUA + "Main Hunt Command", "Start, stop, or randomise!"));
        central.setItem(6, createGuiItem(Material.CLOCK, ChatColor.AQUA + "Reset Speedrunners"));
        central.setItem(7, createGuiItem(Material.BOOK, ChatColor.AQUA + "List Speedrunners"));
        central.setItem(8, createGuiItem(Material.FEATHER, ChatColor.AQUA + "Change Speedrunners", "Add or remove Speedrunners!"));
        central.setItem(11, createGuiItem(Material.BEACON, ChatColor.AQUA + "Track Speedrunners", "You can use this instead", "of right clicking compass!"));
        central.setItem(13, createGuiItem(Material.SPLASH_POTION, ChatColor.AQUA + "Set number of speedfeathers", "Speedfeathers give Speed II for 15s.", "has no cooldown!"));
        central.setItem(15, createGuiItem(Material.DRAGON_EGG, ChatColor.AQUA + "Speedrunner Objective", "Change Speedrunner Objective"));
        central.setItem(21, createGuiItem(Material.CHAIN, ChatColor.AQUA + "Link", "Link with other supported plugins,", "Including [SpeedSneak]"));
        central.setItem(23, createGuiItem(Material.BARRIER, ChatColor.AQUA + "Close", "Close the GUI"));
    }

    /**
     * Colours every column except the middle one. For x = 3, green goes to 3, 12 and 21 and red to
     * 8, 17 and 26. Across the loop, columns 0–3 become Enable and 5–8 become Disable. Slot 13 is
     * left unset so each caller can put its own icon there.
     */
    public static void trueOrFalse(Inventory i, String s1) {
        for(int x = 0; x < 4; x++) {
            i.setItem(x, Central.createGuiItem(Material.GREEN_STAINED_GLASS, "Enable", "Enables " + s1));
            i.setItem(x + 9, Central.createGuiItem(Material.GREEN_STAINED_GLASS, "Enable", "Enables " + s1));
            i.setItem(x + 18, Central.createGuiItem(Material.GREEN_STAINED_GLASS, "Enable", "Enables " + s1));

            i.setItem(x + 5, Central.createGuiItem(Material.RED_STAINED_GLASS, "Disable", "Disables " + s1));
            i.setItem(x + 14, Central.createGuiItem(Material.RED_STAINED_GLASS, "Disable", "Disables " + s1));
            i.setItem(x + 23, Central.createGuiItem(Material.RED_STAINED_GLASS, "Disable", "Disables " + s1));
        }
        // Slots 4 and 22 are placed after the loop, so the middle column reads back, icon, close
        // from top to bottom.
        i.setItem(4, createGuiItem(Material.ARROW, "Back", "Returns to main menu"));
        i.setItem(22, createGuiItem(Material.BARRIER, "Close", "Close the GUI"));
    }

    /**
     * Builds a single item with the given display name. The varargs lore becomes the lore list in
     * the given order, and calling with no lore strings gives an empty list. Only the display name
     * and material are read back later, by the click handlers.
     */
    protected static ItemStack createGuiItem(final Material material, final String name, final String... lore) {
        //Creating the item
        final ItemStack item = new ItemStack(material, 1);
        //Assigning item meta to a variable
        final ItemMeta meta = item.getItemMeta();

        //Setting the name of the item
        meta.setDisplayName(name);

        //Setting the lore of the item
        meta.setLore(Arrays.asList(lore));

        //Settings the item meta
        item.setItemMeta(meta);

        //Return complete item
        return item;
    }

    public static void openCentral(HumanEntity ent) {
        // Refills the one menu inventory, so the handler's reference check matches every player
        // who has it open.
        Central.centralGui();
        ent.openInventory(central);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if(e.getInventory() == central) {
            // Cancelled first so items cannot be dragged out of the menu. A click in the player's own
            // inventory below it runs nothing.
            e.setCancelled(true);
            ItemStack clickedItem = e.getCurrentItem();
            if(clickedItem == null || clickedItem.getType() == Material.AIR || e.getClickedInventory() != e.getInventory()) return;
            Material m = clickedItem.getType();
            Player p = (Player) e.getWhoClicked();

            // Compass, nether star and book run their command at once and leave this menu as it
            // is. Every other branch replaces the view with another menu or closes it.
            if(m == Material.NAME_TAG) AddIdentifierGui.openAddIdentifier(p);
            else if(m == Material.LEATHER_BOOTS) AllowPreGameMoveGui.openAllowPreGameMoveGui(p);
            else if(m == Material.REDSTONE) AutoCompassGui.openAutoCompassGui(p);
            else if(m == Material.COMPASS) Compass.startCompass(p);
            else if(m == Material.NETHER_STAR) Help.startHelp(p);
            else if(m == Material.OAK_SIGN) HuntGui.openHuntGui(p);
            else if(m == Material.CLOCK) ResetGui.openResetGui(p);
            else if(m == Material.BOOK) Roles.startRoles(p);
            else if(m == Material.FEATHER) SpeedrunnerGui.openSpeedrunnerGui(p);
            else if(m == Material.BEACON) TrackGui.openTrackGui(p);
            else if(m == Material.SPLASH_POTION) SpeedFeathersGui.openSpeedFeathersGui(p);
            else if(m == Material.DRAGON_EGG) SpeedrunnerObjectiveGui.openSpeedrunnerObjectiveGui(p);
            else if(m == Material.CHAIN) OtherPluginsGui.openOtherPluginsGui(p);
            else if(m == Material.BARRIER) p.closeInventory();
        }
    }
}
