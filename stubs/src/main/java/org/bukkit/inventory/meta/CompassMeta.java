// Stand-in for Bukkit's CompassMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Location;

/**
 * Lacks Bukkit's hasLodestone and isLodestoneTracked.
 */
public interface CompassMeta extends ItemMeta {
    Location getLodestone();

    void setLodestone(Location location);

    void setLodestoneTracked(boolean tracked);

    @Override
    CompassMeta clone();
}
