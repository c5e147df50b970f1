// Stand-in for the Bukkit API: a player or the console, who runs commands and is sent messages.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
