/*
 * Checks the Hunters' tracker compasses by typing console lines into a fresh server and reading
 * back inventories, compass names, lodestones and chat. Most tests first call startGame, which
 * makes Alice an operator, adds the named runners and waits out the countdown, leaving her with a
 * tracker on the first runner. Each test covers how a tracker is fixed, aimed, cycled or kept, or
 * one of the refusals.
 */
package com.brivovik.ImprovedManhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** The Hunters' trackers. */
class CompassTest extends PluginTestBase {

    @Test
    void fixCompass() {
        startGame("Bob");
        // The tracker is renamed and a plain compass is added, so the fix must clear both and hand
        // back one tracker, as the asserts below check.
        ItemStack old = compass("Alice");
        ItemMeta meta = old.getItemMeta();
        meta.setDisplayName("Old");
        old.setItemMeta(meta);
        player("Alice").inventory.addItem(new ItemStack(Material.COMPASS));
        run("as Alice compass");
        assertEquals(1, count("Alice", Material.COMPASS));
        assertEquals("Bob Tracker", compass("Alice").getItemMeta().getDisplayName());
        assertTrue(said("Alice").contains("Compass fixed!"));
        run("as Alice improvedmanhunt", "click Alice 3");
        assertEquals(2, times(said("Alice"), "Compass fixed!"));
    }

    @Test
    void fixCompassRefusals() throws Exception {
        run("join Alice", "as Alice compass");
        assertTrue(said("Alice").contains("Sorry, you can only fix a broken compass when the game is ongoing!"));
        // The last compass line has no as prefix, so it runs from the console and draws the
        // console refusal.
        run("op Alice", "join Bob", "as Alice speedrunner add Bob", "as Alice hunt start", "as Bob compass", "compass");
        assertTrue(said("Bob").contains("Sorry, only a Hunter can request for a new compass!"));
        assertTrue(printed().contains("Sorry, only a Player can ask for a new compass!"));
        assertEquals(0, count("Bob", Material.COMPASS));
    }

    @Test
    void track() {
        startGame("Bob", "Carl");
        run("as Alice track Carl");
        assertTrue(compass("Alice").getItemMeta().getDisplayName().contains("Carl"));
        run("as Alice improvedmanhunt", "click Alice 11", "click Alice 0");
        assertTrue(compass("Alice").getItemMeta().getDisplayName().contains("Bob"));
        assertTrue(said("Alice").endsWith("Staring tracking of  Speedrunner: Bob"));
    }

    @Test
    void trackRefusals() throws Exception {
        run("join Alice", "as Alice track Bob");
        assertTrue(said("Alice").contains("You can only use this command when the game is ongoing!"));
        // Dan is online but no runner, Zed never joined, the bare track has no argument and Bob is
        // a runner, giving the four player refusals checked below.
        run("op Alice", "join Dan", "join Bob", "as Alice speedrunner add Bob", "as Alice hunt start", "as Alice track Dan", "as Alice track Zed", "as Alice track", "as Bob track Bob", "track Bob");
        assertTrue(said("Alice").contains("Sorry, it seems that Dan is not a Speedrunner!"));
        assertTrue(said("Alice").contains("Sorry, this Player does not seem to be online."));
        assertTrue(said("Alice").contains("Incorrect usage: command is /track (Player)"));
        assertTrue(said("Bob").contains("Only Hunters can track Speedrunners!"));
        assertTrue(printed().contains("Sorry, the Console cannot use this command!"));
    }

    @Test
    void autoCompassTracking() {
        // Dan joins before the game and is never added as a runner, so he gets a tracker too.
        run("join Dan");
        startGame("Bob");
        // After two moves the lodestone is the first destination, 10 64 20, which is where the
        // second move started, not Bob's final spot at x 11.
        run("move Bob world 10 64 20", "move Bob world 11 64 20");
        Location bob = new Location(server.world("world"), 10, 64, 20);
        assertEquals(bob, lodestone("Alice"));
        assertEquals(bob, lodestone("Dan"));
    }

    @Test
    void manualCompassTracking() {
        run("autocompass false");
        startGame("Bob");
        run("move Bob world 7 64 7", "use Alice left air");
        Location known = new Location(server.world("world"), 7, 64, 7);
        assertEquals(known, lodestone("Alice"));
        assertTrue(said("Alice").endsWith("Tracking Bob"));
        // Once Bob is in the Nether, a left click keeps the old Overworld point and reports it as
        // his last known position.
        run("move Bob world_nether 1 64 1", "move Bob world_nether 2 64 2", "use Alice left air");
        assertEquals(known, lodestone("Alice"));
        assertTrue(said("Alice").endsWith("Tracking Bob's last known position!"));
    }

    @Test
    void cycleTarget() {
        startGame("Bob", "Carl");
        run("use Alice right air");
        assertEquals("Carl Tracker", compass("Alice").getItemMeta().getDisplayName());
        run("use Alice right block");
        assertEquals("Bob Tracker", compass("Alice").getItemMeta().getDisplayName());
        assertEquals(Collections.singletonList("Right click to change target tracked."), compass("Alice").getItemMeta().getLore());
    }

    @Test
    void keepTheCompass() throws Exception {
        startGame("Bob");
        // Dropping, picking up, anvil use and crafting are tried mid-game; four print as
        // cancelled, none raise a listener error, and one compass remains.
        run("drop Alice 0", "pickup Alice compass", "anvil Alice 0", "craft Alice compass", "anvil Alice 5");
        assertEquals(1, count("Alice", Material.COMPASS));
        assertEquals(4, times(printed(), "cancelled\n"));
        assertFalse(printed().contains("Could not pass"));
        assertTrue(said("Alice").contains("You cannot rename compasses while the game is ongoing!"));
        // After the stop both the craft and the pickup go through, leaving two compasses.
        run("as Alice hunt stop", "craft Alice compass", "pickup Alice compass");
        assertEquals(2, count("Alice", Material.COMPASS));
    }

    @Test
    void respawnAndJoin() {
        startGame("Bob");
        // Death leaves Alice with no compass; respawning gives her a new tracker, and Eve, joining
        // mid-game, is made a Hunter with one too.
        run("die Alice");
        assertNull(compass("Alice"));
        run("respawn Alice", "join Eve");
        assertEquals("Bob Tracker", compass("Alice").getItemMeta().getDisplayName());
        assertEquals("Bob Tracker", compass("Eve").getItemMeta().getDisplayName());
        assertTrue(player("Eve").displayName.contains("Hunter: Eve"));
        assertTrue(said("Eve").contains("Stop them from beating the Ender Dragon"));
    }
}
