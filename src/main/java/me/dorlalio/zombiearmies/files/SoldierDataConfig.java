/*
 * Keeps one static YAML configuration backed by soldierdata.yml in the ZombieArmies plugin's data
 * folder. setup creates the file if absent and loads it, and get returns null until setup runs.
 * Callers edit what get returns, save writes it back, and reload rereads the file, dropping
 * unsaved edits.
 */
package me.dorlalio.zombiearmies.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SoldierDataConfig {

    private static File file;
    private static FileConfiguration customFile;

    public static void setup()
    {
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("ZombieArmies").getDataFolder(), "soldierdata.yml");
        if(!file.exists())
        {
            try
            {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            catch(IOException e)
            {
                // A failure here is only printed, and the load below still runs.
                e.printStackTrace();
            }
        }
        customFile = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get()
    {
        return customFile;
    }

    public static void save()
    {
        try
        {
            customFile.save(file);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    public static void reload()
    {
        customFile = YamlConfiguration.loadConfiguration(file);
    }
}
