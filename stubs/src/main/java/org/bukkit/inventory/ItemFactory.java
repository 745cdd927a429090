// Stand-in for Bukkit's ItemFactory: the server's source of item metas.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public interface ItemFactory {
    /** A new empty meta for that material, or null for air. */
    ItemMeta getItemMeta(Material material);
}
