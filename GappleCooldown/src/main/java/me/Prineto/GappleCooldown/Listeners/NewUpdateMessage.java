/*
 * On every join, a player holding gp.admin gets a three-line update notice with plugin.updater's
 * latest name and a download link, as long as alertUpdate is true.
 */
package me.Prineto.GappleCooldown.Listeners;

import me.Prineto.GappleCooldown.GappleCooldown;
import me.Prineto.GappleCooldown.Utils.ColorsUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class NewUpdateMessage implements Listener {
    private final GappleCooldown plugin;

    public NewUpdateMessage(GappleCooldown plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        // No version is compared here, so the notice goes out on each admin join while alertUpdate
        // is enabled.
        if (p.hasPermission("gp.admin") && plugin.getConfig().getBoolean("alertUpdate")) {
            p.sendMessage(ColorsUtil.chat("&b&lNEW UPDATE: " + plugin.updater.getLatestName()));
            p.sendMessage(ColorsUtil.chat("&bUsing the following link to install the latest update."));
            p.sendMessage(ColorsUtil.chat("&ahttps://www.spigotmc.org/resources/gapplecooldown.71285/"));
        }
    }
}
