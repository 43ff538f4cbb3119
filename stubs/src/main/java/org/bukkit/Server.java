// Stand-in for a Minecraft server: loads plug-ins as a server does and is driven by console lines.
package org.bukkit;

import com.connorlinfoot.actionbarapi.ActionBarAPI;
import java.io.*;
import java.net.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private static final String HELP = "lines: join NAME [op] | hold NAME MATERIAL [DAMAGE] | eat NAME | cmd NAME|console COMMAND [ARGS] | wait SECONDS | stop";
    private final File folder;
    private final PrintStream out;
    private final CommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = new CommandSender("console", true, out);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        for (String arg : args) {
            if (arg.equals("--actionbarapi")) {
                server.pluginManager.enablePlugin(new ActionBarAPI());
            } else {
                server.load(new File(arg));
            }
        }
        System.out.println(HELP);
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Enables each plug-in as soon as it is loaded, with none of a server's load order or
     * dependency handling.
     */
    public void load(File path) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, getClass().getClassLoader());
        FileConfiguration description = new FileConfiguration();
        description.load(loader.getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand((String) name, description.getString("commands." + name + ".usage")));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getString("name")));
        pluginManager.enablePlugin(plugin);
    }

    public void run(BufferedReader in) throws Exception {
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.trim().split(" +");
            Player player = players.get(words.length > 1 ? words[1] : "");
            try {
                switch (words[0]) {
                    case "join":
                        // A repeated join makes a new Player with a new random UUID, so earlier
                        // cooldown entries stop applying. On a server, a player keeps one UUID.
                        player = new Player(words[1], words.length > 2 && words[2].equals("op"), out);
                        players.put(words[1], player);
                        pluginManager.callEvent(new PlayerJoinEvent(player));
                        break;
                    case "hold":
                        player.setItemInHand(new ItemStack(Material.valueOf(words[2]), 1, Short.parseShort(words.length > 3 ? words[3] : "0")));
                        break;
                    case "eat":
                        if (player.getItemInHand().getType() == Material.AIR) {
                            out.println(words[1] + " has nothing in hand to eat");
                            break;
                        }
                        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, player.getItemInHand());
                        pluginManager.callEvent(event);
                        out.println(words[1] + (event.isCancelled() ? ": eat cancelled" : ": eat went ahead"));
                        break;
                    case "cmd":
                        commands.get(words[2]).execute(words[1].equals("console") ? console : player, words[2], Arrays.copyOfRange(words, 3, words.length));
                        break;
                    case "wait":
                        // Runs 20 scheduler ticks per second all at once, with no real time
                        // passing.
                        for (int tick = 20 * Integer.parseInt(words[1]); tick > 0; tick--) {
                            scheduler.tick();
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("unknown line");
                }
            } catch (Exception e) {
                out.println(e + "; " + HELP);
            }
        }
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }
}
