/*
 * Checks each way a game ends and what the plugin does afterwards. Games are started with
 * startGame, then ended by deaths, a quit, or kills and moves that meet the chosen objective; the
 * asserts read the static flags HuntCmd.hasStarted and SpeedrunnerWinChecker.postGame and the
 * Speedrunner lists directly. A finished game clears the runners and removes the Hunters'
 * trackers.
 */
package com.brivovik.ImprovedManhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;
import com.brivovik.ImprovedManhunt.listeners.SpeedrunnerWinChecker;

import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** How a game ends and what follows. */
class GameEndTest extends PluginTestBase {

    @Test
    void huntersWin() {
        startGame("Bob", "Carl");
        // Bob's death makes him a spectator and drops him from the names, and Alice's tracker
        // moves on to Carl while the game goes on.
        run("die Bob");
        assertEquals(GameMode.SPECTATOR, player("Bob").gameMode);
        assertEquals(Collections.singletonList("Carl"), Speedrunner.speedrunnerNames);
        assertEquals("Carl Tracker", compass("Alice").getItemMeta().getDisplayName());
        assertTrue(said("Alice").contains("Staring tracking of Carl"));
        assertTrue(HuntCmd.hasStarted);

        run("die Carl");
        assertFalse(HuntCmd.hasStarted);
        assertTrue(said("Alice").contains("title: Speedrunners died. | Hunter(s) win"));
        assertTrue(Speedrunner.speedrunners.isEmpty());
        assertEquals("Alice", player("Alice").displayName);
        assertNull(compass("Alice"));
        assertTrue(said("Bob").contains("All teams reset as game has ended."));
    }

    @Test
    void lastRunnerQuits() {
        startGame("Bob");
        run("quit Bob");
        assertFalse(HuntCmd.hasStarted);
        assertTrue(said("Alice").contains("A Speedrunner, Bob, has left the game and left team Speedrunners!"));
        assertTrue(said("Alice").contains("title: Speedrunners left. | Hunter(s) win"));
        assertNull(compass("Alice"));
        assertTrue(Speedrunner.speedrunners.isEmpty());
    }

    @Test
    void speedrunnersWin() {
        startGame("Bob");
        // The dragon counts under the default objective even though a Hunter killed it.
        run("kill Alice dragon");
        assertFalse(HuntCmd.hasStarted);
        assertTrue(said("Bob").contains("title: The Ender Dragon has fallen! | Speedrunners win!"));
        assertNull(compass("Alice"));
        assertEquals(0, count("Bob", Material.FEATHER));
        assertTrue(Speedrunner.speedrunners.isEmpty());
    }

    @Test
    void eachObjectiveWins() {
        // A dash names no killer; this dragon kill comes before any game and must end nothing.
        run("speedrunnerobjective beatWither", "kill - dragon");
        startGame("Bob");
        // Under beatWither a runner's dragon kill leaves the game running.
        run("kill Bob dragon");
        assertTrue(HuntCmd.hasStarted);
        run("kill - wither");
        assertTrue(said("Bob").contains("title: A Wither has been defeated! | Speedrunners win!"));

        // The first Nether move, which starts in the Overworld, does not win; the next, starting
        // inside the Nether, does.
        run("as Alice speedrunnerobjective reachNether", "as Alice speedrunner add Bob", "as Alice hunt start", "wait 220",
                "move Bob world_nether 0 64 0");
        assertTrue(HuntCmd.hasStarted);
        run("move Bob world_nether 1 64 0");
        assertFalse(HuntCmd.hasStarted);
        assertTrue(said("Alice").contains("Bob | reached the Nether! Speedrunners win!"));
    }

    @Test
    void blazeCountsOnlyWhenARunnerKillsIt() {
        run("speedrunnerobjective killBlaze");
        startGame("Bob");
        // Kills with no killer and by a Hunter leave the game running; only Bob's kill wins.
        run("kill - blaze", "kill Alice blaze");
        assertTrue(HuntCmd.hasStarted);
        run("kill Bob blaze");
        assertFalse(HuntCmd.hasStarted);
        assertTrue(said("Alice").contains("title: Speedrunners killed a blaze! | Speedrunners win!"));
    }

    @Test
    void afterTheGame() {
        run("pregamemove false");
        startGame("Bob", "Carl");
        run("die Bob", "kill Carl dragon");
        assertTrue(SpeedrunnerWinChecker.postGame);
        // With preGameMove off, Alice can still move after the game ended, and Bob, a spectator
        // since his death, respawns in survival.
        run("move Alice world 3 64 3", "respawn Bob");
        assertEquals(3, player("Alice").location.getX());
        assertEquals(GameMode.SURVIVAL, player("Bob").gameMode);
    }
}
