package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: what it is sent is printed with its name. */
public interface CommandSender {
  String getName();

  default void sendMessage(String message) {
    System.out.println("[" + getName() + "] " + message);
  }
}
