// Stand-in for Bukkit's Material: only the materials the plugin names.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, BEACON, BLACK_STAINED_GLASS, BOOK, CHAIN, CLOCK, COMPASS, DRAGON_EGG, FEATHER,
    GREEN_CONCRETE, GREEN_STAINED_GLASS, LEATHER_BOOTS, LIGHT_BLUE_STAINED_GLASS, NAME_TAG, NETHER_STAR, OAK_SIGN,
    ORANGE_STAINED_GLASS, PLAYER_HEAD, PURPLE_STAINED_GLASS, RED_CONCRETE, RED_STAINED_GLASS, REDSTONE,
    SPLASH_POTION, WARPED_FUNGUS, WARPED_SLAB;

    /** The material of that exact name, or null when there is none. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
