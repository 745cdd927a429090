/*
 * Prints the plugin's usage text to whoever runs /improvedmanhunthelp, console or player alike,
 * with no permission or game-state checks. startHelp sends one fixed line per entry, alternating
 * between the default colour and aqua so neighbouring entries stand apart. The same header line
 * frames the text at the top and bottom. The text describes commands handled by other executors,
 * so its wording has to be kept in step with their behaviour by hand. For example, it lists /hunt
 * as start/stop, while HuntCmd also accepts random followed by a count.
 */
package com.brivovik.ImprovedManhunt.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Help implements CommandExecutor {

    public static void startHelp(CommandSender sender) {
        sender.sendMessage("[ImprovedManhunt by PluginAuthor]");
        sender.sendMessage("/addidentifier [true/false]: sets whether identifier \"Hunter\" and \"Speedrunner\" will be added to Player names");
        sender.sendMessage(ChatColor.AQUA + "/autocompass [true/false]: sets whether compass auto follows speedrunner, or requires left click to update tracking.");
        sender.sendMessage("/compass: fixes a broken compass in game.");
        sender.sendMessage(ChatColor.AQUA + "/improvedmanhunt: Opens a GUI!");
        sender.sendMessage("/hunt [start/stop]: well, that's what you downloaded the plugin for right?");
        sender.sendMessage(ChatColor.AQUA + "/pregamemove [true/false]: allows or disallows moving before the game starts");
        sender.sendMessage("/resethunt: resets all Speedrunners. Does not reset values such as AutoCompass and SpeedrunnerObjective.");
        sender.sendMessage(ChatColor.AQUA + "/roles: lists all Speedrunners");
        sender.sendMessage("/speedfeathers [number of speedfeather]: sets the number of speed II feathers speedrunners get!");
        sender.sendMessage(ChatColor.AQUA + "/speedrunner [add/remove] [Player]: add or remove Speedrunners");
        sender.sendMessage("/speedrunneradvantage [timeInSeconds]: change how long Hunters are given slowness IV. Minimum value is 0");
        sender.sendMessage(ChatColor.AQUA + "/speedrunnerobjective [beatdragon/killblaze/beatWither/reachnether]: sets the objective of speedrunners.");
        sender.sendMessage("/track [Speedrunner name]: changes Hunter's target tracked. Can be used instead of Right Clicking Compass");
        sender.sendMessage(ChatColor.AQUA  + "When in Manual compass mode, left click to update where target Speedrunner is.");
        sender.sendMessage("When there are multiple targets, right clicking compass will cycle through Speedrunners");
        sender.sendMessage(ChatColor.AQUA + "Speedrunners leaving the game will cause them to leave their team.");
        sender.sendMessage("Compass crafting, dropping, picking up, and renaming is disabled.");
        sender.sendMessage(ChatColor.AQUA + "Have fun!");
        sender.sendMessage("[ImprovedManhunt by PluginAuthor]");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // onCommand returns true for any command name, so Bukkit never shows a usage message from
        // this executor; names other than improvedmanhunthelp simply print nothing.
        if (cmd.getName().equalsIgnoreCase("improvedmanhunthelp")) {
            startHelp(sender);
        }
        return true;
    }
}
