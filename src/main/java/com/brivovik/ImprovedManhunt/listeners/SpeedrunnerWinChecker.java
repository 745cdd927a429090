/*
 * Ends a running hunt as a speedrunner win when an objective enabled in the plugin's file config
 * is met. The objectives are an Ender Dragon dying (beatDragon), a speedrunner killing a blaze
 * (killBlaze), a Wither dying (beatWither), or a speedrunner moving while in the Nether
 * (reachNether). Each check runs only while HuntCmd.hasStarted is true, and each win calls
 * reset(), which clears that flag, so later events in the same game find it false. The blaze and
 * Nether checks need the speedrunner set, so they show their titles before reset() empties it; the
 * dragon and Wither checks call reset() first.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class SpeedrunnerWinChecker implements Listener {

    /**
     * Set to true by reset() and by SpeedrunnerLeave when a game ends; nothing here sets it back
     * to false.
     */
    public static boolean postGame = false;
    /**
     * Carries a match out of the UUID loops below and is cleared right after reset(), so each
     * event starts from false.
     */
    private boolean spWin = false;

    /**
     * Ends the game for everyone online, not only compass holders. It strips every compass and
     * feather, restores display and list names to the account name, empties the speedrunner set,
     * name list and counter, broadcasts, and marks postGame.
     */
    public void reset() {
        HuntCmd.hasStarted = false;

        for (Player p: Bukkit.getOnlinePlayers()) {
            p.getInventory().remove(Material.COMPASS);
            p.setDisplayName(p.getName());
            p.setPlayerListName(p.getName());
            p.getInventory().remove(Material.FEATHER);
        }

        Speedrunner.speedrunners.clear();
        Speedrunner.speedrunnerNames.clear();
        Speedrunner.speedrunnerCount = 0;

        Bukkit.broadcastMessage(ChatColor.DARK_GRAY + "All teams reset as game has ended.");
        postGame = true;
    }

    @EventHandler
    public void onDeath(EntityDeathEvent e) {

        if (CustomConfig.getFileConfig().getBoolean("beatDragon")) {
            if (HuntCmd.hasStarted) {
                // Any Ender Dragon death counts, whoever or whatever killed it.
                if (e.getEntity() instanceof EnderDragon) {
                    reset();

                    for (Player p: Bukkit.getOnlinePlayers()) {
                        p.sendTitle(ChatColor.GOLD + "The Ender Dragon has fallen!", ChatColor.GOLD + "Speedrunners win!", 10, 70, 20);
                    }
                }
            }
        }

        if (CustomConfig.getFileConfig().getBoolean("killBlaze")) {
            if (HuntCmd.hasStarted) {
                if (e.getEntity() instanceof Blaze) {

                    // A blaze with no killing player cannot count. The early return also skips the
                    // Wither check, which a Blaze could never pass.
                    if (e.getEntity().getKiller() == null) {
                        return;
                    }
                    Player pl = e.getEntity().getKiller();

                    // Only a killer whose UUID is in the speedrunner set wins; a hunter killing a
                    // blaze does nothing.
                    for (UUID p: Speedrunner.speedrunners) {
                        if (pl.getUniqueId().equals(p)) {
                            spWin = true;

                            for (Player pla: Bukkit.getOnlinePlayers()) {
                                pla.sendTitle(ChatColor.GOLD + "Speedrunners killed a blaze!", ChatColor.GOLD + "Speedrunners win!", 10, 70, 20);
                            }
                        }
                    }
                    // reset() waits until after the loop so the set is not emptied while it is
                    // being iterated.
                    if (spWin) {
                        reset();
                        spWin = false;
                    }
                }
            }
        }

        if (e.getEntity() instanceof Wither) {
            if (CustomConfig.getFileConfig().getBoolean("beatWither")) {
                if (HuntCmd.hasStarted) {

                    reset();

                    for (Player p: Bukkit.getOnlinePlayers()) {
                        p.sendTitle(ChatColor.GOLD + "A Wither has been defeated!", ChatColor.GOLD + "Speedrunners win!", 10, 70, 20);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        if (e.getPlayer() != null) {
            if (HuntCmd.hasStarted) {
                // Runs on every move event of any player during a hunt, but only a speedrunner
                // standing in a Nether-environment world triggers the win.
                if (CustomConfig.getFileConfig().getBoolean("reachNether")) {

                    Player pl = e.getPlayer();

                    for (UUID p: Speedrunner.speedrunners) {
                        if (pl.getUniqueId().equals(p)) {

                            if (pl.getWorld().getEnvironment().equals(World.Environment.NETHER)) {
                                spWin = true;

                                for (Player pla: Bukkit.getOnlinePlayers()) {
                                    // p equals the mover's UUID here, so this looks up the mover's
                                    // own display name.
                                    pla.sendTitle(ChatColor.GOLD + Bukkit.getPlayer(p).getDisplayName(), ChatColor.GOLD + "reached the Nether! Speedrunners win!", 10, 70, 20);
                                }
                            }
                        }
                    }
                    if (spWin) {
                        reset();
                        spWin = false;
                    }
                }
            }
        }
    }
}
