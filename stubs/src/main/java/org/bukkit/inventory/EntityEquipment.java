// Stand-in for what an entity wears and holds; an off-hand stack of amount 0 reads back as empty.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {
    private ItemStack helmet = new ItemStack(Material.AIR, 0), mainHand = helmet, offHand = helmet;

    public ItemStack getHelmet() { return helmet; }
    public void setHelmet(ItemStack helmet) { this.helmet = helmet; }
    public ItemStack getItemInMainHand() { return mainHand; }
    public void setItemInMainHand(ItemStack item) { mainHand = item; }
    public ItemStack getItemInOffHand() { return offHand; }
    public void setItemInOffHand(ItemStack item) { offHand = item.getAmount() > 0 ? item : new ItemStack(Material.AIR, 0); }
}
