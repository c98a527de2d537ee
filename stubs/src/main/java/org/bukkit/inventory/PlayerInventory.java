// Stand-in for a player's inventory: it is the player's equipment too, so both share one off hand.
package org.bukkit.inventory;

public class PlayerInventory extends EntityEquipment {
}
