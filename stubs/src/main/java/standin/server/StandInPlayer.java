// Stand-in for a player on a Minecraft server: what they receive is kept and printed as [NAME] text.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    private final UUID id;
    /** Every message and title this player received, in order; titles as "title: TITLE | SUBTITLE". */
    public final List<String> received = new ArrayList<>();
    public final StandInInventory.OfPlayer inventory = new StandInInventory.OfPlayer();
    public final List<PotionEffect> effects = new ArrayList<>();
    public Location location;
    public GameMode gameMode = GameMode.SURVIVAL;
    public String displayName;
    public String listName;
    public double health = 20;
    public int foodLevel = 20;
    public float saturation = 5;
    /** The inventory view the player has open, or null. */
    public InventoryView view;

    public StandInPlayer(StandInServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
        displayName = name;
        listName = name;
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void receive(String line) {
        received.add(line);
        server.print("[" + name + "] " + line);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        receive("title: " + title + " | " + subtitle);
    }

    @Override
    public boolean isOp() {
        return server.ops.contains(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public Location getLocation() {
        // The copy drops yaw and pitch, so it always faces 0, 0, unlike Bukkit, which also returns
        // where the player is looking.
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Player getKiller() {
        // Always null here, unlike Bukkit, which gives the player who last killed this one.
        return null;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.removeIf(e -> e.getType() == effect.getType());
        return effects.add(effect);
    }

    @Override
    public void setHealth(double health) {
        // Any value is stored, unlike Bukkit, which throws for health below zero or above the
        // maximum.
        this.health = health;
    }

    @Override
    public StandInInventory.OfPlayer getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        StandInPlayer player = this;
        // No InventoryOpenEvent is fired and the view is never refused, unlike Bukkit.
        view = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public Inventory getBottomInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return player;
            }

            @Override
            public String getTitle() {
                return ((StandInInventory) top).getTitle();
            }
        };
        return view;
    }

    @Override
    public void closeInventory() {
        // No InventoryCloseEvent is fired, unlike Bukkit.
        view = null;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public void setSaturation(float value) {
        saturation = value;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null ? this.name : name;
    }

    @Override
    public void setPlayerListName(String name) {
        listName = name == null ? this.name : name;
    }
}
