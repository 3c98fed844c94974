/*
 * Counts the stone and diamond ore each player breaks through StatManager. For configured ore
 * types, it measures the connected vein once and adds the amount above the expected size to the
 * player's luck through LuckManager. It then announces the find to all players. Config is read
 * once in onEnable, before the managers and the listener exist, and per-material settings live in
 * maps keyed by the material's string form. It also registers /topluck and stops items in that
 * command's window from being moved.
 */
package com.renrevia;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class RenreViaPlugin extends JavaPlugin implements Listener {

  private LuckManager luckManager;
  private StatManager statManager;

  private Set<Material> tracked;
  private Map<String, String> displayName;
  private Map<String, Integer> minVeinAlert;
  private Map<String, Double> expectedAvg;
  private Map<String, Boolean> alertEnabled;
  /**
   * Chooses between a tellraw command with coloured JSON and a plain coloured chat broadcast.
   */
  private boolean useTellraw;
  // blocks of the veins already scanned, skipped when mined
  private final Set<Location> counted = new HashSet<>();

  @Override
  public void onEnable() {
    saveDefaultConfig();
    // Config has to be loaded before events are registered, because onBreak reads the tracked set
    // and the per-material maps.
    loadConfigValues();

    this.luckManager = new LuckManager(this);
    this.statManager = new StatManager(this);

    getServer().getPluginManager().registerEvents(this, this);
    Objects.requireNonNull(getCommand("topluck"))
        .setExecutor(new TopLuckCommand(this, luckManager, statManager));

    getLogger().info("RenreVia prêt");
  }

  private void loadConfigValues() {
    // Names under tracked go through Material.valueOf, so any name not in the enum throws and
    // stops the plugin from enabling.
    FileConfiguration c = getConfig();

    // tracked
    this.tracked = c.getStringList("tracked").stream()
        .map(Material::valueOf)
        .collect(Collectors.toSet());

    // optional per-material sections
    this.displayName = new HashMap<>();
    // When a section is missing its map stays empty, and the lookups in onBreak fall back to the
    // material name, a minimum vein of 1, an expected average of 1.0 and alerts on.
    this.minVeinAlert = new HashMap<>();
    this.expectedAvg = new HashMap<>();
    this.alertEnabled = new HashMap<>();

    if (c.isConfigurationSection("displayName")) {
      for (String key : c.getConfigurationSection("displayName").getKeys(false)) {
        displayName.put(key, Objects.requireNonNull(c.getString("displayName." + key))); // NPE guard
      }
    }
    if (c.isConfigurationSection("minVeinAlert")) {
      for (String key : c.getConfigurationSection("minVeinAlert").getKeys(false)) {
        minVeinAlert.put(key, c.getInt("minVeinAlert." + key));
      }
    }
    if (c.isConfigurationSection("expectedAvg")) {
      for (String key : c.getConfigurationSection("expectedAvg").getKeys(false)) {
        expectedAvg.put(key, c.getDouble("expectedAvg." + key));
      }
    }
    if (c.isConfigurationSection("alertsEnabledByMaterial")) {
      for (String key : c.getConfigurationSection("alertsEnabledByMaterial").getKeys(false)) {
        // The default of true also applies when a key exists but holds no boolean.
        alertEnabled.put(key, c.getBoolean("alertsEnabledByMaterial." + key, true));
      }
    }

    this.useTellraw = c.getBoolean("useTellraw", true);
  }

  @EventHandler(ignoreCancelled = true)
  public void onBreak(BlockBreakEvent e) {
    // stats for % calculation
    Block b = e.getBlock();
    Material m = b.getType();

    // 1) Stats: stone/deepslate break (BASE_STONE_OVERWORLD covers granite,
    // diorite, andesite, deepslate, etc.)
    if (Tag.BASE_STONE_OVERWORLD.isTagged(m)) {
      statManager.incrementStone(e.getPlayer().getUniqueId(), e.getPlayer().getName(), 1);
    }

    // 2) Stats: diamond / deepslate diamond
    if (m == Material.DIAMOND_ORE || m == Material.DEEPSLATE_DIAMOND_ORE) {
      statManager.incrementDiamond(e.getPlayer().getUniqueId(), e.getPlayer().getName(), 1);
    }

    // 3) X-Ray detection only for tracked materials
    if (!tracked.contains(m))
      return;

    if (!alertEnabled.getOrDefault(m.toString(), true))
      return;

    // run() is called directly rather than scheduled, so the scan, scoring and announcement all
    // happen inside this event handler on the current thread.
    new BukkitRunnable() {
      @Override
      public void run() {
        // When this block was recorded by an earlier scan of its vein, it is taken out of the set
        // and nothing else happens, so one vein is scored and announced only once.
        if (counted.remove(b.getLocation()))
          return;
        // Passes the block's material, a limit of 64 and the shared counted set to the scanner;
        // the size it returns is compared with the per-material minimum.
        int size = VeinScanner.scanConnectedVein(b.getLocation(), m, 64, counted);
        int min = minVeinAlert.getOrDefault(m.toString(), 1);
        if (size >= min) {
          String pretty = displayName.getOrDefault(m.toString(), m.name());
          // scoring passif (optionnel): diff vs moyenne
          double exp = expectedAvg.getOrDefault(m.toString(), 1.0);
          // Luck grows only by how far the vein beats the expected average: a vein of 5 against
          // 1.0 adds 4.0, while a vein of 1 adds 0 and never a negative amount.
          double delta = Math.max(0, size - exp);
          luckManager.addLuck(e.getPlayer().getUniqueId(), e.getPlayer().getName(), delta);

          // annonce
          broadcastVeinFound(e.getPlayer().getName(), size, pretty);
        }
      }
    }.run();
  }

  // the /topluck window only shows the ranking: its heads stay in it
  @EventHandler
  public void onClick(InventoryClickEvent e) {
    // The match is on the title alone, so clicks are cancelled in any inventory whose title equals
    // this string.
    if (e.getView().getTitle().equals(TopLuckCommand.TITLE))
      e.setCancelled(true);
  }

  private void broadcastVeinFound(String player, int amount, String mineral) {
    if (useTellraw) {
      // tellraw @a ["",{"text":"X-Ray ","color":"red"},{"text":"Player","color":"gold"},{"text":" found xN","color":"yellow"},{"text":" Diamonds","color":"green"}]
      String json = "[\"\",{\"text\":\"X-Ray \",\"color\":\"red\"},{\"text\":\"" + escape(player)
          + "\",\"color\":\"gold\"},{\"text\":\" found x" + amount + "\",\"color\":\"yellow\"},{\"text\":\" "
          + escape(mineral) + "\",\"color\":\"green\"}]";
      // The line is run as a console command, so the JSON has to stay valid, which is why the
      // player and mineral are escaped.
      String cmd = "tellraw @a " + json;
      // dispatchCommand must be called on the main server thread.
      new BukkitRunnable() {
        @Override
        public void run() {
          getServer().dispatchCommand(getServer().getConsoleSender(), cmd);
        }
      }.runTask(this);
    } else {
      String msg = ChatColor.RED + "X-Ray " + ChatColor.GOLD + player + ChatColor.YELLOW + " found x" + amount
          + ChatColor.GREEN + " " + mineral;
      getServer().broadcastMessage(msg);
    }
  }

  private static String escape(String s) {
    if (s == null)
      return "";
    // Backslashes are doubled first; doing quotes first would double the backslashes added for
    // them. Example: a"b becomes a\"b and a\b becomes a\\b.
    return s.replace("\\", "\\\\").replace("\"", "\\\"");
  }
}
