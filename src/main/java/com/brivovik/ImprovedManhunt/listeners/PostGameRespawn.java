package com.brivovik.ImprovedManhunt.listeners;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * A player who respawns once a game has ended, such as a Speedrunner left a spectator by their
 * death, is put back in survival.
 */
public class PostGameRespawn implements Listener {
    @EventHandler
    public void backToSurvival(PlayerRespawnEvent e){
        if(SpeedrunnerWinChecker.postGame && !HuntCmd.hasStarted){
            e.getPlayer().setGameMode(GameMode.SURVIVAL);
        }
    }
}
