package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;

/** Stand-in for Bukkit's Block: the block at a location of the stand-in server's world. */
public record Block(Location getLocation) {
  public Material getType() {
    return Bukkit.getServer().world.getOrDefault(getLocation, Material.AIR);
  }

  public Block getRelative(int dx, int dy, int dz) {
    return new Location(getLocation.x() + dx, getLocation.y() + dy, getLocation.z() + dz).getBlock();
  }
}
