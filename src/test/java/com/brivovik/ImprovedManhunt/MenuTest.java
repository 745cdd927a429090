/*
 * Checks the chest menus, the help text and tab completion by clicking slots and reading the title
 * of each player's open menu. Bob opens and clicks the same menus after Alice, so one player's
 * menu must not block or redirect another's. openMenu returns null once a menu is closed.
 */
package com.brivovik.ImprovedManhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** The menus, the help and tab completion. */
class MenuTest extends PluginTestBase {

    @Test
    void menus() throws Exception {
        run("join Alice", "op Alice", "join Bob");
        // Each row: the main menu's slot, the menu it opens, that menu's Back and Close slots. Bob
        // opens each menu after Alice, and her clicks still work.
        Object[][] menus = {{0, "Add Identifier", 4, 22}, {1, "Set Pre-game move status", 4, 22}, {2, "Toggle Auto Compass", 4, 22},
            {5, "Hunt", 20, 24}, {6, "Clear Speedrunners", 4, 22}, {8, "Speedrunners", 20, 24}, {11, "Track Speedrunner", 52, 53},
            {13, "SpeedFeathers", 52, 53}, {15, "Speedrunner Objective", 4, 31}, {21, "Other Plugins", 3, 5}};
        // Per row: open the menu, press Back to return to the main menu titled Improved Manhunt,
        // then reopen it and press Close.
        for (Object[] menu : menus) {
            run("as Alice improvedmanhunt", "click Alice " + menu[0], "as Bob improvedmanhunt", "click Bob " + menu[0]);
            assertEquals(menu[1], openMenu("Alice"));
            run("click Alice " + menu[2]);
            assertEquals("Improved Manhunt", openMenu("Alice"));
            run("click Alice " + menu[0], "click Alice " + menu[3]);
            assertNull(openMenu("Alice"));
        }
        // Sub-menus: the main menu's slot, the slot opening the sub-menu, its title, its Back slot.
        Object[][] subMenus = {{5, 6, "Number of Random Speedrunners", 52}, {21, 4, "Speed Sneak", 4}, {8, 3, "Number of Random Speedrunners", 52},
            {8, 5, "Number of Random Speedrunners", 52}};
        // The parent title is kept so that Back is checked to return to the menu the sub-menu came
        // from, not always the main one.
        for (Object[] menu : subMenus) {
            run("as Alice improvedmanhunt", "click Alice " + menu[0]);
            String parent = openMenu("Alice");
            run("click Alice " + menu[1], "as Bob improvedmanhunt", "click Bob " + menu[0], "click Bob " + menu[1]);
            assertEquals(menu[2], openMenu("Alice"));
            run("click Alice " + menu[3]);
            assertEquals(parent, openMenu("Alice"));
        }
        // These clicks must not move a menu item into Alice's inventory: her first slot stays
        // empty and nothing printed took.
        run("as Alice improvedmanhunt", "as Bob improvedmanhunt", "click Alice 22", "click Alice 23");
        assertTrue(player("Alice").inventory.iterator().next() == null && !printed().contains("took"));
        // A compass in her own inventory, below the menu, is no menu button.
        run("pickup Alice compass", "as Alice improvedmanhunt", "click Alice 27");
        assertFalse(said("Alice").contains("fix a broken compass"));
        // Run from the console, the command prints the help hint.
        run("improvedmanhunt");
        assertTrue(printed().contains("To get help on the plugin, do /improvedmanhunthelp."));
    }

    @Test
    void help() {
        run("join Alice", "as Alice improvedmanhunthelp");
        // The help is twenty lines, and main-menu slot 4 sends the same count again, for forty.
        assertEquals(20, player("Alice").received.size());
        assertTrue(said("Alice").startsWith("[ImprovedManhunt by PluginAuthor]\n/addidentifier [true/false]"));
        run("as Alice improvedmanhunt", "click Alice 4");
        assertEquals(40, player("Alice").received.size());
    }

    @Test
    void tabCompletion() {
        run("join Alice", "op Alice", "join Bob", "as Alice speedrunner add Bob");
        // speedrunner remove offers only Bob, the one runner, while add lists every online player.
        String[][] cases = {{"addidentifier ", "true", "false"}, {"pregamemove f", "false"}, {"hunt ", "start", "stop", "random"},
            {"hunt random ", "(Number of Speedrunners)"}, {"speedrunnerobjective k", "killBlaze"}, {"speedrunner ", "add", "remove"},
            {"speedrunner add ", "Alice", "Bob"}, {"speedrunner remove ", "Bob"}, {"link s", "SpeedSneak"}, {"link SpeedSneak t", "true"},
            {"speedfeathers ", "(number of speed feathers)", ""}, {"autocompass t", "true"}, {"compass A"}, {"roles A"}, {"resethunt A"},
            {"improvedmanhunt A"}, {"improvedmanhunthelp A"}};
        for (String[] c : cases) {
            // The first entry of each row is the typed text and the rest the expected list, so a
            // one-entry row expects no completions.
            assertEquals(Arrays.asList(c).subList(1, c.length), server.tabComplete(player("Alice"), c[0]), c[0]);
        }
        // track offers only the current runner, Bob, once the game has started.
        run("as Alice hunt start");
        assertEquals(Collections.singletonList("Bob"), server.tabComplete(player("Alice"), "track "));
    }
}
