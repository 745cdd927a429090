// Stand-in for Bukkit's CommandSender: whoever types a command (player or console).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean isOp();

    String getName();
}
