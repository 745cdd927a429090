/*
 * Checks the operator settings, each saved to customconfig.yml and read back from disk with
 * settings(), so a passing assert proves the value was written, not only held in memory. Each is
 * set both by its command and by menu clicks, and the refusals for non-operators, bad arguments
 * and a running game are checked. Some tests then start a game to see the setting take effect on
 * names, movement or Speed Feathers.
 */
package com.brivovik.ImprovedManhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** The settings an operator changes before a game. */
class SettingsTest extends PluginTestBase {

    @Test
    void identifiers() {
        run("join Alice", "op Alice", "as Alice addidentifier false");
        assertFalse(settings().getBoolean("addIdentifier"));
        // Slot 0 opens the Add Identifier menu, where slot 0 turns identifiers back on.
        run("as Alice improvedmanhunt", "click Alice 0", "click Alice 0");
        assertTrue(settings().getBoolean("addIdentifier"));
        run("join Bob", "as Alice speedrunner add Bob", "as Alice hunt start");
        assertTrue(player("Alice").displayName.contains("Hunter: Alice"));
        assertTrue(player("Bob").listName.contains("Speedrunner: Bob"));
    }

    @Test
    void toggleRefusalsInOrder() {
        run("join Alice", "op Alice", "join Bob");
        for (String toggle : new String[] {"addidentifier", "autocompass", "pregamemove"}) {
            // For each toggle, Bob is refused as a non-operator and Alice sends no argument and
            // then an invalid one, leaving every value true.
            run("as Bob " + toggle + " false", "as Alice " + toggle, "as Alice " + toggle + " maybe");
        }
        // Counts: one refusal per toggle for Bob gives 3; Alice's two bad tries per toggle give 6
        // unchanged and 6 usage lines.
        assertEquals(3, times(said("Bob"), "unchanged, currently"));
        assertEquals(6, times(said("Alice"), "unchanged, currently"));
        assertEquals(6, times(said("Alice"), "Incorrect usage"));
        YamlConfiguration unchanged = settings();
        assertTrue(unchanged.getBoolean("addIdentifier") && unchanged.getBoolean("autoCompass") && unchanged.getBoolean("preGameMove"));

        // Bob is no operator, yet he gets the game-ongoing refusal, so that check comes before the
        // permission one.
        run("as Alice speedrunner add Bob", "as Alice hunt start", "as Bob addidentifier false", "as Bob autocompass false");
        assertTrue(said("Bob").contains("Sorry, identifier cannot be toggled when game is ongoing!"));
        assertTrue(said("Bob").contains("Cannot change if Compass mode when game is ongoing!"));
        // Unlike the other two toggles, pregamemove can still be changed during a game.
        run("as Alice pregamemove false");
        assertFalse(settings().getBoolean("preGameMove"));
    }

    @Test
    void compassMode() {
        run("join Alice", "op Alice", "as Alice autocompass false");
        assertFalse(settings().getBoolean("autoCompass"));
        assertTrue(said("Alice").contains("Compass is now set to Manual mode!"));
        // Slot 2 opens Toggle Auto Compass, and its slot 9 sets Auto mode.
        run("as Alice improvedmanhunt", "click Alice 2", "click Alice 9");
        assertTrue(settings().getBoolean("autoCompass"));
        assertTrue(said("Alice").contains("Compass is now set to Auto mode!"));
    }

    @Test
    void preGameMove() {
        // With preGameMove off, the move is undone and Alice stays at x 0.
        run("join Alice", "op Alice", "as Alice pregamemove false", "move Alice world 5 64 5");
        assertFalse(settings().getBoolean("preGameMove"));
        assertEquals(0, player("Alice").location.getX());
        assertTrue(said("Alice").contains("Moving before game start is not allowed!"));
        // Slot 1 opens the pre-game move menu and its slot 0 allows moving again.
        run("as Alice improvedmanhunt", "click Alice 1", "click Alice 0", "move Alice world 5 64 5");
        assertEquals(5, player("Alice").location.getX());
    }

    @Test
    void countdownFreezesMoves() {
        // Bob's move during the countdown is refused; after waiting 220 the same move goes
        // through.
        run("join Alice", "op Alice", "join Bob", "as Alice speedrunner add Bob", "as Alice hunt start", "move Bob world 5 64 5");
        assertEquals(0, player("Bob").location.getX());
        assertTrue(said("Bob").contains("You cannot move during the countdown!"));
        run("wait 220", "move Bob world 5 64 5");
        assertEquals(5, player("Bob").location.getX());
    }

    @Test
    void speedFeathers() {
        run("join Alice", "op Alice", "join Bob", "as Alice speedfeathers 3");
        assertEquals(3, settings().getInt("speedFeathers"));
        run("as Alice speedrunner add Bob", "as Alice hunt start", "wait 220");
        assertEquals(3, count("Bob", Material.FEATHER));
        assertEquals("Speed Feather", player("Bob").inventory.getItem(0).getItemMeta().getDisplayName());
        // A right click on air uses up one feather and gives Speed with amplifier 1, the second
        // level, for 300 ticks; a left click on a block uses another.
        run("use Bob right air");
        assertEquals(2, count("Bob", Material.FEATHER));
        PotionEffect speed = player("Bob").effects.get(0);
        assertTrue(speed.getType() == PotionEffectType.SPEED && speed.getAmplifier() == 1 && speed.getDuration() == 300);
        run("use Bob left block");
        assertEquals(1, count("Bob", Material.FEATHER));
        // The last feather, moved to the off hand, is the one used up.
        run("swap Bob", "use Bob right air off");
        assertNull(player("Bob").inventory.offHand);
    }

    @Test
    void speedFeathersMenuAndRefusals() {
        run("join Alice", "op Alice", "as Alice improvedmanhunt", "click Alice 13", "click Alice 0");
        assertEquals(0, settings().getInt("speedFeathers"));
        // Bob is refused for lacking permission, and -1, two and a missing number each leave the
        // value at 5.
        run("as Alice speedfeathers 5", "join Bob", "as Bob speedfeathers 1", "as Alice speedfeathers -1",
                "as Alice speedfeathers two", "as Alice speedfeathers");
        assertEquals(5, settings().getInt("speedFeathers"));
        assertTrue(said("Bob").contains("You do not have permission to set the number of speedfeathers!"));
        assertTrue(said("Alice").contains("Sorry, you need to enter a whole number (includes 0)"));
        assertEquals(2, times(said("Alice"), "Incorrect usage: command is /speedfeathers"));
    }

    @Test
    void objective() {
        run("join Alice", "op Alice", "as Alice speedrunnerobjective killBlaze");
        YamlConfiguration set = settings();
        assertTrue(set.getBoolean("killBlaze"));
        assertFalse(set.getBoolean("beatDragon") || set.getBoolean("beatWither") || set.getBoolean("reachNether"));
        assertTrue(said("Alice").contains("Speedrunner objective set to killing a Blaze."));
        // Slot 15 opens Speedrunner Objective and its slot 23 picks reachNether, which clears
        // killBlaze, so only one objective is true at a time.
        run("as Alice improvedmanhunt", "click Alice 15", "click Alice 23");
        set = settings();
        assertTrue(set.getBoolean("reachNether"));
        assertFalse(set.getBoolean("beatDragon") || set.getBoolean("beatWither") || set.getBoolean("killBlaze"));
    }

    @Test
    void objectiveRefusals() {
        // Bob is refused as a non-operator, and Alice's missing and unknown objectives both leave
        // the Ender Dragon one.
        run("join Alice", "op Alice", "join Bob", "as Bob speedrunnerobjective killBlaze", "as Alice speedrunnerobjective",
                "as Alice speedrunnerobjective flyAway");
        assertTrue(said("Bob").contains("You need to be an operator to run this command!"));
        assertEquals(2, times(said("Alice"), "objective unchanged, currently set to beating Ender Dragon"));
        // Once the game is on, even an operator cannot change the objective.
        run("as Alice speedrunner add Bob", "as Alice hunt start", "as Alice speedrunnerobjective killBlaze");
        assertTrue(said("Alice").contains("Cannot change Speedrunner objective when game is ongoing."));
        assertTrue(settings().getBoolean("beatDragon"));
    }
}
