// Stand-in for the Bukkit API's Server and for a Minecraft server: loads one plugin, then runs console lines.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final PluginManager pluginManager = new PluginManager();
    private final World world = () -> "world";
    private final File pluginsFolder;
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces the static one, whereas Bukkit's setServer throws once a server
        // is already set.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load(new File(args[0]));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
            server.run(line);
        }
        server.plugin.onDisable();
    }

    /** Loads a plugin jar or folder as Bukkit does, and enables it. */
    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name, new PluginCommand());
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        // Bukkit calls onLoad before onEnable; this stub calls onEnable only.
        plugin.onEnable();
    }

    public void run(String line) throws Exception {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> {
                boolean op = words.length > 2 && words[2].equals("op");
                List<String> permissions = List.of(words).subList(op ? 3 : 2, words.length);
                players.put(words[1], new Player(words[1], op, permissions));
            }
            case "die" -> {
                Player player = players.get(words[1]);
                player.setLastDeathLocation(new Location(words.length > 5 ? () -> words[5] : world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                pluginManager.callEvent(new PlayerDeathEvent(player));
            }
            case "as" -> dispatchCommand(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
            default -> dispatchCommand(console, words);
        }
    }

    private void dispatchCommand(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
