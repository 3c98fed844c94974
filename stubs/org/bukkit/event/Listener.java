package org.bukkit.event;

/** Stand-in for Bukkit's Listener: holds EventHandler methods. */
public interface Listener {
}
