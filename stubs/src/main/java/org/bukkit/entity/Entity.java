// Stand-in for Bukkit's Entity (only what the plugin calls).
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    UUID getUniqueId();

    /** A copy of where the entity is. */
    Location getLocation();

    World getWorld();
}
