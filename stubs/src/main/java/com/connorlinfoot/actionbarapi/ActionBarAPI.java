// Stand-in for the ActionBarAPI plug-in.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ActionBarAPI extends JavaPlugin {
    @Override
    public String getName() {
        return "ActionBarAPI";
    }

    /**
     * Prints a chat line rather than showing the text in the action bar.
     */
    public static void sendActionBar(Player player, String message) {
        player.show("action bar: " + message);
    }
}
