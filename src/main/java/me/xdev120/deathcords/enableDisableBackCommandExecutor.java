/*
 * Toggles the plugin-wide isEnabled flag, which the back command and the death listener check
 * before acting. The console can always toggle it, but players must be operators. A refused
 * attempt is logged. Each accepted call flips the state and replies in red for disabled or green
 * for enabled.
 */
package me.xdev120.deathcords;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class enableDisableBackCommandExecutor implements CommandExecutor {
    /**
     * This is static, so one value is shared by the whole plugin, and it is public so other
     * classes read it directly. Java initializes it to false.
     */
    public static boolean isEnabled;
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof ConsoleCommandSender) {
            if (isEnabled) {
                isEnabled = false;
                sender.sendMessage(ChatColor.RED + "Plugin disabled.");
            } else if (!isEnabled) {
                isEnabled = true;
                sender.sendMessage(ChatColor.GREEN + "Plugin enabled.");
            } else {
                Bukkit.getLogger().warning("Error!");
            }
        } else if (sender instanceof Player) {
            // Unlike the back command, no config key or permission can lift this operator
            // requirement.
            if (((Player) sender).isOp()) {
                if (isEnabled) {
                    isEnabled = false;
                    sender.sendMessage(ChatColor.RED + "Plugin disabled.");
                } else if (!isEnabled) {
                    isEnabled = true;
                    sender.sendMessage(ChatColor.GREEN + "Plugin enabled.");
                } else {
                    Bukkit.getLogger().warning("Error!");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "You have to be a server operator to run that command.");
                Bukkit.getLogger().warning("Player " + ((Player) sender).getDisplayName() + " tried to execute the command /deathTeleport without being an operator.");
            }
        }
        return true;
    }
}
