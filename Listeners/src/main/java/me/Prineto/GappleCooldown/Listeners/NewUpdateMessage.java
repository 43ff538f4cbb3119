/*
 * On join, shows players holding gp.admin a notice about a newer plugin release, but only when the
 * static GappleCooldown.update flag is set and alertUpdate is true in config. The release name and
 * download link come from the plugin's updater object.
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
        if (p.hasPermission("gp.admin") && GappleCooldown.update && plugin.getConfig().getBoolean("alertUpdate")) {
            p.sendMessage(ColorsUtil.chat("&b&lNEW UPDATE: " + plugin.updater.getLatestName()));
            p.sendMessage(ColorsUtil.chat("&eUse the following links to install the latest update."));
            // The embedded newline splits each store line into two chat lines, a heading and then
            // its link.
            p.sendMessage(ColorsUtil.chat("&b&lSPIGOT: \n&a>> https://www.spigotmc.org/resources/gapplecooldown.71285/"));
            p.sendMessage(ColorsUtil.chat("&b&lBUKKIT: \n&a>> " + plugin.updater.getLatestFileLink()));
        }
    }
}
