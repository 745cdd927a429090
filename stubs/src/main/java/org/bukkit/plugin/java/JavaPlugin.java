// Stand-in for Bukkit's JavaPlugin: a plugin's main class, built by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private static final ThreadLocal<Object[]> NEXT = new ThreadLocal<>();

    private final String name;
    private final File dataFolder;
    private final URL description;
    private final Server server;
    private FileConfiguration config;
    private boolean enabled;

    public JavaPlugin() {
        Object[] init = NEXT.get();
        if (init == null) {
            throw new IllegalStateException("A plugin is built by the server, through JavaPlugin.create");
        }
        name = (String) init[0];
        dataFolder = (File) init[1];
        description = (URL) init[2];
        server = (Server) init[3];
    }

    /**
     * Builds the main class of a plugin with its name, data folder and plugin.yml already known,
     * so that its field initialisers can use them.
     */
    public static <T extends JavaPlugin> T create(Class<T> main, String name, File dataFolder, URL description, Server server) throws ReflectiveOperationException {
        NEXT.set(new Object[] {name, dataFolder, description, server});
        try {
            return main.getDeclaredConstructor().newInstance();
        } finally {
            NEXT.remove();
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> main) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.getClass() == main) {
                return main.cast(plugin);
            }
        }
        throw new IllegalArgumentException(main.getName() + " is not a loaded plugin");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /** Enables or disables the plugin, calling onEnable or onDisable on a change. */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    /** plugins/NAME/ under the server's folder. */
    public File getDataFolder() {
        return dataFolder;
    }

    /** A file packed beside the plugin's plugin.yml, or null. */
    public InputStream getResource(String filename) {
        try {
            URLConnection connection = new URL(description, filename).openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    public PluginCommand getCommand(String name) {
        // Bukkit lower-cases the name and retries it with the plugin's name as prefix; here it is
        // looked up once, as given.
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    /** config.yml in the data folder, with the packed config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
            InputStream defaults = getResource("config.yml");
            if (defaults != null) {
                config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
            }
        }
        return config;
    }

    /** Copies the packed config.yml into the data folder unless a config.yml is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        InputStream packed = getResource("config.yml");
        // Bukkit throws IllegalArgumentException when no config.yml is packed; here the call just
        // returns.
        if (file.exists() || packed == null) {
            return;
        }
        try {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(packed, file.toPath());
        } catch (IOException e) {
            // Bukkit logs this at SEVERE through the plugin's logger; here it goes to standard
            // output.
            System.out.println("[" + name + "] Could not save config.yml: " + e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            System.out.println("[" + name + "] Could not save config.yml: " + e);
        }
    }
}
