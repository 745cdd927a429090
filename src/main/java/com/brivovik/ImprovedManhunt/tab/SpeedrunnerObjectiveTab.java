/*
 * Completes the first argument with the four objective names that SpeedrunnerWinChecker reads as
 * boolean config keys, and blanks any later argument.
 */
package com.brivovik.ImprovedManhunt.tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class SpeedrunnerObjectiveTab implements TabCompleter {
    private static final List<String> OBJECTIVES = Arrays.asList("beatDragon", "killBlaze", "beatWither", "reachNether");
    private static final List<String> BLANK = Arrays.asList("", "");

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length > 1) {
            return StringUtil.copyPartialMatches(args[1], BLANK, new ArrayList<>());
        } else {
            // Prefix matching ignores case, so "b" gives beatDragon and beatWither, and "k" gives
            // killBlaze.
            return args.length == 1 ? StringUtil.copyPartialMatches(args[0], OBJECTIVES, new ArrayList<>()) : null;
        }
    }
}
