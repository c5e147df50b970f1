/*
 * Starts the plugin: saves the default config when none exists, registers a death listener and the
 * back and deathteleport command executors, then turns the teleport toggle on; any startup
 * exception is only logged.
 */
package me.xdev120.deathcords;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class DeathCords extends JavaPlugin {

    /**
     * Static handle to the running instance, null until onEnable assigns it.
     */
    public static DeathCords plugin;

    @Override
    public void onEnable() {

        try {

            plugin = this;
            File file = new File(this.getDataFolder() + File.separator + "config.yml");
            if (!file.exists()) {
                saveDefaultConfig();
            }

            this.getServer().getPluginManager().registerEvents(new PlayerDeathListener(), this);

            this.getServer().getPluginCommand("back").setExecutor(new BackCommandExecutor());
            this.getServer().getPluginCommand("deathteleport").setExecutor(new enableDisableBackCommandExecutor());

            Bukkit.getLogger().info("DeathCords has successfully started.");

            // Reached only if every step above succeeded, so a failed start leaves the toggle
            // unchanged.
            enableDisableBackCommandExecutor.isEnabled = true;

        } catch (Exception ex) {

            Bukkit.getLogger().warning("DeathCords failed to start.");

        }

    }

    @Override
    public void onDisable() {

        Bukkit.getLogger().info("DeathCords disabled.");

    }

}
