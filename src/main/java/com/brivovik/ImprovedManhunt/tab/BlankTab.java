/*
 * Offers no real completions for its command: the first argument is matched against two empty
 * strings, and zero arguments gives null.
 */
package com.brivovik.ImprovedManhunt.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class BlankTab implements TabCompleter {
    private static final List<String> BLANK = Arrays.asList("", "");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // An empty token matches both blanks. Any typed text matches nothing, giving an empty list
        // and so no suggestions.
        return args.length > 0 ? StringUtil.copyPartialMatches(args[0], BLANK, new ArrayList<>()) : null;
    }
}
