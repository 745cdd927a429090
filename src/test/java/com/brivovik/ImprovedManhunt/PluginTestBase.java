package com.brivovik.ImprovedManhunt;

import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;
import com.brivovik.ImprovedManhunt.listeners.SpeedrunnerWinChecker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.CompassMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.server.Console;
import standin.server.StandInPlayer;
import standin.server.StandInServer;

/**
 * Runs the plugin as a server owner does: loaded from its plugin.yml and enabled by a fresh
 * stand-in server, then driven by the console's actions.
 */
abstract class PluginTestBase {
    @TempDir
    Path folder;
    StandInServer server;
    private Console console;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;

    @BeforeEach
    void startServer() throws Exception {
        stdout = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        start("10100", false);
    }

    @AfterEach
    void stopServer() {
        server.stop();
        System.setOut(stdout);
    }

    /**
     * Starts a new server whose update check reads version (null: a missing file), with the stand-in SpeedSneak plugin
     * when speedSneak is true. The plugin's static game state is set back first.
     */
    void start(String version, boolean speedSneak) throws Exception {
        HuntCmd.hasStarted = false;
        HuntCmd.countdown = false;
        Speedrunner.speedrunners.clear();
        Speedrunner.speedrunnerNames.clear();
        Speedrunner.speedrunnerCount = 0;
        SpeedrunnerWinChecker.postGame = false;
        Main.update = false;
        Main.detectedSpeedSneak = false;
        Field settings = CustomConfig.class.getDeclaredField("fileConfig");
        settings.setAccessible(true);
        settings.set(null, null);
        Path versionFile = folder.resolve(version == null ? "missing.txt" : "version.txt");
        if (version != null) {
            Files.write(versionFile, version.getBytes(StandardCharsets.UTF_8));
        }
        Path config = Files.createDirectories(folder.resolve("plugins/ImprovedManhunt")).resolve("config.yml");
        Files.write(config, ("versionUrl: " + versionFile.toUri() + "\n").getBytes(StandardCharsets.UTF_8));
        out.reset();
        server = new StandInServer(folder.toFile());
        console = new Console(server);
        if (speedSneak) {
            server.load(new File("stubs/speedsneak/plugin.yml").toURI().toURL(), getClass().getClassLoader());
        }
        server.load(getClass().getClassLoader().getResource("plugin.yml"), getClass().getClassLoader());
        server.enablePlugins();
    }

    /** Does each line as if typed at the stand-in server's console. */
    void run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    /** Alice (an operator) hunts the runners, who join first, past the countdown. */
    void startGame(String... runners) {
        run("join Alice", "op Alice");
        for (String runner : runners) {
            run("join " + runner, "as Alice speedrunner add " + runner);
        }
        run("as Alice hunt start", "wait 220");
    }

    StandInPlayer player(String name) {
        return server.player(name);
    }

    /** All a player received, one line each, without colour codes. */
    String said(String name) {
        return String.join("\n", player(name).received).replaceAll("\u00a7.", "");
    }

    /** What the console and the plugin printed so far, without colour codes. */
    String printed() throws IOException {
        return out.toString("UTF-8").replaceAll("\u00a7.", "");
    }

    /** The settings file as saved on disk. */
    YamlConfiguration settings() {
        return YamlConfiguration.loadConfiguration(folder.resolve("plugins/ImprovedManhunt/customconfig.yml").toFile());
    }

    /** The first compass in a player's inventory, or null. */
    ItemStack compass(String name) {
        for (ItemStack stack : player(name).inventory) {
            if (stack != null && stack.getType() == Material.COMPASS) {
                return stack;
            }
        }
        return null;
    }

    /** Where a player's first compass points. */
    Location lodestone(String name) {
        return ((CompassMeta) compass(name).getItemMeta()).getLodestone();
    }

    /** The menu a player has open, by title. */
    String openMenu(String name) {
        return player(name).view == null ? null : player(name).view.getTitle();
    }

    /** How many times part stands in text. */
    static int times(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** How many of a material a player holds. */
    int count(String name, Material material) {
        int n = 0;
        for (ItemStack stack : player(name).inventory) {
            n += stack != null && stack.getType() == material ? stack.getAmount() : 0;
        }
        return n;
    }
}
