package com.renrevia;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/** Counts an ore vein's blocks, breadth first through each block's 26 neighbours. */
final class VeinScanner {

  // the origin always counts; the vein's blocks go into counted
  static int scanConnectedVein(Location origin, Material type, int max, Set<Location> counted) {
    Block start = origin.getBlock();
    // The origin is seen before its type is checked, so it always counts, even when it is not of
    // type, and the result is never below one.
    Set<Location> seen = new HashSet<>(Set.of(start.getLocation()));
    Queue<Block> queue = new ArrayDeque<>(List.of(start));
    while (!queue.isEmpty() && seen.size() < max) {
      Block block = queue.poll();
      for (int dx = -1; dx <= 1; dx++)
        for (int dy = -1; dy <= 1; dy++)
          for (int dz = -1; dz <= 1; dz++) {
            Block next = block.getRelative(dx, dy, dz);
            // Checking the size again here keeps the count at or below max for any max of one or
            // more. The offset 0,0,0 is the block itself, which seen already holds.
            if (seen.size() < max && next.getType() == type && seen.add(next.getLocation()))
              queue.add(next);
          }
    }
    counted.addAll(seen);
    return seen.size();
  }
}
