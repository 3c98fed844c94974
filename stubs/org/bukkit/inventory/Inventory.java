package org.bukkit.inventory;

/** Stand-in for Bukkit's Inventory: titled slots, printed with the items they hold. */
public record Inventory(String getTitle, ItemStack[] items) {
  public int getSize() {
    return items.length;
  }

  public void setItem(int slot, ItemStack item) {
    items[slot] = item;
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder(getTitle);
    for (int slot = 0; slot < items.length; slot++)
      if (items[slot] != null)
        text.append("\n  ").append(slot).append(": ").append(items[slot]);
    return text.toString();
  }
}
