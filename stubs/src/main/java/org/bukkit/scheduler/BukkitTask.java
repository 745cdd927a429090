// Stand-in for Bukkit's BukkitTask.
package org.bukkit.scheduler;

public interface BukkitTask {
    /** The task will not run, if it has not yet. */
    void cancel();
}
