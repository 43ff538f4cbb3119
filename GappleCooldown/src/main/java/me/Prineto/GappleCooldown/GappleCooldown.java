/*
 * The main class: writes and reads config.yml, registers the listeners and the gapplecd command,
 * checks for an update and counts each cooldown down by one a second.
 */
package me.Prineto.GappleCooldown;

import java.util.HashMap;
import java.util.UUID;

import me.Prineto.GappleCooldown.Listeners.Cooldown;
import me.Prineto.GappleCooldown.Listeners.NewUpdateMessage;
import me.Prineto.GappleCooldown.commands.Gapplecd;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.plugin.java.JavaPlugin;

public class GappleCooldown extends JavaPlugin {
    public static boolean update;
    public final HashMap<UUID, Integer> cdtime = new HashMap<>();
    public int mastercd;
    public Updater updater;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        mastercd = getConfig().getInt("cooldown");
        getServer().getPluginManager().registerEvents(new Cooldown(this), this);
        getServer().getPluginManager().registerEvents(new NewUpdateMessage(this), this);
        getCommand("gapplecd").setExecutor(new Gapplecd(this));
        // 0 stands for the project's BukkitDev id, which is not known yet.
        updater = new Updater(this, 0);
        update = updater.isUpdateAvailable();
        getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {
            cdtime.replaceAll((uuid, time) -> time - 1);
            cdtime.values().removeIf(time -> time <= 0);
        }, 20, 20);
    }
}
