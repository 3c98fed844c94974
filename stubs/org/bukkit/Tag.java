package org.bukkit;

import java.util.EnumSet;

/** Stand-in for Bukkit's Tag: the overworld's base stones, STONE to DEEPSLATE in Material. */
public interface Tag {
  Tag BASE_STONE_OVERWORLD = EnumSet.range(Material.STONE, Material.DEEPSLATE)::contains;

  boolean isTagged(Material material);
}
