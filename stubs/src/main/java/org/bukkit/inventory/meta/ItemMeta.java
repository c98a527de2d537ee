// Stand-in for Bukkit's item meta.
package org.bukkit.inventory.meta;

/**
 * A class here; Bukkit's ItemMeta is an interface.
 */
public class ItemMeta {
    private boolean unbreakable;

    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }

    @Override
    public String toString() { return unbreakable ? " unbreakable" : ""; }
}
