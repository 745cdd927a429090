// Stand-in for Bukkit's Player (only what the plugin calls).
package org.bukkit.entity;

public interface Player extends HumanEntity {
    String getDisplayName();

    void setDisplayName(String name);

    void setPlayerListName(String name);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
