/*
 * Spawns team soldier zombies and drives them with one repeating task per zombie, which reads its
 * army's order letter from SoldierDataConfig once per second. It is also a listener that reacts
 * when soldiers hit something and when creators hit their own soldiers. Two pieces of static state
 * are shared. The plugin field must be set by constructing the listener before any soldier is
 * spawned, because the task is scheduled with it. The creators map links each spawned zombie to
 * its creator's name, and the damage handler reads it.
 */
package me.dorlalio.zombiearmies;

import java.util.HashMap;
import java.util.Map;

import me.dorlalio.zombiearmies.files.SoldierDataConfig;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class SoldierZombie implements Listener {

    /**
     * The constructor assigns this field. CreateSoldierZombie needs it to be non-null before it
     * can schedule its task.
     */
    static ZombieArmies plugin;
    /**
     * Each entry is added when a zombie is spawned here and removed when that zombie's task sees
     * it dead. The damage handler reads it to tell which soldiers a player created.
     */
    private static final Map<Zombie, String> creators = new HashMap<>();

    public SoldierZombie(ZombieArmies plugin) {
        SoldierZombie.plugin = plugin;
    }

    /**
     * Spawns a soldier at the location and starts its order loop. Any team value other than "RED"
     * (compared without case) gives a blue soldier.
     */
    public static void CreateSoldierZombie(Location location, String team, String name, String creator)
    {
        Zombie zombie = location.getWorld().spawn(location, Zombie.class);
        if(team.equalsIgnoreCase("RED"))
        {
            // The "[R] " or "[B] " tag in the name is the only team marker. The attack order later
            // tells friend from foe by checking names for "[R]" and "[B]".
            zombie.setCustomName(ChatColor.RED + "[R] " + name);
            ItemStack leatherHelmet = new ItemStack(Material.LEATHER_HELMET);
            LeatherArmorMeta meta = (LeatherArmorMeta) leatherHelmet.getItemMeta();
            meta.setColor(Color.RED);
            meta.setUnbreakable(true);
            leatherHelmet.setItemMeta(meta);
            zombie.getEquipment().setHelmet(leatherHelmet);
        }
        else
        {
            zombie.setCustomName(ChatColor.BLUE + "[B] " + name);
            ItemStack leatherHelmet = new ItemStack(Material.LEATHER_HELMET);
            LeatherArmorMeta meta = (LeatherArmorMeta) leatherHelmet.getItemMeta();
            meta.setColor(Color.BLUE);
            meta.setUnbreakable(true);
            leatherHelmet.setItemMeta(meta);
            zombie.getEquipment().setHelmet(leatherHelmet);
        }
        creators.put(zombie, creator);
        zombie.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_SWORD));
        zombie.setCustomNameVisible(true);
        // The soldier is kept even when no players are near, so its task keeps running.
        zombie.setRemoveWhenFarAway(false);
        // The maximum health must be raised to 80 first. Bukkit rejects a setHealth value above
        // the current maximum, which for a zombie defaults to 20.
        AttributeInstance attribute = zombie.getAttribute(Attribute.GENERIC_MAX_HEALTH);
        attribute.setBaseValue(80.0);
        zombie.setHealth(80.0);
        // The task runs right away (delay 0) and then every 20 ticks, which is once per second at
        // the normal 20 ticks per second.
        new BukkitRunnable()
        {
            public void run()
            {
                // Strip the team prefix to get the army name used as the order key
                String armyName = zombie.getCustomName().replace(ChatColor.BLUE + "[B] ", "");
                // The plain tags are also removed, so a name like "[B] Alpha" without a colour
                // code still gives the key "Alpha".
                armyName = armyName.replace(ChatColor.RED + "[R] ", "");
                armyName = armyName.replace("[R] ", "");
                armyName = armyName.replace("[B] ", "");
                if(!zombie.isDead())
                {
                    // The orders are "f" (follow the creator), "a" (attack the other team), "p"
                    // (attack players), and anything else, which is handled as hold.
                    if(SoldierDataConfig.get().getString(armyName).equalsIgnoreCase("f"))
                    {
                        zombie.removePotionEffect(PotionEffectType.SLOW);
                        zombie.removePotionEffect(PotionEffectType.WEAKNESS);
                        zombie.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                        // The effect lasts 999 ticks, about 50 seconds, and is removed and added
                        // again every second while the order is "f".
                        zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 999, 999));
                        // The search reaches 128 blocks each way. If the creator is online within
                        // that box, the soldier targets them, which makes it walk toward them.
                        for(Entity entity : zombie.getNearbyEntities(128, 128, 128))
                        {
                            if(entity instanceof Player)
                            {
                                Player player = (Player)entity;
                                if(player.getName().equalsIgnoreCase(creator))
                                {
                                    zombie.setTarget(player);
                                }
                            }
                        }
                    }

                    else if(SoldierDataConfig.get().getString(armyName).equalsIgnoreCase("a"))
                    {
                        zombie.removePotionEffect(PotionEffectType.SLOW);
                        zombie.removePotionEffect(PotionEffectType.WEAKNESS);
                        zombie.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                        // The closest zombie of the opposite team is found within 24 blocks
                        // horizontally and 10 vertically.
                        Zombie nearestEnemy = null;
                        for(Entity entity : zombie.getNearbyEntities(24, 10, 24))
                        {
                            if(entity instanceof Zombie && entity.getCustomName() != null)
                            {
                                Zombie enemy = (Zombie)entity;
                                if(enemy.getCustomName().contains("[R]") && zombie.getCustomName().contains("[B]"))
                                {
                                    if(nearestEnemy == null)
                                    {
                                        nearestEnemy = enemy;
                                    }
                                    else if(nearestEnemy.getLocation().distanceSquared(zombie.getLocation()) > enemy.getLocation().distanceSquared(zombie.getLocation()))
                                    {
                                        nearestEnemy = enemy;
                                    }
                                }
                                else if(enemy.getCustomName().contains("[B]") && zombie.getCustomName().contains("[R]"))
                                {
                                    if(nearestEnemy == null)
                                    {
                                        nearestEnemy = enemy;
                                    }
                                    else if(nearestEnemy.getLocation().distanceSquared(zombie.getLocation()) > enemy.getLocation().distanceSquared(zombie.getLocation()))
                                    {
                                        nearestEnemy = enemy;
                                    }
                                }
                            }
                        }
                        if(nearestEnemy != null)
                        {
                            zombie.setTarget(nearestEnemy);
                        }
                        else
                        {
                            zombie.removePotionEffect(PotionEffectType.SLOW);
                            zombie.removePotionEffect(PotionEffectType.WEAKNESS);
                            zombie.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                            for(Entity entity : zombie.getNearbyEntities(24, 10, 24))
                            {
                                if(entity instanceof Zombie && entity.getCustomName() != null)
                                {
                                    Zombie enemy = (Zombie)entity;
                                    if(enemy.getCustomName().contains("[R]") && zombie.getCustomName().contains("[B]"))
                                    {
                                        zombie.setTarget(enemy);
                                    }
                                    else if(enemy.getCustomName().contains("[B]") && zombie.getCustomName().contains("[R]"))
                                    {
                                        zombie.setTarget(enemy);
                                    }
                                }
                            }
                        }
                    }

                    else if(SoldierDataConfig.get().getString(armyName).equalsIgnoreCase("p"))
                    {
                        // Any player other than the creator within 16/10/16 is targeted. The
                        // creator's name is compared case-sensitively. When several players are in
                        // range, the last one the loop finds is the target.
                        for(Entity entity : zombie.getNearbyEntities(16, 10, 16))
                        {
                            if(entity instanceof Player)
                            {
                                Player enemy = (Player)entity;
                                if(!enemy.getName().equals(creator))
                                {
                                    zombie.setTarget(enemy);
                                }
                            }
                        }
                    }

                    else
                    {
                        // Hold: slowness with amplifier 200 keeps the soldier in place, and
                        // strength 1 is added. Both are renewed every second.
                        zombie.removePotionEffect(PotionEffectType.SLOW);
                        zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 999, 200));

                        zombie.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                        zombie.removePotionEffect(PotionEffectType.WEAKNESS);
                        zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 999, 1));

                    }

                }
                else
                {
                    // Dropping the map entry and cancelling stops the task for this zombie and
                    // frees its entry.
                    creators.remove(zombie);
                    cancel();
                }
            }
        }.runTaskTimer(plugin, 0, 20);
    }

    /**
     * When a named zombie deals damage, it glows briefly and a crit sound plays. When a creator
     * hits one of their own soldiers while holding a gold block in the offhand, the soldier is
     * killed and one block is refunded.
     */
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event)
    {
        if(event.getDamager() instanceof Zombie)
        {
            // Any zombie with a custom name gets this effect, not only those spawned here.
            if(event.getDamager().getCustomName() != null)
            {
                Zombie soldier = (Zombie)event.getDamager();
                // The glow lasts 3 ticks.
                soldier.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 3, 1));
                soldier.getWorld().playSound(soldier.getLocation(), Sound.ENTITY_PLAYER_ATTACK_CRIT,10F,5F);
            }
        }

        if(event.getDamager() instanceof Player)
        {
            Player damager = (Player) event.getDamager();
            // creators.get returns null for entities not spawned here, so equals fails for them.
            // Only a creator's own soldiers pass, which also makes the Zombie cast below valid.
            if(damager.getName().equals(creators.get(event.getEntity())))
            {
                // The held item is compared with a fresh gold block stack of the same amount.
                // ItemStack.equals also compares item meta, so a renamed or otherwise changed
                // block fails.
                if(damager.getEquipment().getItemInOffHand().equals(new ItemStack(Material.GOLD_BLOCK, damager.getEquipment().getItemInOffHand().getAmount())))
                {
                    ((Zombie) event.getEntity()).damage(999);
                    // One block is added back, which makes up for the block spent to summon this
                    // soldier.
                    damager.getEquipment().setItemInOffHand(new ItemStack(Material.GOLD_BLOCK, damager.getEquipment().getItemInOffHand().getAmount() + 1));
                }
                else
                {
                    damager.sendMessage(ChatColor.RED + "Please hold a gold block in your offhand.");
                }
            }
        }

    }
}
