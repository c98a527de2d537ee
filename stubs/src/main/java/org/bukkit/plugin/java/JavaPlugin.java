// Stand-in for a Bukkit plugin: its name and commands come from plugin.yml, its data folder is plugins/NAME.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    /**
     * Starts empty and never reads config.yml, unlike Bukkit, which loads it from the data folder.
     */
    private final FileConfiguration config = new YamlConfiguration();
    private final String name;

    public JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        name = (String) description.get("name");
        for(Object command : ((Map<?, ?>) description.get("commands")).keySet())
        {
            commands.put((String) command, new PluginCommand((String) command));
        }
    }

    public void onEnable() { }
    public void onDisable() { }
    public String getName() { return name; }
    public File getDataFolder() { return new File("plugins", name); }
    public FileConfiguration getConfig() { return config; }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginCommand getCommand(String name) { return commands.get(name); }
}
