package org.bukkit;

/** Stand-in for Bukkit's Material: the types that the plug-in and the stand-in server use. */
public enum Material {
  AIR, STONE, GRANITE, DIORITE, ANDESITE, TUFF, DEEPSLATE, DIAMOND_ORE, DEEPSLATE_DIAMOND_ORE, PLAYER_HEAD
}
