package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's BukkitRunnable: a task the stand-in server runs once the line it is on is done. */
public abstract class BukkitRunnable implements Runnable {
  public void runTask(JavaPlugin plugin) {
    plugin.getServer().tasks.add(this);
  }
}
