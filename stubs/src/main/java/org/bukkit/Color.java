// Stand-in for Bukkit's armour colours.
package org.bukkit;

public enum Color {
    RED, BLUE
}
