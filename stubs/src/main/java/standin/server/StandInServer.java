// Stand-in for a Minecraft server: loads and enables plugins, keeps their commands, fires events
// to their listeners, and holds players, three worlds and a tick scheduler.
package standin.server;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ItemFactory {
    /** The server's folder; plugins keep their files in plugins/NAME/ under it. */
    public final File folder;
    public final List<StandInWorld> worlds = Arrays.asList(new StandInWorld("world", World.Environment.NORMAL),
            new StandInWorld("world_nether", World.Environment.NETHER), new StandInWorld("world_the_end", World.Environment.THE_END));
    public final List<StandInPlayer> players = new ArrayList<>();
    /** The operators' names, in lower case, whether they are online or not. */
    public final Set<String> ops = new HashSet<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Plugin, Map<?, ?>> descriptions = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Object[]> tasks = new ArrayList<>();
    private long tick;

    /** The console: an operator whose messages are printed as they are. */
    public final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Prints a line for the person at the console, without colour codes. */
    public void print(String line) {
        System.out.println(line.replaceAll("\u00a7.", ""));
    }

    /** Loads each plugin jar in plugins/. */
    public void loadPlugins() {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        Arrays.sort(jars == null ? new File[0] : jars);
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
                load(new URL("jar:" + jar.toURI() + "!/plugin.yml"), loader);
            } catch (Exception e) {
                print("Could not load " + jar.getName() + ": " + e);
            }
        }
    }

    /** Builds the plugin that a plugin.yml describes, its classes coming from loader. */
    public JavaPlugin load(URL pluginYml, ClassLoader loader) throws Exception {
        Map<?, ?> description;
        try (InputStream in = pluginYml.openStream()) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Class<? extends JavaPlugin> main = Class.forName(String.valueOf(description.get("main")), true, loader).asSubclass(JavaPlugin.class);
        JavaPlugin plugin = JavaPlugin.create(main, name, new File(folder, "plugins/" + name), pluginYml, this);
        Object listed = description.get("commands");
        for (Object command : listed instanceof Map ? ((Map<?, ?>) listed).keySet() : Collections.emptySet()) {
            commands.put(String.valueOf(command).toLowerCase(Locale.ROOT), new PluginCommand(String.valueOf(command), plugin));
        }
        plugins.add(plugin);
        descriptions.put(plugin, description);
        return plugin;
    }

    private List<?> listed(Plugin plugin, String key) {
        Object value = descriptions.get(plugin).get(key);
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    /** Enables the loaded plugins, each after those it depends or soft-depends on. */
    public void enablePlugins() {
        List<JavaPlugin> waiting = new ArrayList<>(plugins);
        for (boolean progress = true; progress; ) {
            progress = false;
            for (Iterator<JavaPlugin> it = waiting.iterator(); it.hasNext(); ) {
                JavaPlugin plugin = it.next();
                // Only depend and softdepend are read, and loadbefore is ignored, unlike Bukkit,
                // which also enables a plugin before the plugins named there.
                boolean ready = true;
                for (Object name : listed(plugin, "depend")) {
                    ready &= isPluginEnabled(String.valueOf(name));
                }
                for (JavaPlugin other : waiting) {
                    ready &= !listed(plugin, "softdepend").contains(other.getName());
                }
                if (ready) {
                    it.remove();
                    plugins.remove(plugin);
                    plugins.add(plugin);
                    progress = true;
                    print("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + descriptions.get(plugin).get("version"));
                    try {
                        plugin.setEnabled(true);
                    } catch (RuntimeException | LinkageError e) {
                        print("Error occurred while enabling " + plugin.getName());
                        e.printStackTrace(System.out);
                        plugin.setEnabled(false);
                    }
                }
            }
        }
        for (JavaPlugin plugin : waiting) {
            print("Could not enable " + plugin.getName() + ": a plugin it depends on is missing " + listed(plugin, "depend"));
        }
    }

    /** Disables the plugins, the last enabled first (plugins is kept in the order they were enabled). */
    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            if (plugins.get(i).isEnabled()) {
                print("[" + plugins.get(i).getName() + "] Disabling " + plugins.get(i).getName());
                plugins.get(i).setEnabled(false);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            // Handlers run in the order they were registered, and the annotation's priority and
            // ignoreCancelled are not read, unlike Bukkit, which runs handlers by priority and
            // skips cancelled events for handlers marked ignoreCancelled.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method, plugin});
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (((Plugin) handler[2]).isEnabled() && method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    print("Could not pass " + event.getClass().getSimpleName() + " to " + ((Plugin) handler[2]).getName());
                    e.getCause().printStackTrace(System.out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Calls the event; says "cancelled" and gives false when a handler cancelled it. */
    public boolean fire(Event event) {
        callEvent(event);
        boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
        if (cancelled) {
            print("cancelled");
        }
        return !cancelled;
    }

    @Override
    public boolean isPluginEnabled(String name) {
        for (Plugin plugin : plugins) {
            if (plugin.getName().equals(name) && plugin.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        // Only the names listed under commands in plugin.yml are found here, unlike Bukkit, which
        // also finds their aliases and the plugin-name prefix form.
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** Runs a command line, without its slash, as sender types it. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        // Built-in server commands such as help are not known here, unlike Bukkit.
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace(System.out);
            return false;
        }
    }

    /** What tab offers for a partly typed command line; a trailing space starts an empty argument. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        List<String> offered = command == null ? Collections.<String>emptyList() : command.tabComplete(sender, words[0], args);
        if (offered == null) {
            offered = new ArrayList<>();
            String last = args.length == 0 ? "" : args[args.length - 1];
            for (Player player : players) {
                if (args.length > 0 && player.getName().regionMatches(true, 0, last, 0, last.length())) {
                    offered.add(player.getName());
                }
            }
        }
        return offered;
    }

    public StandInWorld world(String name) {
        for (StandInWorld world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        throw new IllegalArgumentException("No world named " + name);
    }

    /** The online player of that name, whatever its case. */
    public StandInPlayer player(String name) {
        StandInPlayer player = getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " is online");
        }
        return player;
    }

    /** A player joins, in survival at 0 64 0 in world. */
    public StandInPlayer join(String name) {
        if (getPlayerExact(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        StandInPlayer player = new StandInPlayer(this, name, new Location(worlds.get(0), 0, 64, 0));
        players.add(player);
        print(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(StandInPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player);
        print(player.getName() + " left the game");
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    @Override
    public int broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public StandInPlayer getPlayerExact(String name) {
        for (StandInPlayer player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player player : players) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ItemFactory getItemFactory() {
        return this;
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        return material == Material.AIR ? null : new StandInMeta();
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped and the size is not checked, unlike Bukkit, which keeps the owner
        // as the holder and throws unless the size is a multiple of 9.
        return new StandInInventory(title, size);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        // The plugin is not kept, so the task runs even after its plugin is disabled, unlike
        // Bukkit, which refuses tasks from disabled plugins and cancels a plugin's tasks when that
        // plugin is disabled.
        Object[] entry = {tick + Math.max(1, delay), task};
        tasks.add(entry);
        return () -> tasks.remove(entry);
    }

    /** Runs the scheduler for that many ticks, each task when its tick comes. */
    public void runTicks(long count) {
        for (long end = tick + count; tick < end; ) {
            tick++;
            for (Object[] task : new ArrayList<>(tasks)) {
                // A task cancelled by one run earlier in this tick is no longer listed.
                if ((Long) task[0] <= tick && tasks.remove(task)) {
                    try {
                        ((Runnable) task[1]).run();
                    } catch (RuntimeException e) {
                        e.printStackTrace(System.out);
                    }
                }
            }
        }
    }
}
