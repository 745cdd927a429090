// Stand-in for Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        // Never refuses rescheduling, unlike Bukkit.
        return Bukkit.getScheduler().runTaskLater(plugin, this, delay);
    }
}
