package org.bukkit.configuration.file;

import java.io.File;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;

/** Stand-in for Bukkit's YamlConfiguration: YAML read and written by bspf's port of it. */
public final class YamlConfiguration extends FileConfiguration {

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    try {
      if (file.exists())
        config.load(file);
    } catch (Exception e) {
      // A file that cannot be read or parsed throws here, while Bukkit logs the error and returns
      // an empty configuration.
      throw new IllegalStateException(e);
    }
    return config;
  }

  @Override
  public String saveToString() {
    var yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
    copy(this, yaml);
    return yaml.saveToString();
  }

  @Override
  public void loadFromString(String contents) throws InvalidConfigurationException {
    var yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
    yaml.loadFromString(contents);
    copy(yaml, this);
  }

  private static void copy(ConfigurationSection from, ConfigurationSection to) {
    from.getValues(true).forEach((path, value) -> {
      if (!(value instanceof ConfigurationSection))
        to.set(path, value);
    });
  }
}
