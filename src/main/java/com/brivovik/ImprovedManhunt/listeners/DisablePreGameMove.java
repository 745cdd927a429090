/*
 * Cancels player movement in two phases: during the countdown once a hunt has started or after one
 * has ended, and before any game when the preGameMove config flag is false.
 */
package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.commands.HuntCmd;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class DisablePreGameMove implements Listener {

    @EventHandler
    public static void preGameMove(PlayerMoveEvent e){

        // While either flag is true, the preGameMove setting is ignored and only the countdown
        // flag can block movement.
        if(HuntCmd.hasStarted || SpeedrunnerWinChecker.postGame){
            if(HuntCmd.countdown){
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + "You cannot move during the countdown!");
            }
        }else{
            if(!CustomConfig.getFileConfig().getBoolean("preGameMove")){
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + "Moving before game start is not allowed! Change this with /pregamemove.");
            }
        }
    }

}
