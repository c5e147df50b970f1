/*
 * Runs the DeathCords plugin end to end through org.bukkit.Server and compares everything printed
 * to standard output with expected text. The lines fed to a run are server events (join, die) or
 * commands, typed either at the console or, after "as Name", by that player. Player messages print
 * with a "[to Name] " prefix and console messages print bare, so each expected string also fixes
 * the order of the messages. The plugin classes and plugin.yml are read from target/classes, which
 * must be built first.
 */
package me.xdev120.deathcords;

import static org.bukkit.ChatColor.GREEN;
import static org.bukkit.ChatColor.RED;
import static org.bukkit.ChatColor.WHITE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each run loads the plugin afresh in the stand-in server, as the start does, and returns what its lines print. */
class DeathCordsTest {
    /**
     * AT_DEATH shows the coordinates as Java prints doubles, so 64 becomes 64.0; a die line with
     * no sixth word puts the death in world.
     */
    static final String DIE = "die Steve 10.5 64 -20", AT_DEATH = "Steve is now at 10.5 64.0 -20.0 in world\n";
    static final String NOT_OP = RED + "You have to be a server operator to run that command.\n", NO_DEATH = RED + "No death location found.\n";
    /**
     * Left unfinished on purpose: callers append " permission.\n" or "forothers permission.\n",
     * naming the usebackcommand or usebackcommandforothers permission.
     */
    static final String NO_PERMISSION = RED + "You don't have the permissions to run that command. You need the usebackcommand";

    /**
     * The folder is fresh for each test but shared by that test's runs, so a config.yml from one
     * run stays for the next.
     */
    @TempDir
    File plugins;

    String run(String config, String... lines) throws Exception {
        // A null config writes no file, so the plugin saves its default; the folder name must
        // match the name in plugin.yml, which Server.load uses as the data folder.
        if (config != null) {
            new File(plugins, "DeathCords").mkdirs();
            Files.writeString(plugins.toPath().resolve("DeathCords/config.yml"), config);
        }
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Server server = new Server(plugins);
            server.load(new File("target/classes"));
            for (String line : lines) {
                server.run(line);
            }
        } finally {
            System.setOut(stdout);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnExistingOne() throws Exception {
        run(null);
        Path config = plugins.toPath().resolve("DeathCords/config.yml");
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config));
        // This passes only if loading leaves the file exactly as written, so the plugin must not
        // copy its default over an existing file.
        run("hasToBeOperator: true\n");
        assertEquals("hasToBeOperator: true\n", Files.readString(config));
    }

    @Test
    void deathSendsTheCoordinatesAsConfigured() throws Exception {
        String coordinates = "X: " + RED + "10.5" + WHITE + " Y: " + RED + "64.0" + WHITE + " Z: " + RED + "-20.0\n";
        assertEquals("[to Steve] Your death coordinates are: " + coordinates, run(null, "join Steve", DIE));
        String all = "Steve's death coordinates are: " + coordinates;
        // The broadcast reaches players in case-insensitive name order, Alex before Steve, and
        // then the console without a prefix.
        assertEquals("[to Alex] " + all + "[to Steve] " + all + all, run("doSendCordsToAllPlayers: true", "join Steve", "join Alex", DIE));
    }

    @Test
    void backTeleportsThePlayerAfterItsChecks() throws Exception {
        // {} is an empty map, so every flag reads false instead of taking the default file's
        // values.
        assertEquals("[to Steve] " + NO_DEATH + AT_DEATH.replace("world", "nether"), run("{}", "join Steve usebackcommand", "as Steve back", DIE + " nether", "as Steve back"));
        assertEquals("[to Steve] " + NO_PERMISSION + " permission.\n", run(null, "join Steve", DIE, "as Steve back"));
        assertEquals(AT_DEATH, run("disableUseBackCommandPermission: true", "join Steve", DIE, "as Steve back"));
        assertEquals("[to Steve] " + NOT_OP, run("{hasToBeOperator: true, disableAllPermissions: true}", "join Steve", DIE, "as Steve back"));
    }

    @Test
    void backNameTeleportsTheNamedPlayerAfterItsChecks() throws Exception {
        assertEquals(AT_DEATH + "[to Alex] " + RED + "Player not found.\n", run("{allowToTeleportOtherPlayers: true}", "join Steve", "join Alex op", DIE, "as Alex back Steve", "as Alex back Bob"));
        assertEquals("[to Alex] " + NO_PERMISSION + "forothers permission.\n", run(null, "join Steve", "join Alex usebackcommand", DIE, "as Alex back Steve"));
        assertEquals("[to Alex] " + RED + "This command is disabled by the server configuration.\n", run("{}", "join Steve", "join Alex op", DIE, "as Alex back Steve"));
    }

    @Test
    void consoleBackTeleportsTheNamedPlayerOnly() throws Exception {
        // Console messages carry no prefix, and a bare back from the console has no player to
        // teleport.
        assertEquals(NO_DEATH + AT_DEATH + RED + "You have to run this command as a player.\n", run("{}", "join Steve", "back Steve", DIE, "back Steve", "back"));
    }

    @Test
    void deathteleportSwitchesThePluginOffAndOn() throws Exception {
        String disabled = RED + "Plugin disabled.\n";
        // Dying while the plugin is off sends nothing, yet back still finds the spot afterwards
        // because the Player keeps its last death location; the two spellings work because command
        // names match case-insensitively.
        assertEquals(disabled + "[to Steve] " + RED + "The plugin is disabled. Run /deathTeleport to enable.\n" + GREEN + "Plugin enabled.\n" + AT_DEATH,
                run(null, "join Steve op", "deathteleport", DIE, "as Steve back", "deathTeleport", "as Steve back"));
        assertEquals("[to Alex] " + NOT_OP + "[to Steve] " + disabled, run(null, "join Alex", "join Steve op", "as Alex deathteleport", "as Steve deathteleport"));
    }
}
