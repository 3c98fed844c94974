package org.bukkit.command;

/** Stand-in for Bukkit's Command and PluginCommand: a command of plugin.yml and its executor. */
public final class Command {

  private CommandExecutor executor;

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public CommandExecutor getExecutor() {
    // This is null until set. Bukkit defaults to the plugin.
    return executor;
  }
}
