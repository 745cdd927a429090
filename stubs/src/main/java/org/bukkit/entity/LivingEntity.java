// Stand-in for Bukkit's LivingEntity (only what the plugin calls).
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
    /** The player who killed it, or null. */
    Player getKiller();

    boolean addPotionEffect(PotionEffect effect);

    void setHealth(double health);
}
