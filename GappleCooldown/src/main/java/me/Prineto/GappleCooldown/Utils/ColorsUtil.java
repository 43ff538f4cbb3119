/*
 * Turns &-prefixed colour codes into chat colours for messages.
 */
package me.Prineto.GappleCooldown.Utils;

import org.bukkit.ChatColor;

public class ColorsUtil {
    public static String chat(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
