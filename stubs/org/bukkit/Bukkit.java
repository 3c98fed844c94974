package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's static gateway, to the stand-in server that runs. */
public final class Bukkit {

  static Server server;

  public static Server getServer() {
    return server;
  }

  public static Collection<Player> getOnlinePlayers() {
    return server.players.values();
  }

  /**
   * Ignores the owner and accepts any size, while Bukkit requires a multiple of nine.
   */
  public static Inventory createInventory(Object owner, int size, String title) {
    return new Inventory(title, new ItemStack[size]);
  }

  public static OfflinePlayer getOfflinePlayer(UUID uuid) {
    return new OfflinePlayer(uuid);
  }
}
