// Stand-in for Bukkit's Inventory (only what the plugin and the events call).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.Material;

public interface Inventory extends Iterable<ItemStack> {
    int getSize();

    /** The live stack in that slot, or null when it is empty. */
    ItemStack getItem(int index);

    /** Stores a copy of item; null, air or an amount of 0 empties the slot. */
    void setItem(int index, ItemStack item);

    /** Tops up similar stacks, then fills empty slots; returns what did not fit. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** Takes up to each item's amount of similar stacks; returns what was not found. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);

    /** Empties every slot. */
    void clear();

    /** Empties every slot holding that material. */
    void remove(Material material);

    boolean contains(Material material);

    /** True when a slot holds a stack equal to item, amount included. */
    boolean contains(ItemStack item);

    /** Walks the slots, giving the live stacks and null for empty slots. */
    @Override
    ListIterator<ItemStack> iterator();
}
