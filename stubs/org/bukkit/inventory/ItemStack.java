package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

/** Stand-in for Bukkit's ItemStack: a material and the meta set on it. */
public final class ItemStack {

  private final Material type;
  private SkullMeta meta;

  public ItemStack(Material type) {
    this.type = type;
  }

  public SkullMeta getItemMeta() {
    // This is always blank and drops the meta that was set, unlike Bukkit.
    return new SkullMeta();
  }

  public void setItemMeta(SkullMeta meta) {
    this.meta = meta;
  }

  @Override
  public String toString() {
    return type + " " + meta;
  }
}
