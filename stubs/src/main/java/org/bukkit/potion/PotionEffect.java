// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    /** In ticks. */
    public int getDuration() {
        return duration;
    }

    /** 0 is level I. */
    public int getAmplifier() {
        return amplifier;
    }

    /**
     * Bukkit's own toString prints a different text, with the raw amplifier.
     */
    @Override
    public String toString() {
        return type.getName() + " level " + (amplifier + 1) + " for " + duration + " ticks";
    }
}
