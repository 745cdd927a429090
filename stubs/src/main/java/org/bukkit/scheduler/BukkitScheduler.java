// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs task once, delay ticks from now. */
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
}
