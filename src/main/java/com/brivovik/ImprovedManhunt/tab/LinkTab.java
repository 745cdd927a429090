/*
 * Completes a two-argument command: SpeedSneak as the first argument, true or false as the second
 * whatever the first was, and blanks after that.
 */
package com.brivovik.ImprovedManhunt.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class LinkTab implements TabCompleter {
    /**
     * The empty second entry matches only an empty token, so "" yields [SpeedSneak, ""] while "sp"
     * yields [SpeedSneak], since case is ignored.
     */
    private static final List<String> SUBCOMMANDS = Arrays.asList("SpeedSneak", "");
    private static final List<String> BOOLEANS = Arrays.asList("true", "false");
    private static final List<String> BLANK = Arrays.asList("", "");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length > 2) {
            return StringUtil.copyPartialMatches(args[2], BLANK, new ArrayList<>());
        } else if (args.length == 2) {
            return StringUtil.copyPartialMatches(args[1], BOOLEANS, new ArrayList<>());
        } else {
            return args.length == 1 ? StringUtil.copyPartialMatches(args[0], SUBCOMMANDS, new ArrayList<>()) : null;
        }
    }

}
