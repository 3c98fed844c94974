package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for a Minecraft server with the Bukkit API, run by lines of standard input. */
public final class Server {

  public final Map<Location, Material> world = new HashMap<>();
  public final Queue<Runnable> tasks = new ArrayDeque<>();
  public final JavaPlugin plugin;
  final Map<String, Player> players = new LinkedHashMap<>();
  public final Map<String, Inventory> windows = new HashMap<>();
  private final List<Listener> listeners = new ArrayList<>();
  private final CommandSender console = () -> "CONSOLE";

  public Server(File pluginsFolder) throws Exception {
    Bukkit.server = this;
    plugin = JavaPlugin.enable(this, pluginsFolder);
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("plugins"));
    new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
  }

  public void run(String line) {
    String[] words = line.trim().split(" +");
    switch (words[0]) {
      case "" -> {
      }
      case "setblock" -> world.put(location(words, 1), Material.valueOf(words[4]));
      case "break" -> {
        call(new BlockBreakEvent(location(words, 2).getBlock(), player(words[1])));
        // The block is removed whatever the listeners did, while in Bukkit a cancelled break
        // leaves the block in place.
        world.remove(location(words, 2));
      }
      case "click" -> {
        InventoryClickEvent click = new InventoryClickEvent(windows.get(words[1]));
        call(click);
        if (!click.cancelled)
          System.out.println("[" + words[1] + "] takes " + click.getView().items()[Integer.parseInt(words[2])]);
      }
      case "sudo" -> dispatchCommand(player(words[1]), line.trim().split(" +", 3)[2]);
      default -> dispatchCommand(console, line.trim());
    }
    while (!tasks.isEmpty())
      tasks.poll().run();
  }

  private static Location location(String[] words, int from) {
    return new Location(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
        Integer.parseInt(words[from + 2]));
  }

  private Player player(String name) {
    return players.computeIfAbsent(name,
        n -> new Player(UUID.nameUUIDFromBytes(("OfflinePlayer:" + n).getBytes(StandardCharsets.UTF_8)), n));
  }

  private void call(Object event) {
    for (Listener listener : listeners)
      for (Method method : listener.getClass().getMethods())
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
          try {
            method.invoke(listener, event);
          } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
          }
  }

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    listeners.add(listener);
  }

  public Server getPluginManager() {
    return this;
  }

  public CommandSender getConsoleSender() {
    return console;
  }

  public void broadcastMessage(String message) {
    System.out.println("[broadcast] " + message);
  }

  public void dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    Command command = plugin.getCommand(words[0]);
    if (command == null)
      System.out.println("[" + sender.getName() + "] ran /" + commandLine);
    else
      command.getExecutor().onCommand(sender, command, words[0],
          Arrays.copyOfRange(words, 1, words.length));
  }
}
