/*
 * Handles the gapplecd command. Only players with gp.admin may use it, and its one accepted
 * argument, reload, rereads the config and confirms with reloadMessage. Any other arguments get
 * wrongArgsUsed, players without the permission get noPermissionMessage, and the console gets a
 * fixed plain-text refusal.
 */
package me.Prineto.GappleCooldown.commands;

import me.Prineto.GappleCooldown.GappleCooldown;
import me.Prineto.GappleCooldown.Utils.ColorsUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gapplecd implements CommandExecutor {
    private final GappleCooldown plugin;

    public Gapplecd(GappleCooldown plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The name check means any other command routed here falls through to return false.
        if (cmd.getName().equalsIgnoreCase("gapplecd")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (p.hasPermission("gp.admin")) {
                    // The match ignores case, so "/gapplecd Reload" works, while "/gapplecd reload
                    // now" has two arguments and gets wrongArgsUsed.
                    if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                        // The listeners read config values on each event, so a reload takes effect
                        // on the next apple eaten.
                        plugin.reloadConfig();
                        p.sendMessage(ColorsUtil.chat(plugin.getConfig().getString("reloadMessage", "&4&lERROR: &c{CONFIG} reloadMessage")));
                        return true;
                    } else {
                        p.sendMessage(ColorsUtil.chat(plugin.getConfig().getString("wrongArgsUsed", "&4&lERROR: &c{CONFIG} wrongArgsUsed")));
                        return true;
                    }
                } else {
                    p.sendMessage(ColorsUtil.chat(plugin.getConfig().getString("noPermissionMessage", "&4&lERROR: &c{CONFIG} noPermissionMessage")));
                }
                // Returning true keeps Bukkit from printing the command's usage text.
                return true;
            } else {
                sender.sendMessage("Only players can use this command!");
                // Returning false here makes Bukkit also show the command's usage text.
                return false;
            }
        }
        return false;
    }
}
