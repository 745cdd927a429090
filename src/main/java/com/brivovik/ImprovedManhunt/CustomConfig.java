package com.brivovik.ImprovedManhunt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The game settings file, customconfig.yml in the plugin's data folder, that the commands and
 * listeners read. Its defaults are the customconfig.yml packed in the jar.
 */
public class CustomConfig {

    private static File file;
    private static FileConfiguration fileConfig;

    public static FileConfiguration getFileConfig() {
        return fileConfig;
    }

    /**
     * Writes the settings to the file. The first call loads the file, writing the defaults first
     * when it does not exist yet.
     */
    public static void saveFile() {
        try {
            if (fileConfig == null) {
                file = new File(Main.plugin.getDataFolder(), "customconfig.yml");
                if (!file.exists()) {
                    Files.createDirectories(Main.plugin.getDataFolder().toPath());
                    try (InputStream defaults = Main.plugin.getResource("customconfig.yml")) {
                        Files.copy(defaults, file.toPath());
                    }
                }
                fileConfig = YamlConfiguration.loadConfiguration(file);
            }
            fileConfig.save(file);
        } catch (IOException e) {
            System.out.println("[ImprovedManhunt by ExampleDev] Could not save customconfig.yml: " + e.getMessage());
        }
    }
}
