// Stand-in for the Bukkit scheduler's runnable: a task that runs on later ticks of the stand-in server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {

    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long currentTick;
    private long nextTick;
    private long period;

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = period;
        return runTaskLater(plugin, delay);
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
        // Scheduling twice is not refused, unlike Bukkit, which throws.
        nextTick = currentTick + Math.max(delay, 1);
        tasks.add(this);
        return this;
    }

    @Override
    public void cancel() {
        // No error if never scheduled, unlike Bukkit.
        tasks.remove(this);
    }

    /** Drops every task, as a server that stops does. */
    public static void cancelTasks() {
        tasks.clear();
    }

    /** Runs one server tick: each task that is due runs, and a timer waits for its next period. */
    public static void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.nextTick != currentTick)
                continue;
            if (task.period > 0)
                task.nextTick += task.period;
            else
                tasks.remove(task);
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
