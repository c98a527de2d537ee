// Stand-in for Bukkit's item types.
package org.bukkit;

public enum Material {
    AIR, GOLD_BLOCK, IRON_SWORD, LEATHER_HELMET
}
