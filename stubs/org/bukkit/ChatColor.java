package org.bukkit;

/** Stand-in for Bukkit's chat colours: each is the section sign and its code. */
public enum ChatColor {
  AQUA('b'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f'), YELLOW('e');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
