// Stand-in for Bukkit's InventoryType.
package org.bukkit.event.inventory;

/**
 * Bukkit has many more inventory types, and its SlotType also has ARMOR and FUEL.
 */
public enum InventoryType {
    CHEST, PLAYER, ANVIL, WORKBENCH;

    public enum SlotType {
        RESULT, CRAFTING, CONTAINER, QUICKBAR, OUTSIDE
    }
}
