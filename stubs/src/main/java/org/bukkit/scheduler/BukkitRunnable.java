// Stand-in for Bukkit's repeating task: the server runs it on its ticks until it is cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Rescheduling is allowed here, whereas Bukkit throws.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.getServer().schedule(this, delay, period); }
    public void cancel() { Bukkit.getServer().cancel(this); }
}
