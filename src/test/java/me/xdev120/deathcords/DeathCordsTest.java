package me.xdev120.deathcords;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin in the stand-in server as the README's start does: each run loads it afresh
 * from target/classes, types the console lines and returns what they printed.
 */
class DeathCordsTest {
    @TempDir
    File plugins;

    String run(String config, String... lines) throws Exception {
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
        enableDisableBackCommandExecutor.isEnabled = false;
        run(null);
        assertTrue(enableDisableBackCommandExecutor.isEnabled);
        Path config = plugins.toPath().resolve("DeathCords/config.yml");
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config));
        run("hasToBeOperator: true\n");
        assertEquals("hasToBeOperator: true\n", Files.readString(config));
    }
}
