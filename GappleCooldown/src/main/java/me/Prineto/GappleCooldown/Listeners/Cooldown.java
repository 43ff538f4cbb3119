/*
 * Enforces a per-player cooldown on eating enchanted golden apples, using the plugin's shared
 * cdtime map keyed by player UUID. A first eat with no entry stores plugin.mastercd as the
 * remaining time and lets the eat go ahead, with an optional configured message and sound. An eat
 * while an entry exists is cancelled, and the player is told the stored time by message, sound
 * and, when available, the action bar. Nothing in this listener removes or lowers an entry, and
 * every message replaces %time% with the stored value.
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
import org.bukkit.inventory.ItemStack;

public class Cooldown implements Listener {
    private final GappleCooldown plugin;

    public Cooldown(GappleCooldown plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onGapple(PlayerItemConsumeEvent e) {
        Player p = e.getPlayer();
        UUID uuid = p.getUniqueId();
        String config;

        // The map is checked before the item, so a player on cooldown reaches the else branch for
        // any food, but only the enchanted apple is cancelled there.
        if (!plugin.cdtime.containsKey(uuid)) {
            // Damage value 1 is the enchanted golden apple
            if (p.getItemInHand().isSimilar(new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1))) {
                // The full cooldown is stored first and read back for the message, so with
                // mastercd 30 the text "%time%s" becomes "30s".
                plugin.cdtime.put(p.getUniqueId(), plugin.mastercd);

                int time = plugin.cdtime.get(uuid);
                // The fallback text is used only when the key is missing from the config.
                config = plugin.getConfig().getString("onEatGapple", "&4&lERROR: &c{CONFIG} onEatGapple");
                config = config.replace("%time%", String.valueOf(time));

                // getBoolean gives false for an absent key, so the message is off unless
                // enableEatGapple is set.
                if (plugin.getConfig().getBoolean("enableEatGapple")) {
                    p.sendMessage(ColorsUtil.chat(config));
                }
                if (plugin.getConfig().getBoolean("playSound")) {
                    try {
                        // Sound.valueOf needs the exact enum constant name, and an unknown name
                        // throws the IllegalArgumentException caught below.
                        p.playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("firstGappleSound")), 10, 10);
                    } catch (IllegalArgumentException e1) {
                        plugin.getServer().getConsoleSender().sendMessage("ERROR: " + plugin.getConfig().getString("firstGappleSound") + " Sound in config is NULL. Please check https://dev.bukkit.org/projects/justsound/pages/sound-list for a list of sounds.");
                        // Dropping the bad name lets the default sound apply after the reload.
                        plugin.getConfig().set("firstGappleSound", null);
                        plugin.saveConfig();

                        plugin.saveDefaultConfig();
                        plugin.reloadConfig();
                    }
                }
            }
        } else {
            // isSimilar compares type, damage value and meta but ignores stack size, so any stack
            // of enchanted apples matches.
            if (p.getItemInHand().isSimilar(new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1))) {
                // Cancelling the consume keeps the apple in hand and applies none of its effects.
                e.setCancelled(true);

                // The value shown is whatever is stored now, so an entry of 12 turns "%time%" into
                // "12".
                int time = plugin.cdtime.get(uuid);
                config = plugin.getConfig().getString("currentOnCooldown", "&4&lERROR: &c{CONFIG} currentOnCooldown");
                config = config.replace("%time%", String.valueOf(time));

                if (plugin.getConfig().getBoolean("enableOnCooldown")) {
                    p.sendMessage(ColorsUtil.chat(config));
                }
                if (plugin.getConfig().getBoolean("playSound")) {
                    try {
                        p.playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("secondGappleSound")), 10, 10);
                    } catch (IllegalArgumentException e1) {
                        plugin.getServer().getConsoleSender().sendMessage("ERROR: " + plugin.getConfig().getString("secondGappleSound") + " Sound in config is NULL. Please check https://dev.bukkit.org/projects/justsound/pages/sound-list for a list of sounds.");
                    }
                }
                // The action bar is sent only when a plugin named ActionBarAPI is loaded and
                // enableActionbar is true.
                if (plugin.getServer().getPluginManager().getPlugin("ActionBarAPI") != null && plugin.getConfig().getBoolean("enableActionbar")) {
                    // actionbarDisplay has no fallback text here, unlike the chat messages.
                    ActionBarAPI.sendActionBar(p, ColorsUtil.chat(plugin.getConfig().getString("actionbarDisplay").replace("%time%", String.valueOf(time))));
                }
            }
        }
    }
}
