/*
 * Plugin entry point. On enable it sets up and saves the soldier order file, then registers the
 * soldier damage listener, which also stores the plugin for scheduling, and the /za executor.
 */
package me.dorlalio.zombiearmies;

import me.dorlalio.zombiearmies.files.SoldierDataConfig;

import org.bukkit.plugin.java.JavaPlugin;

public final class ZombieArmies extends JavaPlugin {

    @Override
    public void onEnable() {
        getConfig().options().copyDefaults();
        SoldierDataConfig.setup();
        SoldierDataConfig.get().options().copyDefaults(true);
        SoldierDataConfig.save();
        getServer().getPluginManager().registerEvents(new SoldierZombie(this), this);
        getCommand("za").setExecutor(new Commands());
    }

    @Override
    public void onDisable() {
    }
}
