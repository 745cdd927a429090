/*
 * Ends the hunt for speedrunners on death: each dead speedrunner is dropped from the shared
 * speedrunner lists and made a spectator, and hunters' trackers for them are rebuilt. When the
 * last speedrunner dies, the game is stopped, tracker items and team names are cleared, and
 * postGame is set. The lists speedrunners and speedrunnerNames are kept index-aligned with
 * speedrunnerCount, and every step here changes all three together.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HunterWinChecker implements Listener {

    /**
     * Replaces the tracker of every online player who holds a compass named "<speedrunnerName>
     * Tracker" with a fresh one aimed at the first remaining speedrunner. Callers must remove the
     * dead speedrunner from speedrunnerNames first, or the new compass could name them again.
     */
    public static void fixBrokenCompass(String speedrunnerName){
        for(Player p : Bukkit.getOnlinePlayers()){
            ItemStack item = new ItemStack(Material.COMPASS);
            ItemMeta meta = item.getItemMeta();
            boolean tracksDead = false;
            for(ItemStack held : p.getInventory()){
                // Held compasses are only checked by name here; the new compass is built once per
                // player, but it is handed out only if a match was found.
                if(held != null && held.getType() == Material.COMPASS && Objects.requireNonNull(held.getItemMeta()).getDisplayName().equals(speedrunnerName + " Tracker")){
                    tracksDead = true;
                }
            }
            if(tracksDead){
                // remove(Material) takes every compass stack, so a player ends up with exactly the
                // one new tracker even if they held several.
                p.getInventory().remove(Material.COMPASS);
                // Index 0 is safe on the path from hunterWin: a death is only handled here when
                // there were at least two speedrunners, so one is still left after removal.
                meta.setDisplayName(Speedrunner.speedrunnerNames.get(0) + " Tracker");
                List<String> lore = new ArrayList<>();
                lore.add("Right click to change target tracked.");
                meta.setLore(lore);
                item.setItemMeta(meta);
                p.getInventory().addItem(item);
                if(CustomConfig.getFileConfig().getBoolean("autoCompass")){
                    p.sendMessage("Staring tracking of " + Speedrunner.speedrunnerNames.get(0));
                }else{
                    p.sendMessage("Left click to track " + Speedrunner.speedrunnerNames.get(0));
                }
            }
        }
    }

    @EventHandler
    public void hunterWin(PlayerDeathEvent e){
        if(HuntCmd.hasStarted){
            Player player = e.getEntity();
            // With exactly one speedrunner left, their death ends the game; the death of anyone
            // else, such as a hunter, changes nothing.
            if(Speedrunner.speedrunnerCount == 1){
                //If there is only one more Speedrunner
                if (player.getUniqueId().equals(Speedrunner.speedrunners.get(0))){
                    Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(0))).setDisplayName(Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(0))).getName());
                    Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(0))).setPlayerListName(Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(0))).getName());
                    // Clearing hasStarted first turns off the listeners that check it, such as the
                    // drop, pickup and rename guards.
                    HuntCmd.hasStarted = false;
                    //Remove all Speedrunner names, trackers and functions if the game finished
                    for(Player p : Bukkit.getOnlinePlayers()){
                       // Only players holding a compass, which is how trackers mark hunters, are
                       // cleaned up and shown the title.
                       if(p.getInventory().contains(Material.COMPASS)){
                            p.getInventory().remove(Material.COMPASS);
                            p.getInventory().remove(Material.FEATHER);
                            p.setDisplayName(p.getName());
                            p.setPlayerListName(p.getName()); //remove speedrunner tab list name
                            p.sendTitle(ChatColor.GOLD + "Speedrunners died.", "Hunter(s) win", 10, 70, 20);
                        }
                    }
                    // All three team fields are reset together, so the next game starts with
                    // empty, aligned lists.
                    Speedrunner.speedrunners.clear();
                    Speedrunner.speedrunnerNames.clear();
                    Speedrunner.speedrunnerCount = 0;
                    Bukkit.broadcastMessage(ChatColor.GOLD + "All teams reset as game has ended."); 
                    // postGame being true makes DisablePreGameMove skip its pre-game movement
                    // rule.
                    SpeedrunnerWinChecker.postGame = true; 
                }
            }else {
                //More than one Speedrunner left
                for (int x = 0; x < Speedrunner.speedrunnerCount; x++) {
                    // The name is saved before the removals, since it is needed for the rebuild
                    // and the message after index x is gone. Example: with names [A, B, C] and B
                    // dying at x=1, the lists become [A, C], the count becomes 2, and B's trackers
                    // are rebuilt to track A.
                    if (player.getUniqueId().equals(Speedrunner.speedrunners.get(x))){
                        Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).setDisplayName(Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).getName());
                        Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).setPlayerListName(Objects.requireNonNull(Bukkit.getPlayer(Speedrunner.speedrunners.get(x))).getName());
                        String deadName = Speedrunner.speedrunnerNames.get(x);
                        Speedrunner.speedrunners.remove(x);
                        Speedrunner.speedrunnerNames.remove(x);
                        Speedrunner.speedrunnerCount--;
                        // The dead speedrunner stays in the world as a spectator rather than
                        // respawning into play.
                        player.setGameMode(GameMode.SPECTATOR);
                        fixBrokenCompass(deadName);
                        Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + deadName + " has died.");
                        Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "Remaining number of Speedrunners: " + Speedrunner.speedrunnerCount + ".");
                    }
                }
            }
        }
    }
}
