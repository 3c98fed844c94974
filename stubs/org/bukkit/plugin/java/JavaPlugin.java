package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for Bukkit's JavaPlugin and its loader: plugin.yml from the class path, data in plugins/NAME. */
public abstract class JavaPlugin {

  private final Map<String, Command> commands = new HashMap<>();
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  public static JavaPlugin enable(Server server, File pluginsFolder) throws Exception {
    FileConfiguration description = YamlConfiguration.loadConfiguration(
        new File(JavaPlugin.class.getResource("/plugin.yml").toURI()));
    JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor()
        .newInstance();
    plugin.server = server;
    plugin.dataFolder = new File(pluginsFolder, description.getString("name"));
    for (String name : description.getConfigurationSection("commands").getKeys(false))
      plugin.commands.put(name, new Command());
    plugin.onEnable();
    return plugin;
  }

  public void onEnable() {
  }

  public Server getServer() {
    return server;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public Logger getLogger() {
    // Bukkit's getLogger gives a plugin logger that prefixes the plug-in's name; this one is a
    // plain named logger.
    return Logger.getLogger(dataFolder.getName());
  }

  public Command getCommand(String name) {
    return commands.get(name);
  }

  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (file.exists())
      return;
    dataFolder.mkdirs();
    try {
      Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public FileConfiguration getConfig() {
    if (config == null)
      config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    return config;
  }
}
