/*
 * Checks what happens when the plugin is loaded, enabled and stopped, calling start again with
 * other version text or with the SpeedSneak plugin loaded. The update check reads the version file
 * that PluginTestBase writes and points config.yml at, and the SpeedSneak tests need that plugin
 * loaded before this one.
 */
package com.brivovik.ImprovedManhunt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Start and stop, the update check, the SpeedSneak link. */
class StartupTest extends PluginTestBase {

    @Test
    void startAndStop() throws Exception {
        assertTrue(printed().contains("[ImprovedManhunt by ExampleDev] started up."));
        assertTrue(Files.exists(folder.resolve("plugins/ImprovedManhunt/config.yml")));
        YamlConfiguration defaults = settings();
        assertTrue(defaults.getBoolean("beatDragon") && defaults.getBoolean("speedSneak") && defaults.getBoolean("preGameMove"));
        assertFalse(defaults.getBoolean("killBlaze") || defaults.getBoolean("beatWither") || defaults.getBoolean("reachNether"));
        // Each command, sent bare from the console, must be answered without an unknown-command or
        // internal-error message.
        for (String command : new String[] {"addidentifier", "autocompass", "compass", "improvedmanhunt", "improvedmanhunthelp", "hunt",
                "link", "pregamemove", "resethunt", "roles", "speedfeathers", "speedrunner", "speedrunnerobjective", "track"}) {
            run(command);
        }
        assertFalse(printed().contains("Unknown command") || printed().contains("internal error"));
        server.stop();
        assertTrue(printed().contains("[ImprovedManhunt by ExampleDev] has been disabled."));
    }

    @Test
    void updateCheck() throws Exception {
        // This version text differs from the base run's 10100 and is wrapped in tags, yet it still
        // sets update.
        start("<p>10101</p>", false);
        assertTrue(Main.update);
        // Alice is opped before she joins, so the notice checked on join reaches her but not Bob.
        run("op Alice", "join Alice", "join Bob");
        assertTrue(said("Alice").contains("A new version is available at " + Main.downloadPage));
        assertFalse(said("Bob").contains("new version"));
    }

    @Test
    void updateCheckWithoutNewerVersion() throws Exception {
        assertTrue(printed().contains("On latest version!"));
        assertFalse(Main.update);

        // A null version means no file exists, so the check fails and says so exactly once,
        // leaving update false.
        start(null, false);
        assertEquals(1, times(printed(), "Could not check for updates"));
        assertFalse(Main.update);
        run("join Alice", "as Alice improvedmanhunthelp");
        assertTrue(said("Alice").contains("/compass: fixes a broken compass in game."));
    }

    @Test
    void speedSneakLink() throws Exception {
        start("10100", true);
        assertTrue(printed().contains("[Improved Manhunt] Successfully detected [Speed Sneak]!"));
        run("join Alice", "as Alice link speedsneak false");
        assertFalse(settings().getBoolean("speedSneak"));
        assertTrue(said("Alice").contains("[Improved Manhunt] unlinked with [Speed Sneak]!"));
        // Slot 21 opens Other Plugins, its slot 4 the Speed Sneak menu, and that menu's slot 0
        // links again.
        run("as Alice improvedmanhunt", "click Alice 21", "click Alice 4", "click Alice 0");
        assertTrue(settings().getBoolean("speedSneak"));
    }

    @Test
    void linkRefusals() throws Exception {
        // Without SpeedSneak loaded, linking is refused and the setting stays true.
        run("join Alice", "as Alice link speedsneak false");
        assertTrue(said("Alice").contains("Incorrect command"));
        assertTrue(settings().getBoolean("speedSneak"));

        start("10100", true);
        // Carl, no operator, tries an invalid value, another plugin name and no value, each
        // getting the usage line.
        run("join Carl", "as Carl link speedsneak maybe", "as Carl link othersneak false", "as Carl link speedsneak");
        assertEquals(3, times(said("Carl"), "Incorrect command: usage is /link"));
        startGame("Bob");
        run("as Alice link speedsneak false");
        assertTrue(HuntCmd.hasStarted);
        assertTrue(said("Alice").contains("Sorry, this cannot be changed when the game is ongoing!"));
        assertTrue(settings().getBoolean("speedSneak"));
    }
}
