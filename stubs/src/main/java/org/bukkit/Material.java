// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, BREAD, GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE
}
