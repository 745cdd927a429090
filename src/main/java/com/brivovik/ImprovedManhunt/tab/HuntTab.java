/*
 * Completes a hunt command: start, stop or random as the first argument, a count hint after
 * random, and blanks from the third argument on.
 */
package com.brivovik.ImprovedManhunt.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class HuntTab implements TabCompleter {
    private static final List<String> SUBCOMMANDS = Arrays.asList("start", "stop", "random");
    private static final List<String> SPEEDRUNNER_COUNT_HINT = Collections.singletonList("(Number of Speedrunners)");
    private static final List<String> BLANK = Arrays.asList("", "");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length > 2) {
            return StringUtil.copyPartialMatches(args[2], BLANK, new ArrayList<>());
        } else if (args.length == 2) {
            // Only random gets a second-argument hint. After start or stop, the null return hands
            // the second argument to Bukkit's default completion.
            if (args[0].equalsIgnoreCase("random")) {
                // The hint shows while the argument is empty but drops out as soon as a digit is
                // typed, since no digit starts the hint text.
                return StringUtil.copyPartialMatches(args[1], SPEEDRUNNER_COUNT_HINT, new ArrayList<>());
            } else {
                return null;
            }
        } else {
            // For example, "st" gives [start, stop] and "r" gives [random].
            return args.length == 1 ? StringUtil.copyPartialMatches(args[0], SUBCOMMANDS, new ArrayList<>()) : null;
        }
    }
}
