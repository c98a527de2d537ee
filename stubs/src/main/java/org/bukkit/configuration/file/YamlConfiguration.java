// Stand-in for a Bukkit YAML configuration: it loads a file's keys and values, none from an empty file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try(Reader reader = Files.newBufferedReader(file.toPath()))
        {
            Map<?, ?> values = new Yaml().load(reader);
            if(values != null)
            {
                // Nested maps stay plain maps here, whereas Bukkit turns them into sections.
                values.forEach((key, value) -> config.values.put(String.valueOf(key), value));
            }
        }
        catch(IOException e)
        {
            System.out.println("Cannot load " + file + ": " + e);
        }
        return config;
    }
}
