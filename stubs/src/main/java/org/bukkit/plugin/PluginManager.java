// Stand-in for Bukkit's PluginManager (only what the plugin and JavaPlugin call).
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers every @EventHandler method of the listener, whatever its access, static ones too. */
    void registerEvents(Listener listener, Plugin plugin);

    /** Calls each handler whose parameter type the event is an instance of. */
    void callEvent(Event event);

    boolean isPluginEnabled(String name);

    Plugin[] getPlugins();
}
