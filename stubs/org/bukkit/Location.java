package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's Location: a block's place in the stand-in server's one world. */
public record Location(int x, int y, int z) {
  public Block getBlock() {
    return new Block(this);
  }
}
