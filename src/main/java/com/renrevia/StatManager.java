/*
 * Counts the stone and diamond ore each player UUID breaks in stats.yml, stores the last seen name
 * alongside, and writes the file after each increment. TopLuckCommand reads these counts back to
 * rank players.
 */
package com.renrevia;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public final class StatManager {

  private final RenreViaPlugin plugin;
  private final File file;
  private final FileConfiguration data;

  public StatManager(RenreViaPlugin plugin) {
    this.plugin = plugin;
    this.file = new File(plugin.getDataFolder(), "stats.yml");
    this.data = YamlConfiguration.loadConfiguration(file);
  }

  public synchronized void incrementStone(UUID uuid, String name, int amount) {
    setName(uuid, name);
    // Reads the current count through getStone, which can take this object's lock again because
    // Java monitors are reentrant; a missing count starts at 0.
    data.set(path(uuid, "stone"), getStone(uuid) + amount);
    save();
  }

  public synchronized void incrementDiamond(UUID uuid, String name, int amount) {
    setName(uuid, name);
    data.set(path(uuid, "diamond"), getDiamond(uuid) + amount);
    save();
  }

  public synchronized int getStone(UUID uuid) {
    return data.getInt(path(uuid, "stone"), 0);
  }

  public synchronized int getDiamond(UUID uuid) {
    return data.getInt(path(uuid, "diamond"), 0);
  }

  public synchronized String getName(UUID uuid) {
    // Falls back to the UUID text when no name was stored.
    return data.getString(path(uuid, "name"), uuid.toString());
  }

  private String path(UUID uuid, String key) {
    return "players." + uuid + "." + key;
  }

  private void setName(UUID uuid, String name) {
    data.set(path(uuid, "name"), name);
  }

  private void save() {
    try {
      data.save(file);
    } catch (IOException ignored) {
    }
  }
}
