/*
 * Drives the plugin through scripted commands, menu clicks and waits on a simulated server. It
 * then checks the team lists and game flag the plugin keeps in static fields, along with the
 * messages each player or the console received. Each test first joins its players and makes Alice
 * an operator, because starting a hunt is refused to a non-operator. Steps within one test build
 * on each other: later assertions see the runners and hunt state left by earlier run calls.
 */
package com.brivovik.ImprovedManhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;

import standin.server.StandInPlayer;

/** The team of Speedrunners, starting and stopping a hunt, resetting. */
class TeamTest extends PluginTestBase {

    @Test
    void speedrunnerList() {
        // speedrunners holds UUIDs while speedrunnerNames holds names, and the joining message
        // reaches Alice as well as Bob.
        run("join Alice", "op Alice", "join Bob", "as Alice speedrunner add Bob");
        assertEquals(Collections.singletonList(player("Bob").getUniqueId()), Speedrunner.speedrunners);
        assertTrue(said("Alice").contains("Bob has joined team Speedrunners!"));
        run("as Alice speedrunner remove Bob");
        assertTrue(Speedrunner.speedrunners.isEmpty());
        assertTrue(said("Bob").contains("Bob has left team Speedrunners!"));

        // The improvedmanhunt menu is a second way to edit the team: slots 8, 3 then 1 end with
        // Bob listed, and 8, 5 then 0 end with him gone.
        run("as Alice improvedmanhunt", "click Alice 8", "click Alice 3", "click Alice 1");
        assertEquals(Collections.singletonList("Bob"), Speedrunner.speedrunnerNames);
        run("as Alice improvedmanhunt", "click Alice 8", "click Alice 5", "click Alice 0");
        assertTrue(Speedrunner.speedrunnerNames.isEmpty());
        // Adding as bob and removing as BOB cancel out, so names are matched without regard to
        // letter case.
        run("as Alice speedrunner add bob", "as Alice speedrunner remove BOB");
        assertTrue(Speedrunner.speedrunnerNames.isEmpty());
    }

    @Test
    void speedrunnerRefusals() {
        // Each refused step leaves its own message: Zed is offline, Bob is removed before being
        // added, bob repeats Bob in another case, and a missing add or remove word gives the usage
        // line.
        run("join Alice", "op Alice", "join Bob", "as Alice speedrunner add Zed", "as Alice speedrunner remove Bob",
                "as Alice speedrunner add Bob", "as Alice speedrunner add bob", "as Alice speedrunner Bob");
        assertTrue(said("Alice").contains("Zed is not online!"));
        assertTrue(said("Alice").contains("Bobis not a Speedrunner, and thus cannot be removed!"));
        assertTrue(said("Alice").contains("The Speedrunner bob has already been added!"));
        assertTrue(said("Alice").contains("Incorrect usage: command is /speedrunner (add/remove) (player)"));
        // Once a hunt has started the team is frozen, so Carl is refused and the list still holds
        // only Bob.
        run("join Carl", "as Alice hunt start", "as Alice speedrunner add Carl");
        assertTrue(said("Alice").contains("Sorry, you cannot add or remove Speedrunners when game is ongoing!"));
        assertEquals(Collections.singletonList("Bob"), Speedrunner.speedrunnerNames);
    }

    @Test
    void roles() throws Exception {
        run("join Alice", "op Alice", "join Bob", "as Alice speedrunner add Bob");
        player("Bob").received.clear();
        run("as Alice roles");
        assertEquals(Arrays.asList("List of Speedrunners: ", "\u00a7bBob"), player("Bob").received);
        player("Alice").received.clear();
        // After Alice's inbox is cleared, neither Bob's nor the console's roles sends her
        // anything, while Bob's count rises from two to four.
        run("as Bob roles", "roles");
        assertTrue(player("Alice").received.isEmpty());
        assertEquals(4, player("Bob").received.size());
        // The console gets the same list, one message per line and with no colour code before Bob.
        assertTrue(printed().endsWith("List of Speedrunners: \nBob\n"));
    }

    @Test
    void huntStartAndStop() {
        run("join Alice", "op Alice", "join Bob");
        // Low health and creative mode are set first so the start can be seen restoring health to
        // 20 and switching Bob to survival.
        player("Alice").health = 3;
        player("Bob").gameMode = GameMode.CREATIVE;
        // The wait lets the countdown titles from 10 down to 0 and the closing title reach Bob
        // before the checks.
        run("as Alice speedrunner add Bob", "as Alice hunt start", "wait 220");
        assertTrue(HuntCmd.hasStarted);
        // The hunter gets a compass named after the runner, the runner gets three feathers, and
        // world time is set to 0.
        assertEquals("Bob Tracker", compass("Alice").getItemMeta().getDisplayName());
        assertEquals(3, count("Bob", Material.FEATHER));
        assertEquals(20, player("Alice").health);
        assertEquals(GameMode.SURVIVAL, player("Bob").gameMode);
        assertTrue(said("Alice").contains("Stop them from beating the Ender Dragon"));
        assertTrue(said("Bob").contains("title: 10 | \ntitle: 9 | "));
        assertTrue(said("Bob").endsWith("title: 1 | \ntitle: 0 | \ntitle: Let the hunt begin! | "));
        assertEquals(0, server.world("world").time);

        // Stopping undoes the start: compass and feathers are taken, Bob's display name is plain
        // again and the team is emptied.
        run("as Alice hunt stop");
        assertFalse(HuntCmd.hasStarted);
        assertNull(compass("Alice"));
        assertEquals(0, count("Bob", Material.FEATHER));
        assertEquals("Bob", player("Bob").displayName);
        assertTrue(Speedrunner.speedrunners.isEmpty());
        assertTrue(said("Bob").contains("Game stopped due to command sent by"));
    }

    @Test
    void huntStartRefusals() throws Exception {
        // Each attempt trips a different check: no runner yet, Bob not an operator, the console,
        // an unknown word after hunt, stopping before a start, and no hunter once Alice and Bob
        // are both runners.
        run("join Alice", "op Alice", "join Bob", "as Alice hunt start", "as Bob hunt start", "hunt start", "as Alice hunt begin",
                "as Alice hunt stop", "as Alice speedrunner add Alice", "as Alice speedrunner add Bob", "as Alice hunt start");
        assertTrue(said("Alice").contains("At least one Speedrunner is needed to start the game!"));
        assertTrue(said("Bob").contains("Sorry, only an Operator can start the game!"));
        assertTrue(printed().contains("Sorry, the console cannot start the game!"));
        assertTrue(said("Alice").contains("Incorrect usage: command is /hunt"));
        assertTrue(said("Alice").contains("Game has not started."));
        assertTrue(said("Alice").contains("At least one Hunter is needed to start the game!"));
        // With Alice back as the only hunter the first start works and the second is refused.
        run("as Alice speedrunner remove Alice", "as Alice hunt start", "as Alice hunt start");
        assertTrue(said("Alice").contains("Game has already started"));
    }

    @Test
    void randomHunt() {
        // With three players online, random 2 picks two runners and starts at once, leaving one
        // hunter.
        run("join Alice", "op Alice", "join Bob", "join Carl", "as Alice hunt random 2");
        assertTrue(HuntCmd.hasStarted);
        assertEquals(2, Speedrunner.speedrunners.size());
        int hunters = 0;
        // A player counts as a hunter here when holding a compass.
        for (StandInPlayer p : server.players) {
            hunters += compass(p.getName()) == null ? 0 : 1;
        }
        assertEquals(1, hunters);

        // From the menu, slots 5, 6 then 0 start a new game, this time with one runner.
        run("as Alice hunt stop", "as Alice improvedmanhunt", "click Alice 5", "click Alice 6", "click Alice 0");
        assertTrue(HuntCmd.hasStarted);
        assertEquals(1, Speedrunner.speedrunners.size());
    }

    @Test
    void randomHuntRefusals() {
        // With two players, random 2 leaves no hunter; two and 0 each get the usage line, hence
        // two copies, and neither may end in an internal error.
        run("join Alice", "op Alice", "join Bob", "as Alice hunt random 2", "as Alice hunt random two", "as Alice hunt random 0");
        assertTrue(said("Alice").contains("At least one Hunter is needed to start the game!"));
        assertEquals(2, times(said("Alice"), "Incorrect usage: command is /hunt"));
        assertFalse(said("Alice").contains("internal error"));
        run("as Alice hunt random 1", "as Alice hunt random 1");
        assertTrue(said("Alice").contains("Game has already started"));
    }

    @Test
    void reset() {
        // resethunt empties the team and tells Bob why.
        run("join Alice", "op Alice", "join Bob", "as Alice speedrunner add Bob", "as Alice resethunt");
        assertTrue(Speedrunner.speedrunners.isEmpty());
        assertTrue(said("Bob").contains("All teams reset as reset command was sent."));
        // Menu slots 6 then 0 reset as well, and speedrunnerCount must drop to 0 too.
        run("as Alice speedrunner add Bob", "as Alice improvedmanhunt", "click Alice 6", "click Alice 0");
        assertTrue(Speedrunner.speedrunners.isEmpty() && Speedrunner.speedrunnerCount == 0);
    }
}
