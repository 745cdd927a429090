/*
 * Builds tab suggestions for a tracking command from the live speedrunner set, using account names
 * from getName rather than display names.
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
import org.bukkit.util.StringUtil;

/**
 * Suggests speedrunner names for the first argument and blanks for any later one.
 */
public class TrackTab implements TabCompleter {

    /**
     * Static list shared across calls; it is cleared and refilled from Speedrunner.speedrunners
     * each time the first argument is completed.
     */
    private static final ArrayList<String> SPEEDRUNNER_NAMES = new ArrayList<>();
    private static final List<String> BLANK = Arrays.asList("", "");

    private static void getSpeedrunners() {
        SPEEDRUNNER_NAMES.clear();
        for (UUID u : Speedrunner.speedrunners) {
            SPEEDRUNNER_NAMES.add(Bukkit.getPlayer(u).getName());
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length > 1) {
            return StringUtil.copyPartialMatches(args[1], BLANK, new ArrayList<>());
        } else {
            // The list is rebuilt before the length test, so the rebuild also runs when there are
            // no arguments and null is returned.
            getSpeedrunners();
            // A typed prefix keeps only the speedrunner names that start with it, ignoring case;
            // an empty token keeps them all.
            return args.length == 1 ? StringUtil.copyPartialMatches(args[0], SPEEDRUNNER_NAMES, new ArrayList<>()) : null;
        }
    }
}
