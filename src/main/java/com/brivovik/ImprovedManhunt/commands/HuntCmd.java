/*
 * Runs the /hunt command that starts and stops a manhunt, and holds the game state that other
 * commands read, chiefly hasStarted. startHunt validates the sender and arguments, then picks
 * random speedrunners, uses the ones already registered in Speedrunner, or stops the game.
 * Starting calls giveCompass to reset every online player and hand out role items, then startTimer
 * for a ten-second on-screen countdown that reschedules itself through the Bukkit scheduler, and
 * finally sets the world time and hasStarted. Stopping strips the role items and names, then
 * empties the Speedrunner lists so a new team can be chosen.
 */
package com.brivovik.ImprovedManhunt.commands;

import com.brivovik.ImprovedManhunt.CustomConfig;
import com.brivovik.ImprovedManhunt.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class HuntCmd implements CommandExecutor {

    /**
     * Scratch pool for random selection: it is filled with every online player, and each pick is
     * removed so nobody is chosen twice.
     */
    private static ArrayList<Player> allUnassigned = new ArrayList<>();
    public static boolean hasStarted = false;
    /**
     * Set while giveCompass checks one player, and tells whether that player is a speedrunner; the
     * speedrunner branch clears it again before the next player is checked.
     */
    private static boolean runner = false;
    /**
     * Countdown value shown next; startHunt sets it to 10, and each startTimer step lowers it by
     * one.
     */
    private static Integer cd= 10;
    public ItemStack compass;
    /**True while the pre-game countdown is running.*/
    public static boolean countdown = false;
    /** The countdown's next step, waiting to run. */
    private static BukkitTask timer;

    /**
     * Tells whether s parses as an int; values outside the int range, blank strings and null all
     * give false.
     */
    private static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch(NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Resets every online player and hands out compasses to Hunters and speed feathers to Speedrunners.
     */
    public static void giveCompass() {
        // Every online player is reset the same way before roles are applied, so compasses,
        // feathers or another game mode left from an earlier game do not carry over.
        for (Player p : Bukkit.getOnlinePlayers()) {
            //Health Stuff
            p.setHealth(20);
            p.setFoodLevel(20);
            p.setSaturation(5);
            //Undo stuff
            p.getInventory().remove(Material.COMPASS);
            p.getInventory().remove(Material.FEATHER);
            p.setGameMode(GameMode.SURVIVAL);

            // Only the first true objective flag is announced, checked in the order dragon, blaze,
            // wither, nether; the message goes to every player, speedrunners included.
            if (CustomConfig.getFileConfig().getBoolean("beatDragon")) {
                p.sendMessage(ChatColor.AQUA + "Stop them from beating the Ender Dragon");
            }
            else if (CustomConfig.getFileConfig().getBoolean("killBlaze")) {
                p.sendMessage(ChatColor.AQUA + "Stop them from killing a Blaze.");
            }
            else if (CustomConfig.getFileConfig().getBoolean("beatWither")) {
                p.sendMessage(ChatColor.AQUA + "Stop them from killing a Wither");
            }
            else if (CustomConfig.getFileConfig().getBoolean("reachNether")) {
                p.sendMessage(ChatColor.AQUA + "Stop them from getting the advancement \"We Need to Go Deeper\".");
            }
            //This for loop is called for each player, so each player will run through the lists and determine their activity.
            for (UUID pl : Speedrunner.speedrunners) {
                if (p.getUniqueId().equals(pl)) {
                    runner = true;
                }
            }
            if (!runner) {
                //If not speedrunner, give a compass.
                ItemStack item = new ItemStack(Material.COMPASS);
                ItemMeta meta = item.getItemMeta();

                // The tracker is named after the first entry of speedrunnerNames.
                meta.setDisplayName(Speedrunner.speedrunnerNames.get(0) + " Tracker");

                List<String> lore = new ArrayList<String>();
                lore.add("Right click to change target tracked.");
                meta.setLore(lore);

                item.setItemMeta(meta);
                p.getInventory().addItem(item);
                // With addIdentifier on, Hunters get a red prefix in chat and in the tab list, and
                // they are shown every target's name.
                if (CustomConfig.getFileConfig().getBoolean("addIdentifier")) {
                    p.setDisplayName(ChatColor.RED+ " Hunter: " + p.getName() + ChatColor.WHITE + "");
                    p.setPlayerListName(ChatColor.RED+ "Hunter: " + p.getName());

                    p.sendMessage("Your targets: ");
                    for (String s: Speedrunner.speedrunnerNames) {
                        p.sendMessage(s);
                    }

                }
            }
            else {
                // Each feather is added by its own addItem call; for example, a speedFeathers
                // value of 3 adds three copies of the same enchanted stack, which the inventory
                // may merge. A value of 0 or below gives none.
                int numFeathers = CustomConfig.getFileConfig().getInt("speedFeathers");
                if (numFeathers > 0) {
                    ItemStack speedFeather = new ItemStack(Material.FEATHER);
                    ItemMeta meta = speedFeather.getItemMeta();
                    meta.addEnchant(Enchantment.DURABILITY, 3, false);
                    meta.setDisplayName("Speed Feather");
                    List<String> lore = new ArrayList<>();
                    lore.add("Right click to get Speed II for 15 seconds");
                    meta.setLore(lore);
                    speedFeather.setItemMeta(meta);

                    for (int x = 0; x < numFeathers; x++) {
                        p.getInventory().addItem(speedFeather);
                    }

                }
                if (CustomConfig.getFileConfig().getBoolean("addIdentifier")) {
                    p.setDisplayName(ChatColor.AQUA + " Speedrunner: " + p.getName() + ChatColor.WHITE + "");
                    p.setPlayerListName(ChatColor.AQUA + "Speedrunner: " + p.getName());
                }
                // A team of two or more sees every listed name, including the player's own; a lone
                // speedrunner gets a single line instead.
                if (Speedrunner.speedrunnerCount > 1) {
                    p.sendMessage("Your teammates: ");
                    for (String s: Speedrunner.speedrunnerNames) {
                        p.sendMessage(s);
                    }
                }
                else {
                    p.sendMessage("You are the lone Speedrunner!");
                }
                runner = false;
            }
        }
    }

    /**
     * Shows cd as a title, then calls itself again 20 ticks (about one second) later. Starting
     * from 10, the titles run 10 down to 0, then "Let the hunt begin!". A step still waiting from
     * an earlier start is cancelled first, so only one countdown runs.
     */
    private static void startTimer() {
        if (timer != null) timer.cancel();
        countdown = true;
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendTitle(ChatColor.RED + cd.toString(),"", 5, 10, 4);

        }
        // The recursion stops here: once 0 has been shown, no further step is scheduled, and the
        // chain ends after eleven numbered titles spread over about ten seconds.
        if (cd > 0) {
            cd--;
            // The handle is kept in timer so that a later start can cancel this pending step.
            timer = new BukkitRunnable() {
                @Override
                public void run() {
                    startTimer();
                }
            }.runTaskLater(Main.plugin, 20);
        }
        else {
            for (Player p : Bukkit.getOnlinePlayers()) {
                p.sendTitle(ChatColor.GOLD + "Let the hunt begin!", "", 5, 10, 4);
            }
            countdown = false;
        }
    }

    /**
     * Dispatches /hunt. It checks the sender, operator status and argument count, then branches on
     * the first word. Both start paths refuse to run while hasStarted is set, and stop refuses
     * when it is not set.
     */
    public static void startHunt(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) {
            System.out.println(ChatColor.RED + "Sorry, the console cannot start the game!");
        } else if (!sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "Sorry, only an Operator can start the game!");
        } else if (args.length != 1 && args.length != 2) {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /hunt (random/start/stop) ([number of random players if random is selected])");
        }
        else if (args[0].equalsIgnoreCase("random")) {
            if (!hasStarted) {
                // The count must be a whole number of at least 1 and below the online total, so at
                // least one Hunter remains; for example, with 5 players online, 1 to 4
                // speedrunners are allowed.
                if (args.length == 2 && isInt(args[1]) && Integer.parseInt(args[1]) > 0) {
                    if (Integer.parseInt(args[1]) < Bukkit.getOnlinePlayers().size()) {
                        //Clear any existing Speedrunners before picking new ones.
                        if (Speedrunner.speedrunnerCount != 0) {
                            Speedrunner.speedrunners.clear();
                            Speedrunner.speedrunnerNames.clear();
                        }
                        allUnassigned.clear();
                        Speedrunner.speedrunnerCount = Integer.parseInt(args[1]);
                        allUnassigned.addAll(Bukkit.getOnlinePlayers());
                        for (int x = 0; x < Speedrunner.speedrunnerCount; x++) {
                            //Choose random Player and add to Speedrunner list and set their name.
                            int random = new Random().nextInt(allUnassigned.size());
                            Speedrunner.speedrunners.add(allUnassigned.get(random).getUniqueId());
                            Speedrunner.speedrunnerNames.add(Bukkit.getPlayer(Speedrunner.speedrunners.get(x)).getDisplayName());
                            allUnassigned.remove(Bukkit.getPlayer(Speedrunner.speedrunners.get(x)));
                        }
                        // Roles are fixed before giveCompass runs, because it uses the speedrunner
                        // list to decide, player by player, between a compass and feathers.
                        giveCompass();
                        // cd is reset before startTimer, so each game counts down from 10 even
                        // after an earlier countdown left it at 0.
                        cd = 10;
                        Player player = (Player) sender;
                        startTimer();
                        Objects.requireNonNull(player.getLocation().getWorld()).setTime(0);
                        player.sendTitle(ChatColor.GOLD + "Let the hunt begin!", "", 5, 10, 4);
                        hasStarted = true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "At least one Hunter is needed to start the game!");
                    }
                } else {
                    sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /hunt (random/start/stop) ([number of random " + "players if random is selected])");
                }
            }
            else {
                sender.sendMessage("Game has already started");
            }
        }
        else if (args[0].equalsIgnoreCase("start")) {
            int numOnline = Bukkit.getOnlinePlayers().size();
            // This path reuses speedrunners added earlier and needs more players online than
            // speedrunners; for example, 3 speedrunners need at least 4 players online.
            if (numOnline <= Speedrunner.speedrunnerCount) {
                sender.sendMessage(ChatColor.RED + "At least one Hunter is needed to start the game!");
            }
            else if (Speedrunner.speedrunnerCount != 0) {
                if (!hasStarted) {
                    giveCompass();
                    cd =10;
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        p.sendMessage(ChatColor.GOLD + "Countdown");
                    }
                    Player player = (Player) sender;
                    startTimer();
                    //Make time day.
                    Objects.requireNonNull(player.getLocation().getWorld()).setTime(0);
                    hasStarted = true;
                } else {
                    sender.sendMessage(ChatColor.RED + "Game has already started");
                }
            }
            else {
                sender.sendMessage(ChatColor.RED + "At least one Speedrunner is needed to start the game!");
            }
        }
        else if (args[0].equalsIgnoreCase("stop")) {
            if (hasStarted) {
                // Clears hasStarted first, then removes every compass and feather and restores
                // plain names for all online players.
                hasStarted = false;
                for (Player p : Bukkit.getOnlinePlayers()) {
                    p.getInventory().remove(Material.COMPASS);
                    p.getInventory().remove(Material.FEATHER);
                    p.setDisplayName(p.getName());
                    p.setPlayerListName(p.getName());
                }
                //Clear Speedrunners for the next game.
                Speedrunner.speedrunners.clear();
                Speedrunner.speedrunnerNames.clear();
                Speedrunner.speedrunnerCount = 0;
                // The cast holds because console senders were turned away at the top of startHunt.
                Bukkit.broadcastMessage("Game stopped due to command sent by " + ((Player) sender).getDisplayName() +". " +
                        "Speedrunners reset.");
            } else {
                sender.sendMessage(ChatColor.RED + "Game has not started.");
            }
        }
        else {
            sender.sendMessage(ChatColor.RED + "Incorrect usage: command is /hunt (random/start/stop) ([number of random players if random is selected])");
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("hunt")) {
            startHunt(sender, args);
        }
        return true;
    }
}
