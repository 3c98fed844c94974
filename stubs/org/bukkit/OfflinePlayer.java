package org.bukkit;

import java.util.UUID;

/** Stand-in for Bukkit's OfflinePlayer: a player known by UUID, such as a head's owner. */
public record OfflinePlayer(UUID getUniqueId) {
}
