// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
    final Plugin plugin;
    final Runnable task;
    final long period;
    long nextRun;
    boolean cancelled;

    BukkitTask(Plugin plugin, Runnable task, long nextRun, long period) {
        this.plugin = plugin;
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }
}
