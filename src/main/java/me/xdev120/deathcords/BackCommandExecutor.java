/*
 * Handles the back command, which teleports a player to the coordinates of their last recorded
 * death. When the shared isEnabled flag in enableDisableBackCommandExecutor is off, nothing
 * happens. A player who gives no argument targets themselves. A player who names a target must
 * first pass the allowToTeleportOtherPlayers switch, then the operator requirement, then the
 * permission check, all read from the plugin config on each call. The console skips those checks
 * but must name a target, and every path returns true.
 */
package me.xdev120.deathcords;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class BackCommandExecutor implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This is checked before the sender type, so both the console and players are refused
        // while the toggle is off.
        if (!enableDisableBackCommandExecutor.isEnabled) {
            sender.sendMessage(ChatColor.RED + "The plugin is disabled. Run /deathTeleport to enable.");
            return true;
        }
        if (sender instanceof Player) {
            FileConfiguration config = DeathCords.plugin.getConfig();
            Player player;
            if (args.length > 0) {
                // The switch is checked first, so even operators are refused when it is false.
                if (!config.getBoolean("allowToTeleportOtherPlayers")) {
                    sender.sendMessage(ChatColor.RED + "This command is disabled by the server configuration.");
                    return true;
                }
                // Operators always pass, and non-operators are blocked only when hasToBeOperator
                // is true; for example, with it false any player goes on to the permission check.
                if (!((Player) sender).isOp() && config.getBoolean("hasToBeOperator")) {
                    sender.sendMessage(ChatColor.RED + "You have to be a server operator to run that command.");
                    Bukkit.getLogger().warning("Player "+((Player) sender).getDisplayName()+" tried to execute the command /back "+args[0]+" without being an operator.");
                    return true;
                }
                // Denied unless the player has the permission or the config disables the permission check
                if (!sender.hasPermission("usebackcommandforothers") && !config.getBoolean("disableAllPermissions") && !config.getBoolean("disableUseBackCommandForOthersPermission")) {
                    sender.sendMessage(ChatColor.RED + "You don't have the permissions to run that command. You need the usebackcommandforothers permission.");
                    Bukkit.getLogger().warning("Player "+((Player) sender).getDisplayName()+" tried to execute the command /back "+args[0]+" without having the usebackcommandforothers permission.");
                    return true;
                }
                // This looks up an online player by the given name and gets null when none
                // matches.
                player = Bukkit.getPlayer(args[0]);
                if (player == null) {
                    sender.sendMessage(ChatColor.RED + "Player not found.");
                    return true;
                }
            } else {
                if (!((Player) sender).isOp() && config.getBoolean("hasToBeOperator")) {
                    sender.sendMessage(ChatColor.RED + "You have to be a server operator to run that command.");
                    Bukkit.getLogger().warning("Player "+((Player) sender).getDisplayName()+" tried to execute the command /back without being an operator.");
                    return true;
                }
                // The same three-way rule applies here with the self permission and its own
                // disable key; for example, with disableAllPermissions true, a player lacking
                // usebackcommand still gets through.
                if (!sender.hasPermission("usebackcommand") && !config.getBoolean("disableAllPermissions") && !config.getBoolean("disableUseBackCommandPermission")) {
                    sender.sendMessage(ChatColor.RED + "You don't have the permissions to run that command. You need the usebackcommand permission.");
                    Bukkit.getLogger().warning("Player "+((Player) sender).getDisplayName()+" tried to execute the command /back without having the usebackcommand permission.");
                    return true;
                }
                player = (Player) sender;
            }
            // This is null when the target has no recorded death, so the copy below cannot be
            // built.
            if (player.getLastDeathLocation() == null) {
                sender.sendMessage(ChatColor.RED + "No death location found.");
                return true;
            }
            // The four-argument constructor leaves yaw and pitch at 0.
            Location deathLocation = new Location(player.getLastDeathLocation().getWorld(), player.getLastDeathLocation().getX(), player.getLastDeathLocation().getY(), player.getLastDeathLocation().getZ());
            // No message is sent on success, neither to the sender nor to the teleported player.
            player.teleport(deathLocation);
        } else if (sender instanceof ConsoleCommandSender) {
            if (args.length == 0) {
                sender.sendMessage(ChatColor.RED + "You have to run this command as a player.");
            } else {
                // The console path applies no config switches, no operator check and no permission
                // check.
                Player player = Bukkit.getPlayer(args[0]);
                if (player == null) {
                    sender.sendMessage(ChatColor.RED + "Player not found.");
                    return true;
                }
                if (player.getLastDeathLocation() == null) {
                    sender.sendMessage(ChatColor.RED + "No death location found.");
                    return true;
                }
                Location deathLocation = new Location(player.getLastDeathLocation().getWorld(), player.getLastDeathLocation().getX(), player.getLastDeathLocation().getY(), player.getLastDeathLocation().getZ());
                player.teleport(deathLocation);
            }
        }
        // Any other sender type, such as a command block, falls through to here and nothing
        // happens.
        return true;
    }
}
