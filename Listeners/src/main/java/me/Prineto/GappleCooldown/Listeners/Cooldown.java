/*
 * Limits eating enchanted golden apples per player through the plugin's shared cdtime map, which
 * is keyed by player UUID. When a player with no entry eats one, the player gets an entry set to
 * mastercd, plus an optional chat message and sound. When a player who already has an entry tries
 * to eat one, the eat is cancelled and the stored value is shown by message, sound and action bar.
 * This listener only adds entries and never removes them.
 */
package me.Prineto.GappleCooldown.Listeners;

import com.connorlinfoot.actionbarapi.ActionBarAPI;

import java.util.UUID;

import me.Prineto.GappleCooldown.GappleCooldown;
import me.Prineto.GappleCooldown.Utils.ColorsUtil;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class Cooldown implements Listener {

    private final GappleCooldown plugin;

    public Cooldown(GappleCooldown plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onGapple(PlayerItemConsumeEvent e) {
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        // The branch depends only on whether the UUID is in the map; each branch repeats the
        // item-type check, so other foods pass through untouched.
        if (!plugin.cdtime.containsKey(uuid)) {
            if (e.getItem().getType().equals(Material.ENCHANTED_GOLDEN_APPLE)) {
                plugin.cdtime.put(p.getUniqueId(), plugin.mastercd);
                // Reading back the value just stored yields mastercd, so with mastercd 60 the
                // message's %time% becomes 60.
                int time = plugin.cdtime.get(uuid);
                // If the key is absent, this fallback text with colour codes is shown so the
                // missing config entry is visible in chat.
                String config = plugin.getConfig().getString("onEatGapple", "&4&lERROR: &c{CONFIG} onEatGapple");
                config = config.replace("%time%", String.valueOf(time));
                if (plugin.getConfig().getBoolean("enableEatGapple")) {
                    p.sendMessage(ColorsUtil.chat(config));
                }
                if (plugin.getConfig().getBoolean("playSound")) {
                    try {
                        // Sound.valueOf needs the exact enum constant name; volume and pitch are
                        // both 10.
                        p.playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("firstGappleSound")), 10, 10);
                    } catch (IllegalArgumentException e1) {
                        plugin.getServer().getConsoleSender().sendMessage("ERROR: " + plugin.getConfig().getString("firstGappleSound")
                                + " Sound in config is NULL. Please check https://hub.spigotmc.org/javadocs/bukkit/org/bukkit/Sound.html for a list of sounds.");
                        // These calls run only after a bad first sound name. The name is dropped and
                        // the config saved and reloaded, so the default sound applies at the next eat.
                        plugin.getConfig().set("firstGappleSound", null);
                        plugin.saveConfig();
                        plugin.saveDefaultConfig();
                        plugin.reloadConfig();
                    }
                }
            }
        } else if (e.getItem().getType().equals(Material.ENCHANTED_GOLDEN_APPLE)) {
            // Cancelling the consume event stops the apple from being used up, so the player keeps
            // it and gets no effects.
            e.setCancelled(true);
            // This is the value currently stored for the player; if it is 42, %time% reads 42.
            int time = plugin.cdtime.get(uuid);
            String config = plugin.getConfig().getString("currentOnCooldown", "&4&lERROR: &c{CONFIG} currentOnCooldown");
            config = config.replace("%time%", String.valueOf(time));
            if (plugin.getConfig().getBoolean("enableOnCooldown")) {
                p.sendMessage(ColorsUtil.chat(config));
            }
            if (plugin.getConfig().getBoolean("playSound")) {
                try {
                    p.playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("secondGappleSound")), 10, 10);
                } catch (IllegalArgumentException e1) {
                    plugin.getServer().getConsoleSender().sendMessage("ERROR: " + plugin.getConfig().getString("secondGappleSound")
                            + " Sound in config is NULL. Please check https://hub.spigotmc.org/javadocs/bukkit/org/bukkit/Sound.html for a list of sounds.");
                }
            }
            //ActionBarAPI Check
            if (plugin.getServer().getPluginManager().getPlugin("ActionBarAPI") != null && plugin.getConfig().getBoolean("enableActionbar")) {
                // The same %time% substitution as the chat message is applied to the
                // actionbarDisplay text.
                ActionBarAPI.sendActionBar(p, ColorsUtil.chat(plugin.getConfig().getString("actionbarDisplay").replace("%time%", String.valueOf(time))));
            }
        }
    }
}
