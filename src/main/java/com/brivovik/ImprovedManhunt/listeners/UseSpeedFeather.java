/*
 * Handles each interact event by checking the clicked item, applying the effect, and writing the
 * reduced stack back into whichever hand triggered the event.
 */
package com.brivovik.ImprovedManhunt.listeners;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Any click with a feather that has lore gives Speed and uses up one feather from the hand that
 * clicked.
 */
public class UseSpeedFeather implements Listener {

    @EventHandler
    public void speedFeather(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        ItemStack speedFeather = e.getItem();

        // Calling getType() serves as a null test: a click with an empty hand gives no item, and
        // the caught exception returns early.
        try {
            speedFeather.getType();
        }  catch (NullPointerException ex) {
            return;
        }

        if (e.getItem().getType().equals(Material.FEATHER)) {
            // Lore is what separates a speed feather from a plain one; an ordinary feather without
            // lore is ignored.
            if (Objects.requireNonNull(speedFeather.getItemMeta()).hasLore()) {
                if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK) || e.getAction().equals(Action.LEFT_CLICK_AIR)) {
                    // 300 ticks is 15 seconds at the normal 20 ticks per second, and amplifier 1
                    // is Speed II.
                    e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 1));

                    // With a stack of 5 the hand is left holding 4. The stack is then written back
                    // to the slot the click came from, chosen by e.getHand().
                    speedFeather.setAmount(speedFeather.getAmount() - 1);
                    if (e.getHand() == EquipmentSlot.OFF_HAND) {
                        player.getInventory().setItemInOffHand(speedFeather);
                    } else {
                        e.getPlayer().getInventory().setItemInMainHand(speedFeather);
                    }
                }
            }
        }
    }
}
