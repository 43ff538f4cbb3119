// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
    private final UUID uuid = UUID.randomUUID();
    private ItemStack hand = new ItemStack(Material.AIR, 0, (short) 0);

    public Player(String name, boolean op, PrintStream out) {
        super(name, op, out);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    public void setItemInHand(ItemStack item) {
        hand = item;
    }

    public Location getLocation() {
        return new Location();
    }

    /**
     * Prints the sound name only, ignoring location, volume and pitch.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound " + sound);
    }
}
