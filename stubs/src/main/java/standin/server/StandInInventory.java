// Stand-in for a Minecraft server's inventories: numbered slots holding item stacks.
package standin.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements Inventory {
    private final String title;
    private final ItemStack[] slots;

    public StandInInventory(String title, int size) {
        this.title = title;
        slots = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int index) {
        ItemStack stack = slots[index];
        if (stack != null && (stack.getType() == Material.AIR || stack.getAmount() <= 0)) {
            slots[index] = stack = null;
        }
        return stack;
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null ? null : item.clone();
        getItem(index);
    }

    /** Notes that amount of item, the nth asked for, was left over. */
    private static void leave(HashMap<Integer, ItemStack> left, int n, ItemStack item, int amount) {
        if (amount > 0) {
            ItemStack rest = item.clone();
            rest.setAmount(amount);
            left.put(n, rest);
        }
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            // A null item throws NullPointerException here, where Bukkit rejects it with
            // IllegalArgumentException.
            int amount = items[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                ItemStack stack = getItem(i);
                if (stack != null && stack.isSimilar(items[n])) {
                    // Every stack is capped at 64 here, while Bukkit also uses the material's and
                    // the inventory's own limits.
                    int added = Math.max(0, Math.min(amount, stack.getMaxStackSize() - stack.getAmount()));
                    stack.setAmount(stack.getAmount() + added);
                    amount -= added;
                }
            }
            for (int i = 0; i < slots.length && amount > 0; i++) {
                if (getItem(i) == null) {
                    ItemStack stack = items[n].clone();
                    stack.setAmount(Math.min(amount, stack.getMaxStackSize()));
                    slots[i] = stack;
                    amount -= stack.getAmount();
                }
            }
            leave(left, n, items[n], amount);
        }
        return left;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                ItemStack stack = getItem(i);
                if (stack != null && stack.isSimilar(items[n])) {
                    int taken = Math.min(amount, stack.getAmount());
                    stack.setAmount(stack.getAmount() - taken);
                    amount -= taken;
                    getItem(i);
                }
            }
            leave(left, n, items[n], amount);
        }
        return left;
    }

    @Override
    public void clear() {
        Arrays.fill(slots, null);
    }

    @Override
    public void remove(Material material) {
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = getItem(i);
            if (stack != null && stack.getType() == material) {
                slots[i] = null;
            }
        }
    }

    @Override
    public boolean contains(Material material) {
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = getItem(i);
            if (stack != null && stack.getType() == material) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean contains(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (item != null && item.equals(getItem(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ListIterator<ItemStack> iterator() {
        for (int i = 0; i < slots.length; i++) {
            getItem(i);
        }
        return Arrays.asList(slots).listIterator();
    }

    /** A player's own 36 slots, the first 9 of them the hotbar, and the off hand beside them. */
    public static class OfPlayer extends StandInInventory implements PlayerInventory {
        public int held;
        /** The stack in the off hand, or null. */
        public ItemStack offHand;

        public OfPlayer() {
            // Bukkit's player inventory reports 41 slots, with armour and off hand; this one has
            // only the 36 storage slots.
            super("Inventory", 36);
        }

        @Override
        public int getHeldItemSlot() {
            return held;
        }

        @Override
        public ItemStack getItemInMainHand() {
            ItemStack stack = getItem(held);
            return stack == null ? new ItemStack(Material.AIR) : stack;
        }

        @Override
        public void setItemInMainHand(ItemStack item) {
            setItem(held, item);
        }

        @Override
        public void setItemInOffHand(ItemStack item) {
            offHand = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
        }

        /** Swaps the held stack and the off hand's, as the swap key does. */
        public void swapHands() {
            ItemStack held = getItem(this.held);
            setItem(this.held, offHand);
            setItemInOffHand(held);
        }
    }

    /** An anvil's two inputs and its result. */
    public static class Anvil extends StandInInventory implements AnvilInventory {
        public Anvil() {
            super("Repair & Name", 3);
        }
    }
}
