/*
 * Keeps a running luck total per player UUID in luck.yml, stored beside the player's last seen
 * name, and rewrites the whole file after every change. It returns the totals as a list sorted by
 * luck and cut into pages.
 */
package com.renrevia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stores per-player luck scores in luck.yml. Each call to addLuck adds the
 * given value to the player's accumulated score.
 */
public final class LuckManager {

  public record Entry(UUID uuid, String name, double luck) {
  }

  private final RenreViaPlugin plugin;
  private final File file;
  private final FileConfiguration data;

  public LuckManager(RenreViaPlugin plugin) {
    this.plugin = plugin;
    this.file = new File(plugin.getDataFolder(), "luck.yml");
    this.data = YamlConfiguration.loadConfiguration(file);
  }

  public synchronized void addLuck(UUID uuid, String name, double value) {
    // A player with no entry starts from 0, so the first call stores just the given value; the
    // name is overwritten on every call, so rankings show the latest one.
    double cur = data.getDouble("players." + uuid + ".luck", 0D);
    data.set("players." + uuid + ".luck", cur + value);
    data.set("players." + uuid + ".name", name);
    save();
  }

  public synchronized List<Entry> top(int limit, int page) {
    var keys = Optional.ofNullable(data.getConfigurationSection("players"))
        .map(s -> s.getKeys(false)).orElse(Set.of());

    List<Entry> all = new ArrayList<>();
    for (String uuid : keys) {
      double luck = data.getDouble("players." + uuid + ".luck", 0D);
      // Falls back to the UUID text when no name was stored; UUID.fromString below throws if any
      // key under players is not a valid UUID.
      String name = data.getString("players." + uuid + ".name", uuid);
      all.add(new Entry(UUID.fromString(uuid), name, luck));
    }

    all.sort(Comparator.comparingDouble(Entry::luck).reversed());
    // Pages start at 1: limit 10 and page 2 give from 10 and to min(size, 20), so 15 entries yield
    // the five at indexes 10 to 14, and page 0 or lower clamps to the first page.
    int from = Math.max(0, (page - 1) * limit);
    int to = Math.min(all.size(), from + limit);
    if (from >= to)
      return List.of();
    return all.subList(from, to);
  }

  private void save() {
    try {
      data.save(file);
    } catch (IOException ignored) {
    }
  }
}
