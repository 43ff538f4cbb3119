// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final short damage;

    /**
     * The amount is dropped, whereas Bukkit keeps it.
     */
    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && damage == stack.damage;
    }
}
