package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** Stand-in for Bukkit's BlockBreakEvent: a player breaks a block, which is still there. */
public record BlockBreakEvent(Block getBlock, Player getPlayer) {
}
