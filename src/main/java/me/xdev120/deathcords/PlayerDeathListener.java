/*
 * On each player death, while the shared isEnabled toggle is on, announces the player's last death
 * coordinates. They go privately to the victim when doSendCordsToPlayer is true, and to the whole
 * server when doSendCordsToAllPlayers is true.
 */
package me.xdev120.deathcords;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        if (!enableDisableBackCommandExecutor.isEnabled) {
            return;
        }
        FileConfiguration config = DeathCords.plugin.getConfig();
        if (config.getBoolean("doSendCordsToPlayer")) {
            event.getEntity().getPlayer().sendMessage("Your death coordinates are: X: " + ChatColor.RED + event.getEntity().getPlayer().getLastDeathLocation().getX() + ChatColor.WHITE + " Y: " + ChatColor.RED + event.getEntity().getPlayer().getLastDeathLocation().getY() + ChatColor.WHITE + " Z: " + ChatColor.RED + event.getEntity().getPlayer().getLastDeathLocation().getZ());
        }
        // The two flags are independent, so when both are true the victim sees the coordinates
        // twice: once privately and once in the broadcast, which is prefixed with their display
        // name.
        if (config.getBoolean("doSendCordsToAllPlayers")) {
            Bukkit.broadcastMessage(event.getEntity().getPlayer().getDisplayName() + "'s death coordinates are: X: " + ChatColor.RED + event.getEntity().getPlayer().getLastDeathLocation().getX() + ChatColor.WHITE + " Y: " + ChatColor.RED + event.getEntity().getPlayer().getLastDeathLocation().getY() + ChatColor.WHITE + " Z: " + ChatColor.RED + event.getEntity().getPlayer().getLastDeathLocation().getZ());
        }
    }
}
