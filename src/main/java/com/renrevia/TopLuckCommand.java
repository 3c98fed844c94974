/*
 * Ranks online players by diamond ore broken per hundred stone blocks, using StatManager's counts.
 * A player sender gets a 54-slot chest of heads in descending order, each labelled with the
 * percentage and both counts. Any other sender gets the same ranking as chat lines. The window
 * title is shared with the plugin's click handler, which cancels clicks in that window.
 */
package com.renrevia;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public final class TopLuckCommand implements CommandExecutor {

  /**
   * Must equal the created inventory's title exactly for the plugin's click handler to lock the
   * window.
   */
  static final String TITLE = "TopLuck – % Diamond/Stone";

  private final RenreViaPlugin plugin;
  private final LuckManager luck;
  private final StatManager stats;

  public TopLuckCommand(RenreViaPlugin plugin, LuckManager luck, StatManager stats) {
    this.plugin = plugin;
    this.luck = luck;
    this.stats = stats;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // Ouvre un GUI simple si joueur, sinon envoie en chat
    List<Player> online = new ArrayList<>(Bukkit.getOnlinePlayers());

    // Only players online right now are ranked; stored stats of players who are offline are not
    // read here.
    if (sender instanceof Player p) {
      Inventory inv = Bukkit.createInventory(null, 54, TITLE);
      // trie desc par % diamond/stone
      List<PlayerScore> sorted = online.stream()
          .map(pl -> new PlayerScore(pl,
              stats.getDiamond(pl.getUniqueId()),
              stats.getStone(pl.getUniqueId())))
          .sorted(Comparator.comparingDouble(PlayerScore::percent).reversed())
          .collect(Collectors.toList());

      int idx = 0;
      for (PlayerScore s : sorted) {
        // The chest holds at most 54 heads, so players ranked below 54th are left out.
        if (idx >= inv.getSize())
          break;
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        // Setting the owner makes the head show that player's skin.
        meta.setOwningPlayer(Bukkit.getOfflinePlayer(s.player.getUniqueId()));
        meta.setDisplayName(ChatColor.AQUA + s.player.getName() + ChatColor.GRAY + " — " + ChatColor.GREEN
            + String.format("%.2f%%", s.percent()));

        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.YELLOW + "Diamonds: " + ChatColor.WHITE + s.diamond);
        lore.add(ChatColor.YELLOW + "Stone: " + ChatColor.WHITE + s.stone);
        lore.add(ChatColor.YELLOW + "% = diamonds/stone");
        meta.setLore(lore);

        head.setItemMeta(meta);
        inv.setItem(idx++, head);
      }
      p.openInventory(inv);
      return true;
    }

    // console/cmd bloc
    sender.sendMessage(ChatColor.GOLD + "— TopLuck (connectés) —");
    // For other senders the percentage is computed in the comparator and again for each line, from
    // the same counts.
    for (Player pl : online.stream()
        .sorted(Comparator.comparingDouble((Player pl) -> percent(stats.getDiamond(pl.getUniqueId()),
            stats.getStone(pl.getUniqueId()))).reversed())
        .toList()) {
      double pct = percent(stats.getDiamond(pl.getUniqueId()), stats.getStone(pl.getUniqueId()));
      sender.sendMessage(ChatColor.AQUA + pl.getName() + ChatColor.GRAY + " — " + ChatColor.GREEN
          + String.format("%.2f%%", pct));
    }
    return true;
  }

  private static double percent(int diamond, int stone) {
    if (stone <= 0)
      return 0.0;
    // Example: 3 diamond ore over 1200 stone gives 0.25; with no stone counted the result is 0
    // instead of a division by zero, whatever the diamond count.
    return (diamond * 100.0) / stone;
  }

  /**
   * Holds one player's counts so the GUI sort and labels read them once; percent() uses the same
   * formula as the static percent.
   */
  private static final class PlayerScore {
    final Player player;
    final int diamond;
    final int stone;

    PlayerScore(Player p, int d, int s) {
      this.player = p;
      this.diamond = d;
      this.stone = s;
    }

    double percent() {
      return stone <= 0 ? 0.0 : (diamond * 100.0) / stone;
    }
  }
}
