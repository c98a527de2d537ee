// Stand-in for Bukkit's potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW, WEAKNESS, INCREASE_DAMAGE, GLOWING
}
