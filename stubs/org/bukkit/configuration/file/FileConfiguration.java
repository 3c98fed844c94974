package org.bukkit.configuration.file;

/** Stand-in for Bukkit's FileConfiguration, handed on to bspf's port of it. */
public abstract class FileConfiguration extends org.bspfsystems.yamlconfiguration.file.FileConfiguration {
}
