// Stand-in for a Bukkit player: a command sender whose messages print as [NAME] message.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    private final String name;

    public Player(String name) { this.name = name; }

    @Override
    public String getName() { return name; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    public PlayerInventory getInventory() { return inventory; }
    @Override
    public EntityEquipment getEquipment() { return inventory; }
}
