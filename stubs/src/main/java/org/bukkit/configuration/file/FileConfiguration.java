// Stand-in for the Bukkit API: a YAML configuration file, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            values = new Yaml().load(reader);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public boolean getBoolean(String path) {
        // Missing keys give false; Bukkit's plugin config falls back to jar defaults.
        return Boolean.TRUE.equals(values.get(path));
    }
}
