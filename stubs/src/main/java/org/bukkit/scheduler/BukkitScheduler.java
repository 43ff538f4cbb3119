// Stand-in for Bukkit's scheduler: 20 ticks to the second.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Runnable> tasks = new ArrayList<>();
    private long ticks;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long start = ticks + delay;
        tasks.add(() -> {
            // A period of zero throws ArithmeticException in this stub, unlike Bukkit, which runs
            // such a task every tick.
            if (ticks >= start && (ticks - start) % period == 0) {
                task.run();
            }
        });
        return tasks.size();
    }

    public void tick() {
        ticks++;
        tasks.forEach(Runnable::run);
    }
}
