// Stand-in for Bukkit's PlayerInventory (only what the plugin calls).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    int getHeldItemSlot();

    /** The live held stack, or an air stack when the hand is empty; never null. */
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    void setItemInOffHand(ItemStack item);
}
