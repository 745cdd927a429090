// Stand-in for Bukkit's World (only what the plugin calls).
package org.bukkit;

public interface World {
    String getName();

    Environment getEnvironment();

    void setTime(long time);

    enum Environment {
        NORMAL, NETHER, THE_END
    }
}
