// Stand-in for the Bukkit API: a player online in the stand-in server.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final List<String> permissions;
    private Location lastDeathLocation;

    public Player(String name, boolean op, List<String> permissions) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public boolean isOp() {
        return op;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public Player getPlayer() {
        return this;
    }

    public Location getLastDeathLocation() {
        return lastDeathLocation;
    }

    public void setLastDeathLocation(Location location) {
        lastDeathLocation = location;
    }

    /**
     * Bukkit's teleport moves the player and returns whether it succeeded; this only prints the
     * target.
     */
    public void teleport(Location location) {
        System.out.println(name + " is now at " + location);
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}
