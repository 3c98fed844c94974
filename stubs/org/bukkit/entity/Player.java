package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's Player: what they are sent or shown is printed. */
public record Player(UUID getUniqueId, String getName) implements CommandSender {
  public void openInventory(Inventory inventory) {
    System.out.println("[" + getName + "] opens " + inventory);
    Bukkit.getServer().windows.put(getName, inventory);
  }
}
