// Stand-in for the Bukkit API: a command that players and the console run.
package org.bukkit.command;

public class Command {
}
