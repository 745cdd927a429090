package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells an operator who joins that a newer version is out, once the update check has found one.
 */
public class InformUpdate implements Listener {
    @EventHandler
    public void informOperator(PlayerJoinEvent e){
        if(Main.update && e.getPlayer().isOp()){
            e.getPlayer().sendMessage(ChatColor.BLUE + "[Improved Manhunt] A new version is available at " + Main.downloadPage);
        }
    }
}
