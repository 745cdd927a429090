// Stand-in for a Minecraft server's item meta: one kind of meta serves every material.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.CompassMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInMeta implements CompassMeta, SkullMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Location lodestone;
    private boolean lodestoneTracked = true;
    private String owner;

    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // No level is checked against the enchantment's range, whatever ignoreLevelRestriction
        // says, unlike Bukkit.
        return !Objects.equals(enchants.put(enchantment, level), level);
    }

    @Override
    public Location getLodestone() {
        return lodestone;
    }

    @Override
    public void setLodestone(Location location) {
        lodestone = location;
    }

    @Override
    public void setLodestoneTracked(boolean tracked) {
        lodestoneTracked = tracked;
    }

    @Override
    public boolean setOwner(String owner) {
        // Bukkit refuses names over 16 characters with false; here every name is taken.
        this.owner = owner;
        return true;
    }

    @Override
    public StandInMeta clone() {
        try {
            StandInMeta copy = (StandInMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StandInMeta)) {
            return false;
        }
        StandInMeta m = (StandInMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
                && Objects.equals(lodestone, m.lodestone) && lodestoneTracked == m.lodestoneTracked && Objects.equals(owner, m.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants, lodestone, owner);
    }

    @Override
    public String toString() {
        return "\"" + getDisplayName() + "\"" + (hasLore() ? " lore " + lore : "") + (enchants.isEmpty() ? "" : " enchants " + enchants)
                + (lodestone == null ? "" : " lodestone " + lodestone) + (owner == null ? "" : " head of " + owner);
    }
}
