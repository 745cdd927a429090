/*
 * Shows a hint for the single amount argument and blanks for anything after it.
 */
package com.brivovik.ImprovedManhunt.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class SpeedFeathersTab implements TabCompleter {
    /**
     * Both entries match only while the argument is empty. Once a number is typed neither prefix
     * fits, so the list comes back empty and the hint disappears.
     */
    private static final List<String> AMOUNT_HINT = Arrays.asList("(number of speed feathers)", "");
    private static final List<String> BLANK = Arrays.asList("", "");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length > 1) {
            return StringUtil.copyPartialMatches(args[1], BLANK, new ArrayList<>());
        } else {
            return args.length == 1 ? StringUtil.copyPartialMatches(args[0], AMOUNT_HINT, new ArrayList<>()) : null;
        }
    }
}
