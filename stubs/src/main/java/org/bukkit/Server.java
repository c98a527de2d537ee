// Stand-in for a Minecraft server and its console: one world, the plugin that plugin.yml names, server time in ticks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A runnable console harness here; in Bukkit, Server is an interface that server software
 * implements, with no main.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println(message); }
        public String getName() { return "CONSOLE"; }
    };
    private JavaPlugin plugin;
    private long ticks;

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Tasks go into this map, unlike Bukkit, where timers are scheduled through getScheduler().
     */
    public void schedule(Runnable task, long delay, long period) { tasks.put(task, new long[] {ticks + Math.max(1, delay), period}); }

    public void cancel(Runnable task) { tasks.remove(task); }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = Bukkit.server = new Server();
        server.plugin = server.pluginManager.loadPlugin();
        server.plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine())
        {
            String line = in.nextLine().trim();
            try
            {
                if(!line.isEmpty())
                {
                    server.run(line.split(" +"));
                }
            }
            catch(Exception e)
            {
                System.out.println("[SEVERE] " + line + ": " + e);
            }
        }
        server.plugin.onDisable();
    }

    private void run(String[] words) throws ReflectiveOperationException {
        if(words[0].equals("join"))
        {
            player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
        }
        else if(words[0].equals("offhand"))
        {
            player(words[1]).getInventory().setItemInOffHand(new ItemStack(Material.GOLD_BLOCK, Integer.parseInt(words[2])));
        }
        else if(words[0].equals("hit"))
        {
            pluginManager.callEvent(new EntityDamageByEntityEvent(entity(words[1]), entity(words[2])));
        }
        else if(words[0].equals("wait"))
        {
            for(long tick = Integer.parseInt(words[1]) * 20L; tick > 0; tick--)
            {
                tick();
            }
        }
        else if(words[0].equals("list"))
        {
            list();
        }
        else if(words[0].startsWith("/"))
        {
            command(console, words, 0);
        }
        else
        {
            command(player(words[0]), words, 1);
        }
    }

    private Player player(String name) {
        for(Entity entity : world.getEntities())
        {
            if(entity instanceof Player && entity.getName().equals(name))
            {
                return (Player) entity;
            }
        }
        Player player = new Player(name);
        player.teleport(new Location(world, 0, 64, 0));
        world.getEntities().add(player);
        return player;
    }

    private Entity entity(String id) { return world.getEntities().get(Integer.parseInt(id.replace("#", "")) - 1); }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if(command == null)
        {
            sender.sendMessage("Unknown command");
        }
        else
        {
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    private void tick() {
        ticks++;
        for(Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
        {
            if(task.getValue()[0] == ticks && tasks.containsKey(task.getKey()))
            {
                task.getValue()[0] += task.getValue()[1];
                try
                {
                    task.getKey().run();
                }
                catch(RuntimeException e)
                {
                    System.out.println("[SEVERE] task: " + e);
                }
            }
        }
    }

    private void list() {
        for(Entity entity : world.getEntities())
        {
            if(!entity.isDead())
            {
                EntityEquipment equipment = entity.getEquipment();
                System.out.println(entity + " " + entity.getClass().getSimpleName() + " " + entity.getName() + " at " + entity.getLocation()
                        + " health " + entity.getHealth() + " target " + (entity instanceof Zombie ? ((Zombie) entity).getTarget() : null)
                        + " effects " + entity.getActivePotionEffects() + " helmet " + equipment.getHelmet()
                        + " hand " + equipment.getItemInMainHand() + " offhand " + equipment.getItemInOffHand());
            }
        }
        System.out.println("tasks " + tasks.size());
    }
}
