package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.OfflinePlayer;

/** Stand-in for Bukkit's SkullMeta: a head's name and lore (its owner's skin is not drawn here). */
public final class SkullMeta {

  private String displayName;
  private List<String> lore;

  /**
   * The owner is dropped here. Bukkit keeps it.
   */
  public void setOwningPlayer(OfflinePlayer owner) {
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setLore(List<String> lore) {
    this.lore = lore;
  }

  @Override
  public String toString() {
    return displayName + " " + lore;
  }
}
