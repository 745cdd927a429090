/*
 * Completes the first argument with true or false and blanks any later argument.
 */
package com.brivovik.ImprovedManhunt.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class BooleanTab implements TabCompleter {
    private static final List<String> BOOLEANS = Arrays.asList("true", "false");
    private static final List<String> BLANK = Arrays.asList("", "");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Once a second argument exists, only empty entries can match, so typing anything there
        // shows nothing.
        if (args.length > 1) {
            return StringUtil.copyPartialMatches(args[1], BLANK, new ArrayList<>());
        } else {
            // Matching is a case-insensitive prefix test: "t" gives [true], "F" gives [false], and
            // an empty token gives both.
            return args.length == 1 ? StringUtil.copyPartialMatches(args[0], BOOLEANS, new ArrayList<>()) : null;
        }
    }
}
