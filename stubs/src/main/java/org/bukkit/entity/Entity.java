// Stand-in for a Bukkit living entity: place, name, health up to its max-health attribute, equipment and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Entity {
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private final EntityEquipment equipment = new EntityEquipment();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private Location location;
    private String customName;
    private double health = 20;

    /**
     * The id is the list position plus one, and 0 once removed; in Bukkit an entity keeps a fixed
     * id.
     */
    public int getEntityId() { return getWorld().getEntities().indexOf(this) + 1; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public void teleport(Location location) { this.location = location; }
    /**
     * Null until a custom name is set, unlike Bukkit, which falls back to the entity type's name.
     */
    public String getName() { return customName; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public void setCustomNameVisible(boolean visible) { }
    public void setRemoveWhenFarAway(boolean remove) { }
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
    public EntityEquipment getEquipment() { return equipment; }
    public double getHealth() { return health; }
    public boolean isDead() { return health == 0; }
    public void damage(double amount) { health = Math.max(0, health - amount); }
    public Collection<PotionEffect> getActivePotionEffects() { return effects.values(); }
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

    public void setHealth(double health) {
        if(health < 0 || health > maxHealth.getBaseValue())
        {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getBaseValue());
        }
        this.health = health;
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for(Entity entity : getWorld().getEntities())
        {
            Location other = entity.location;
            if(entity != this && !entity.isDead() && Math.abs(other.getX() - location.getX()) <= x
                    && Math.abs(other.getY() - location.getY()) <= y && Math.abs(other.getZ() - location.getZ()) <= z)
            {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    @Override
    public String toString() { return "#" + getEntityId(); }
}
