// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private Server server;
    private FileConfiguration description;
    private FileConfiguration config;
    private File configFile;

    public void init(Server server, FileConfiguration description, File dataFolder) {
        this.server = server;
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public String getName() {
        return description.getString("name");
    }

    public FileConfiguration getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        config.defaults = new FileConfiguration();
        config.defaults.load(getClass().getClassLoader().getResourceAsStream("config.yml"));
        try (InputStream in = new FileInputStream(configFile)) {
            config.load(in);
        } catch (IOException e) {
            // no config.yml: an empty configuration
        }
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                configFile.getParentFile().mkdirs();
                // Without a bundled config.yml, Files.copy throws NullPointerException in this
                // stub, unlike Bukkit, which throws IllegalArgumentException.
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                // An IOException is rethrown here as UncheckedIOException, whereas Bukkit's
                // saveResource logs it.
                throw new UncheckedIOException(e);
            }
        }
    }
}
