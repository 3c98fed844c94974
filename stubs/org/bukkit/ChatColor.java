package org.bukkit;

/** Stand-in for Bukkit's chat colours: each is the section sign and its code, in the names' order. */
public enum ChatColor {
  AQUA, GOLD, GRAY, GREEN, RED, WHITE, YELLOW;

  @Override
  public String toString() {
    return "\u00a7" + "b67acfe".charAt(ordinal());
  }
}
