package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

/** Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of the window they have open. */
public final class InventoryClickEvent {

  private final Inventory view;
  public boolean cancelled;

  public InventoryClickEvent(Inventory view) {
    this.view = view;
  }

  public Inventory getView() {
    return view;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
