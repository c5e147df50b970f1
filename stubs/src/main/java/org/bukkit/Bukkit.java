// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static void broadcastMessage(String message) {
        server.players.values().forEach(player -> player.sendMessage(message));
        server.console.sendMessage(message);
    }
}
