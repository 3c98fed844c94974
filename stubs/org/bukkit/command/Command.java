package org.bukkit.command;

/** Stand-in for Bukkit's Command: the command that was run. */
public record Command(String name) {
}
