/*
 * Ends a speedrunner's team membership when they quit the server. If that empties the team while a
 * hunt is running, it ends the hunt as a hunter win. State is shared through static fields: the
 * UUID set, name list and counter in Speedrunner, the started flag in HuntCmd, and the postGame
 * flag in SpeedrunnerWinChecker. The end-of-game cleanup repeats the steps of
 * SpeedrunnerWinChecker.reset() inline, but touches only players holding a compass and broadcasts
 * in gold.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class SpeedrunnerLeave implements Listener {

    @EventHandler
    public void onSpeedrunnerLeave(PlayerQuitEvent e) {
        // Players who are not in the speedrunner set, such as hunters, fall through with no
        // effect.
        if (Speedrunner.speedrunners.contains(e.getPlayer().getUniqueId())) {
            Speedrunner.speedrunners.remove(e.getPlayer().getUniqueId());

            for (Player p : Bukkit.getOnlinePlayers()) {
                p.sendMessage(ChatColor.AQUA + "A Speedrunner, " + e.getPlayer().getName() + ", has left the game and left team Speedrunners!");
            }

            Speedrunner.speedrunnerNames.remove(e.getPlayer().getName());
            Speedrunner.speedrunners.remove(e.getPlayer().getUniqueId());
            Speedrunner.speedrunnerCount--;

            // speedrunnerCount must stay in step with the set. With two speedrunners, one quitting
            // leaves 1 and the hunt goes on; the last one quitting leaves 0 and ends it. If no
            // hunt is running, the team just shrinks.
            if (Speedrunner.speedrunnerCount == 0 && HuntCmd.hasStarted) {
                HuntCmd.hasStarted = false;

                for (Player p: Bukkit.getOnlinePlayers()) {

                    // Only compass holders are cleaned up and shown the title; other players keep
                    // their display names and items.
                    if (p.getInventory().contains(Material.COMPASS)) {
                        // remove(Material) strips every compass, named trackers included, and every
                        // feather.
                        p.getInventory().remove(Material.COMPASS);
                        p.getInventory().remove(Material.FEATHER);

                        p.setDisplayName(p.getName());
                        p.setPlayerListName(p.getName());

                        p.sendTitle(ChatColor.GOLD + "Speedrunners left.", "Hunter(s) win", 10, 70, 20);
                    }
                }
                // The team state is wiped after the loop, so it is cleared even when no player
                // held a compass.
                Speedrunner.speedrunners.clear();
                Speedrunner.speedrunnerNames.clear();
                Speedrunner.speedrunnerCount = 0;

                Bukkit.broadcastMessage(ChatColor.GOLD + "All teams reset as game has ended.");
                SpeedrunnerWinChecker.postGame = true;
            }
        }
    }
}
