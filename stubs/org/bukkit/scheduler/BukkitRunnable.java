package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's BukkitRunnable: a task for the stand-in server's main thread. */
public abstract class BukkitRunnable implements Runnable {
  public void runTask(JavaPlugin plugin) {
    plugin.getServer().mainThread.execute(this);
  }
}
