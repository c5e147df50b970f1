// Stand-in for the Bukkit API: a world of the stand-in server, known by its name.
package org.bukkit;

public interface World {
    String getName();
}
