/*
 * Completes add or remove as the first argument, then a player name as the second: any online
 * player after add, or a current speedrunner after remove. Both name lists are static and rebuilt
 * from live server state on each call, so suggestions follow joins, quits and team changes. Names
 * come from getDisplayName rather than getName, unlike TrackTab.
 */
package com.brivovik.ImprovedManhunt.tab;

import com.brivovik.ImprovedManhunt.commands.Speedrunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.util.StringUtil;

public class SpeedrunnerTab implements TabCompleter {

    private static final List<String> SUBCOMMANDS = Arrays.asList("add", "remove");
    /**
     * These static lists are shared scratch space; each is cleared before it is refilled, so
     * entries from an earlier call never linger.
     */
    private static final ArrayList<String> ONLINE_NAMES = new ArrayList<>();
    private static final ArrayList<String> SPEEDRUNNER_NAMES = new ArrayList<>();
    private static final List<String> BLANK = Arrays.asList("", "");

    private static void getOnline() {
        ONLINE_NAMES.clear();
        for (Player p : Bukkit.getOnlinePlayers()) {
            ONLINE_NAMES.add(p.getDisplayName());
        }
    }

    private static void getSpeedrunners() {
        SPEEDRUNNER_NAMES.clear();
        for (UUID u : Speedrunner.speedrunners) {
            // Each stored UUID is resolved through Bukkit.getPlayer to that online player's
            // display name.
            SPEEDRUNNER_NAMES.add(Bukkit.getPlayer(u).getDisplayName());
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length > 2) {
            return StringUtil.copyPartialMatches(args[2], BLANK, new ArrayList<>());
        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("add")) {
                getOnline();
                return StringUtil.copyPartialMatches(args[1], ONLINE_NAMES, new ArrayList<>());
            } else if (args[0].equalsIgnoreCase("remove")) {
                getSpeedrunners();
                return StringUtil.copyPartialMatches(args[1], SPEEDRUNNER_NAMES, new ArrayList<>());
            }
            // A second argument after any other first word returns null, leaving it to Bukkit's
            // default completion.
            return null;
        } else  {
            return args.length == 1 ? StringUtil.copyPartialMatches(args[0], SUBCOMMANDS, new ArrayList<>()) : null;
        }
    }
}
