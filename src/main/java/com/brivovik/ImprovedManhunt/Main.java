/*
 * Starts and stops the plugin on the server. onEnable runs a fixed sequence: it publishes the
 * instance in a static field, writes the default and custom config files, checks a remote version
 * number, detects the SpeedSneak plugin, and then wires the event listeners, command executors and
 * tab completers. The static fields plugin, update and detectedSpeedSneak hold state that is set
 * during enabling. checkForUpdate and isInterger are the only other logic, and they turn the
 * fetched text into that update flag.
 */
package com.brivovik.ImprovedManhunt;

import com.brivovik.ImprovedManhunt.Ui.AddIdentifierGui;
import com.brivovik.ImprovedManhunt.Ui.AllowPreGameMoveGui;
import com.brivovik.ImprovedManhunt.Ui.AutoCompassGui;
import com.brivovik.ImprovedManhunt.Ui.Central;
import com.brivovik.ImprovedManhunt.Ui.HuntGui;
import com.brivovik.ImprovedManhunt.Ui.OtherPluginsGui;
import com.brivovik.ImprovedManhunt.Ui.ResetGui;
import com.brivovik.ImprovedManhunt.Ui.SpeedFeathersGui;
import com.brivovik.ImprovedManhunt.Ui.SpeedrunnerGui;
import com.brivovik.ImprovedManhunt.Ui.SpeedrunnerObjectiveGui;
import com.brivovik.ImprovedManhunt.Ui.TrackGui;
import com.brivovik.ImprovedManhunt.commands.AddIdentifier;
import com.brivovik.ImprovedManhunt.commands.AllowPreGameMove;
import com.brivovik.ImprovedManhunt.commands.AutoCompass;
import com.brivovik.ImprovedManhunt.commands.Compass;
import com.brivovik.ImprovedManhunt.commands.Help;
import com.brivovik.ImprovedManhunt.commands.HuntCmd;
import com.brivovik.ImprovedManhunt.commands.ImprovedManhunt;
import com.brivovik.ImprovedManhunt.commands.Link;
import com.brivovik.ImprovedManhunt.commands.Reset;
import com.brivovik.ImprovedManhunt.commands.Roles;
import com.brivovik.ImprovedManhunt.commands.SpeedFeathers;
import com.brivovik.ImprovedManhunt.commands.Speedrunner;
import com.brivovik.ImprovedManhunt.commands.SpeedrunnerObjective;
import com.brivovik.ImprovedManhunt.commands.Track;
import com.brivovik.ImprovedManhunt.listeners.AutoCompassHunt;
import com.brivovik.ImprovedManhunt.listeners.DisableCompassCraft;
import com.brivovik.ImprovedManhunt.listeners.DisableCompassDrop;
import com.brivovik.ImprovedManhunt.listeners.DisableCompassPickup;
import com.brivovik.ImprovedManhunt.listeners.DisableCompassRename;
import com.brivovik.ImprovedManhunt.listeners.DisablePreGameMove;
import com.brivovik.ImprovedManhunt.listeners.HunterWinChecker;
import com.brivovik.ImprovedManhunt.listeners.InformUpdate;
import com.brivovik.ImprovedManhunt.listeners.ManualCompass;
import com.brivovik.ImprovedManhunt.listeners.PlayerJoinDuringGame;
import com.brivovik.ImprovedManhunt.listeners.PostGameRespawn;
import com.brivovik.ImprovedManhunt.listeners.ReplaceCompass;
import com.brivovik.ImprovedManhunt.listeners.RespawnCompass;
import com.brivovik.ImprovedManhunt.listeners.SpeedrunnerLeave;
import com.brivovik.ImprovedManhunt.listeners.SpeedrunnerWinChecker;
import com.brivovik.ImprovedManhunt.listeners.UseSpeedFeather;
import com.brivovik.ImprovedManhunt.tab.BlankTab;
import com.brivovik.ImprovedManhunt.tab.BooleanTab;
import com.brivovik.ImprovedManhunt.tab.HuntTab;
import com.brivovik.ImprovedManhunt.tab.LinkTab;
import com.brivovik.ImprovedManhunt.tab.SpeedFeathersTab;
import com.brivovik.ImprovedManhunt.tab.SpeedrunnerObjectiveTab;
import com.brivovik.ImprovedManhunt.tab.SpeedrunnerTab;
import com.brivovik.ImprovedManhunt.tab.TrackTab;

import java.io.IOException;
import java.net.URL;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates this class as the plugin's main class and calls onEnable and onDisable on it.
 */
public class Main extends JavaPlugin {
    /**
     * Assigned as the first step of onEnable, so the listeners and commands constructed later in
     * that method can already read it.
     */
    public static Main plugin;

    /**
     * Set to true only by checkForUpdate when the fetched version is newer; nothing here resets it.
     */
    public static boolean update = false;

    /**
     * Set to true only in onEnable, when the SpeedSneak plugin is enabled. This happens whatever
     * the speedSneak custom setting holds; that setting changes only which messages are broadcast.
     */
    public static boolean detectedSpeedSneak = false;

    /** Where a newer version can be downloaded, as told by checkForUpdate and InformUpdate. */
    public static final String downloadPage = "https://www.spigotmc.org/resources/improved-manhunt.90714/";

    /**
     * Captured when the plugin object is constructed, before onEnable runs; checkForUpdate reads
     * versionUrl from this object.
     */
    private FileConfiguration config = getConfig();

    public void onEnable() {
        plugin = getPlugin(Main.class);
        // saveDefaultConfig writes the bundled config only if none exists; copyDefaults followed
        // by saveConfig then adds any missing default keys to the saved file.
        saveDefaultConfig();
        config.options().copyDefaults(true);
        saveConfig();
        // Runs before the SpeedSneak check below, which reads the speedSneak value through
        // CustomConfig.getFileConfig().
        CustomConfig.saveFile();
        System.out.println("[ImprovedManhunt by ExampleDev] started up.");
        // The update check is wrapped so that a network failure is only logged and enabling
        // continues. A malformed versionUrl also lands in the catch, because MalformedURLException
        // is an IOException.
        try {
            checkForUpdate();
        } catch (IOException e) {
            System.out.println("[ImprovedManhunt by ExampleDev] Could not check for updates: " + e);
        }
        // The speedSneak setting only picks which pair of yellow messages is broadcast;
        // detectedSpeedSneak is set either way.
        if (getServer().getPluginManager().isPluginEnabled("SpeedSneak")) {
            Bukkit.broadcastMessage("[Improved Manhunt] Successfully detected [Speed Sneak]!");
            if (CustomConfig.getFileConfig().getBoolean("speedSneak")) {
                Bukkit.broadcastMessage(ChatColor.YELLOW + "[Improved Manhunt is linked to [Speed Sneak]!");
                Bukkit.broadcastMessage(ChatColor.YELLOW + "Disable using /link speedsneak disable");
            } else {
                Bukkit.broadcastMessage(ChatColor.YELLOW + "[Improved Manhunt is unlinked to [Speed Sneak] due to custom settings!");
                Bukkit.broadcastMessage(ChatColor.YELLOW + "Enable using /link speedsneak enable");
            }
            detectedSpeedSneak = true;
        }
        {
            // Each listener and each GUI class is created once and registered with this plugin as
            // owner. If a class were left out here, none of its event handlers would ever fire.
            Bukkit.getPluginManager().registerEvents(new AutoCompassHunt(), this);
            Bukkit.getPluginManager().registerEvents(new DisableCompassCraft(), this);
            Bukkit.getPluginManager().registerEvents(new DisableCompassDrop(), this);
            Bukkit.getPluginManager().registerEvents(new DisableCompassPickup(), this);
            Bukkit.getPluginManager().registerEvents(new DisableCompassRename(), this);
            Bukkit.getPluginManager().registerEvents(new DisablePreGameMove(), this);
            Bukkit.getPluginManager().registerEvents(new HunterWinChecker(), this);
            Bukkit.getPluginManager().registerEvents(new InformUpdate(), this);
            Bukkit.getPluginManager().registerEvents(new ManualCompass(), this);
            Bukkit.getPluginManager().registerEvents(new PlayerJoinDuringGame(), this);
            Bukkit.getPluginManager().registerEvents(new PostGameRespawn(), this);
            Bukkit.getPluginManager().registerEvents(new ReplaceCompass(), this);
            Bukkit.getPluginManager().registerEvents(new RespawnCompass(), this);
            Bukkit.getPluginManager().registerEvents(new SpeedrunnerLeave(), this);
            Bukkit.getPluginManager().registerEvents(new SpeedrunnerWinChecker(), this);
            Bukkit.getPluginManager().registerEvents(new UseSpeedFeather(), this);
            Bukkit.getPluginManager().registerEvents(new AddIdentifierGui(), this);
            Bukkit.getPluginManager().registerEvents(new AllowPreGameMoveGui(), this);
            Bukkit.getPluginManager().registerEvents(new AutoCompassGui(), this);
            Bukkit.getPluginManager().registerEvents(new Central(), this);
            Bukkit.getPluginManager().registerEvents(new HuntGui(), this);
            Bukkit.getPluginManager().registerEvents(new OtherPluginsGui(), this);
            Bukkit.getPluginManager().registerEvents(new ResetGui(), this);
            Bukkit.getPluginManager().registerEvents(new SpeedFeathersGui(), this);
            Bukkit.getPluginManager().registerEvents(new SpeedrunnerGui(), this);
            Bukkit.getPluginManager().registerEvents(new SpeedrunnerObjectiveGui(), this);
            Bukkit.getPluginManager().registerEvents(new TrackGui(), this);
        }
        {
            // getCommand returns null for a command not declared in the plugin's descriptor.
            // requireNonNull then throws, which stops onEnable at that point, so every later
            // executor and completer stays unwired.
            Objects.requireNonNull(getCommand("addidentifier")).setExecutor(new AddIdentifier());
            Objects.requireNonNull(getCommand("autocompass")).setExecutor(new AutoCompass());
            Objects.requireNonNull(getCommand("compass")).setExecutor(new Compass());
            Objects.requireNonNull(getCommand("improvedmanhunt")).setExecutor(new ImprovedManhunt());
            Objects.requireNonNull(getCommand("improvedmanhunthelp")).setExecutor(new Help());
            Objects.requireNonNull(getCommand("hunt")).setExecutor(new HuntCmd());
            Objects.requireNonNull(getCommand("link")).setExecutor(new Link());
            Objects.requireNonNull(getCommand("pregamemove")).setExecutor(new AllowPreGameMove());
            Objects.requireNonNull(getCommand("resethunt")).setExecutor(new Reset());
            Objects.requireNonNull(getCommand("roles")).setExecutor(new Roles());
            Objects.requireNonNull(getCommand("speedfeathers")).setExecutor(new SpeedFeathers());
            Objects.requireNonNull(getCommand("speedrunner")).setExecutor(new Speedrunner());
            Objects.requireNonNull(getCommand("speedrunnerobjective")).setExecutor(new SpeedrunnerObjective());
            Objects.requireNonNull(getCommand("track")).setExecutor(new Track());

            //TAB

            Objects.requireNonNull(getCommand("addidentifier")).setTabCompleter(new BooleanTab());
            // Each command gets its own completer instance; BooleanTab is shared by type across
            // addidentifier, autocompass and pregamemove, and BlankTab across five commands.
            Objects.requireNonNull(getCommand("autocompass")).setTabCompleter(new BooleanTab());
            Objects.requireNonNull(getCommand("compass")).setTabCompleter(new BlankTab());
            Objects.requireNonNull(getCommand("improvedmanhunthelp")).setTabCompleter(new BlankTab());
            Objects.requireNonNull(getCommand("improvedmanhunt")).setTabCompleter(new BlankTab());
            Objects.requireNonNull(getCommand("link")).setTabCompleter(new LinkTab());
            Objects.requireNonNull(getCommand("hunt")).setTabCompleter(new HuntTab());
            Objects.requireNonNull(getCommand("pregamemove")).setTabCompleter(new BooleanTab());
            Objects.requireNonNull(getCommand("resethunt")).setTabCompleter(new BlankTab());
            Objects.requireNonNull(getCommand("roles")).setTabCompleter(new BlankTab());
            Objects.requireNonNull(getCommand("speedfeathers")).setTabCompleter(new SpeedFeathersTab());
            Objects.requireNonNull(getCommand("speedrunner")).setTabCompleter(new SpeedrunnerTab());
            Objects.requireNonNull(getCommand("speedrunnerobjective")).setTabCompleter(new SpeedrunnerObjectiveTab());
            Objects.requireNonNull(getCommand("track")).setTabCompleter(new TrackTab());
        }
    }

    /**
     * Only logs; no config or state is saved on shutdown.
     */
    public void onDisable() {
        System.out.println("[ImprovedManhunt by ExampleDev] has been disabled.");
    }

    /**
     * Reads the text at versionUrl, strips markup and compares it to 10100. If the text is not a
     * plain int, nothing is printed and update keeps its value. An IOException from opening the
     * stream reaches the caller.
     */
    public void checkForUpdate() throws IOException {
        URL url = new URL(config.getString("versionUrl"));
        // Scanner.next returns whitespace-separated tokens that are appended with no separator, so
        // any spaces or line breaks in the page vanish. For example, "10 200" becomes "10200".
        Scanner sc = new Scanner(url.openStream());
        StringBuffer sb = new StringBuffer();
        while(sc.hasNext()) {
            sb.append(sc.next());
        }
        sc.close();
        String result = sb.toString();
        // Removes anything between angle brackets, so a page body of "<p>10200</p>" leaves
        // "10200". Text outside tags is kept and, if present, makes the int check fail.
        result = result.replaceAll("<[^>]*>", "");
        // Integer.parseInt accepts an optional sign and rejects an empty page or a value beyond
        // the int range. In those cases nothing is printed and update is left as it was.
        if(isInterger(result)) {
            int newVersion = Integer.parseInt(result);
            // The fetched number is compared against the constant 10100. A fetched 10100 or lower
            // prints the latest-version line, while 10101 or higher prints the download page and
            // sets update.
            if (newVersion - 10100 <= 0) {
                System.out.println("[Password Log On by ExampleDev] " + ChatColor.BLUE + "On latest version!");
            } else {
                System.out.println("[Password Log On by ExampleDev] " + ChatColor.BLUE + "A new version is available at " + downloadPage + "!!");
                update = true;
            }
        }
    }

    /**
     * Probes the text with Integer.parseInt and reports only whether it parsed. The value is
     * discarded, so checkForUpdate parses the same string a second time.
     */
    private static boolean isInterger(String s) {
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException e) {
            return false;
        }
        return true;
    }
}
