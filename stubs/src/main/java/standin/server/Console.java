// Stand-in for a Minecraft server's console and its players: each line read is one action.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Console {
    private final StandInServer server;

    public Console(StandInServer server) {
        this.server = server;
    }

    /** Starts a server in the current folder with the plugin jars in plugins/, then reads actions until "stop". */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File("."));
        server.loadPlugins();
        server.enablePlugins();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            console.run(line);
        }
        server.stop();
    }

    /** The words of line after the first skipped ones, with no leading slash; trailing spaces kept. */
    private static String command(String line, String[] words, int skipped) {
        if (words.length <= skipped) {
            throw new IllegalArgumentException("a command is missing");
        }
        String rest = line.replaceFirst("^\\s*(\\S+\\s+){" + skipped + "}", "");
        return rest.startsWith("/") ? rest.substring(1) : rest;
    }

    /** Does one action; a line that is no action is a command typed at the console. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty()) {
            return;
        }
        try {
            switch (w[0]) {
                case "join": server.join(w[1]); break;
                case "quit": server.quit(server.player(w[1])); break;
                case "op": server.ops.add(w[1].toLowerCase(Locale.ROOT)); break;
                case "as": server.dispatchCommand(server.player(w[1]), command(line, w, 2)); break;
                case "tab": server.print(server.tabComplete(server.player(w[1]), command(line, w, 2)).toString()); break;
                case "gui": gui(server.player(w[1])); break;
                case "click": click(server.player(w[1]), Integer.parseInt(w[2])); break;
                case "inv": inv(server.player(w[1])); break;
                case "hold": hold(server.player(w[1]), Integer.parseInt(w[2])); break;
                case "use": use(server.player(w[1]), w[2], w[3], w.length > 4 && w[4].equals("off")); break;
                // No PlayerSwapHandItemsEvent is fired, unlike on a real server, so handlers
                // cannot cancel the swap.
                case "swap": server.player(w[1]).inventory.swapHands(); break;
                case "move": move(server.player(w[1]), server.world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])); break;
                case "die": die(server.player(w[1])); break;
                case "respawn": respawn(server.player(w[1])); break;
                case "kill": kill(w[1].equals("-") ? null : server.player(w[1]), w[2]); break;
                case "drop": drop(server.player(w[1]), Integer.parseInt(w[2])); break;
                case "pickup": pickup(server.player(w[1]), Material.valueOf(w[2].toUpperCase())); break;
                case "anvil": anvil(server.player(w[1]), Integer.parseInt(w[2])); break;
                case "craft": craft(server.player(w[1]), Material.valueOf(w[2].toUpperCase())); break;
                case "wait": server.runTicks(Long.parseLong(w[1])); break;
                default: server.dispatchCommand(server.console, command(line, w, 0));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.print("Cannot do \"" + line.trim() + "\": " + e.getMessage());
        }
    }

    private void gui(StandInPlayer player) {
        if (player.view == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        server.print("[" + player.getName() + "] open: " + player.view.getTitle());
        StandInInventory top = (StandInInventory) player.view.getTopInventory();
        for (int i = 0; i < top.getSize(); i++) {
            if (top.getItem(i) != null) {
                server.print("[" + player.getName() + "] slot " + i + ": " + top.getItem(i));
            }
        }
    }

    /**
     * Clicks a raw slot of the open view: the open inventory's slots, then the player's own. Unless cancelled, a
     * stack clicked in the open inventory moves to the player's inventory.
     */
    private void click(StandInPlayer player, int slot) {
        InventoryView view = player.view;
        if (view == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        if (server.fire(new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, slot)) && slot < view.getTopInventory().getSize()
                && view.getTopInventory().getItem(slot) != null) {
            ItemStack taken = view.getTopInventory().getItem(slot);
            view.getTopInventory().setItem(slot, null);
            player.inventory.addItem(taken);
            server.print("[" + player.getName() + "] took " + taken);
        }
    }

    private void inv(StandInPlayer player) {
        String name = "[" + player.getName() + "] ";
        for (int i = 0; i < player.inventory.getSize(); i++) {
            if (player.inventory.getItem(i) != null) {
                server.print(name + "slot " + i + ": " + player.inventory.getItem(i));
            }
        }
        server.print(name + "holding slot " + player.inventory.held + ", off hand " + player.inventory.offHand + ", " + player.gameMode
                + ", display name \"" + player.displayName + "\", list name \"" + player.listName + "\", at " + player.location + ", effects " + player.effects);
    }

    private void hold(StandInPlayer player, int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("the hotbar slots are 0 to 8");
        }
        // A real server fires PlayerItemHeldEvent on this change; none is fired here.
        player.inventory.held = slot;
    }

    private void use(StandInPlayer player, String hand, String target, boolean offHand) {
        Action action = Action.valueOf(hand.toUpperCase() + "_CLICK_" + target.toUpperCase());
        server.fire(offHand ? new PlayerInteractEvent(player, action, player.inventory.offHand, EquipmentSlot.OFF_HAND)
                : new PlayerInteractEvent(player, action, player.inventory.getItem(player.inventory.held), EquipmentSlot.HAND));
    }

    private void move(StandInPlayer player, StandInWorld world, double x, double y, double z) {
        Location to = new Location(world, x, y, z);
        // The move goes to the typed point whatever handlers do, while a real server moves the
        // player to the event's to location.
        if (server.fire(new PlayerMoveEvent(player))) {
            player.location = to;
        }
    }

    /** The player dies: the event is fired, then their items drop. */
    private void die(StandInPlayer player) {
        player.health = 0;
        server.fire(new PlayerDeathEvent(player));
        // A real server drops the event's drop list into the world; here the 36 slots are simply
        // emptied and the off hand is kept.
        for (int i = 0; i < player.inventory.getSize(); i++) {
            player.inventory.setItem(i, null);
        }
        server.print(player.getName() + " died");
    }

    private void respawn(StandInPlayer player) {
        // Set before the event fires and never read back from it, while a real server moves the
        // player to the event's respawn location.
        player.location = new Location(server.worlds.get(0), 0, 64, 0);
        player.health = 20;
        player.foodLevel = 20;
        server.print(player.getName() + " respawned");
        server.fire(new PlayerRespawnEvent(player));
    }

    private void kill(Player killer, String kind) {
        Class<? extends LivingEntity> type = kind.equals("dragon") ? EnderDragon.class : kind.equals("blaze") ? Blaze.class
                : kind.equals("wither") ? Wither.class : null;
        if (type == null) {
            throw new IllegalArgumentException("the entities are dragon, blaze and wither");
        }
        server.print("A " + kind + " died" + (killer == null ? "" : ", killed by " + killer.getName()));
        server.fire(new EntityDeathEvent(entity(type, killer, null)));
    }

    private void drop(StandInPlayer player, int slot) {
        ItemStack stack = player.inventory.getItem(slot);
        if (stack == null) {
            throw new IllegalArgumentException("slot " + slot + " is empty");
        }
        if (server.fire(new PlayerDropItemEvent(player, entity(Item.class, null, stack.clone())))) {
            player.inventory.setItem(slot, null);
            server.print("[" + player.getName() + "] dropped " + stack);
        }
    }

    private void pickup(StandInPlayer player, Material material) {
        ItemStack stack = new ItemStack(material);
        if (server.fire(new EntityPickupItemEvent(player, entity(Item.class, null, stack)))) {
            player.inventory.addItem(stack);
            server.print("[" + player.getName() + "] picked up " + stack);
        }
    }

    /** With an anvil open, the player clicks a slot of their own inventory. */
    private void anvil(StandInPlayer player, int slot) {
        StandInInventory anvil = new StandInInventory.Anvil();
        InventoryView view = player.openInventory(anvil);
        InventoryType.SlotType type = slot < 9 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
        if (server.fire(new InventoryClickEvent(view, type, anvil.getSize() + slot))) {
            server.print("[" + player.getName() + "] put " + view.getItem(anvil.getSize() + slot) + " in the anvil");
        }
        player.closeInventory();
    }

    private void craft(StandInPlayer player, Material material) {
        ItemStack result = new ItemStack(material);
        StandInInventory grid = new StandInInventory("Crafting", 10);
        grid.setItem(0, result);
        // No ingredients are taken from a grid, unlike a real craft; the result is simply added.
        if (server.fire(new CraftItemEvent(() -> result, player.openInventory(grid), 0))) {
            player.inventory.addItem(result);
            server.print("[" + player.getName() + "] crafted " + result);
        }
        player.closeInventory();
    }

    /** An entity of that type with only a killer, an item stack and an identity. */
    private static <T extends Entity> T entity(Class<T> type, Player killer, ItemStack stack) {
        UUID id = UUID.randomUUID();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getKiller": return killer;
                case "getItemStack": return stack;
                case "getUniqueId": return id;
                case "hashCode": return id.hashCode();
                case "equals": return proxy == args[0];
                case "getName": case "toString": return type.getSimpleName();
                default: throw new UnsupportedOperationException("The stand-in " + type.getSimpleName() + " has no " + method.getName());
            }
        }));
    }
}
