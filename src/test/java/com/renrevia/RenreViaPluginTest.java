package com.renrevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenreViaPluginTest {

  /**
   * JUnit makes a new folder for each test, so saved stats and config never carry over from one
   * test to another.
   */
  @TempDir
  File plugins;
  /**
   * Set by each run call and read by luck.
   */
  Server server;

  // runs the ;-separated lines, gives the output without colours
  String run(String lines) throws Exception {
    // Standard output is swapped for a buffer while the lines run, and the finally block puts it
    // back even when a line throws.
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    try {
      server = new Server(plugins);
      Stream.of(lines.split(";")).forEach(server::run);
    } finally {
      System.setOut(stdout);
    }
    // Removes each section sign together with the code character after it, so colour codes never
    // reach the assertions.
    return out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
  }

  /**
   * Gives -1 when the player is not among the nine entries of the first page.
   */
  double luck(String player) {
    return new LuckManager((RenreViaPlugin) server.plugin).top(9, 1).stream().filter(e -> e.name().equals(player))
        .mapToDouble(LuckManager.Entry::luck).findAny().orElse(-1);
  }

  @Test
  void miningCountsStoneAndDiamondsAcrossRestarts() throws Exception {
    // Each run mines three base stones (STONE, GRANITE, DEEPSLATE) and two diamond ores; breaking
    // the empty block at 9 9 9 must add nothing.
    String lines = "setblock 0 0 0 STONE;setblock 5 0 0 GRANITE;setblock 9 0 0 DEEPSLATE;setblock 0 5 0 DIAMOND_ORE;"
        + "setblock 0 9 0 DEEPSLATE_DIAMOND_ORE;break Al 0 0 0;break Al 5 0 0;break Al 9 0 0;break Al 0 5 0;"
        + "break Al 0 9 0;break Al 9 9 9";
    run(lines);
    // The second server reads the first one's stats.yml, so the totals must add up to 3+3 stone
    // and 2+2 diamonds.
    run(lines);
    String stats = Files.readString(new File(plugins, "RenreVia/stats.yml").toPath());
    assertTrue(stats.contains("name: Al") && stats.contains("stone: 6") && stats.contains("diamond: 4"), stats);
  }

  @Test
  void veinTouchingAtEdgesAndCornersIsAnnouncedOnce() throws Exception {
    // The first four ores touch only at edges or corners, so a 26-neighbour scan joins them into
    // one vein of four; the ore at 6 6 6 stands apart.
    String out = run("setblock 0 0 0 DIAMOND_ORE;setblock 1 1 1 DIAMOND_ORE;setblock 2 2 1 DIAMOND_ORE;"
        + "setblock 3 3 2 DIAMOND_ORE;setblock 6 6 6 DIAMOND_ORE;break Al 1 1 1;break Al 2 2 1");
    // tellraw is not a plug-in command, so it prints as "ran /tellraw"; the second break falls in
    // the vein already counted and must not announce again.
    assertEquals(1, out.split("ran /tellraw @a ").length - 1, out);
    assertTrue(out.contains("\"Al\",\"color\":\"gold\"},{\"text\":\" found x4\",\"color\":\"yellow\"},"
        + "{\"text\":\" Diamonds\",\"color\":\"green\"}]"), out);
    assertEquals(3.0, luck("Al"));
  }

  @Test
  void topLuckRanksByDiamondsPerStone() throws Exception {
    // Bo breaks two stones and one diamond, and Al breaks one of each; Cy mines nothing, only
    // opens the menu, then clicks its slot 0.
    String out = run("setblock 0 0 0 STONE;setblock 0 5 0 STONE;setblock 0 9 0 STONE;setblock 5 0 0 DIAMOND_ORE;"
        + "setblock 9 0 0 DIAMOND_ORE;break Bo 0 0 0;break Bo 0 5 0;break Bo 5 0 0;break Al 0 9 0;break Al 9 0 0;"
        + "sudo Cy topluck;topluck;click Cy 0");
    // The console gets diamonds per stone as a percentage, highest first: 1/1 gives 100.00%, 1/2
    // gives 50.00%, and Cy with 0/0 shows 0.00%.
    assertTrue(out.contains("[CONSOLE] Al — 100.00%\n[CONSOLE] Bo — 50.00%\n[CONSOLE] Cy — 0.00%\n"), out);
    // With no "takes" line printed, the click on the menu's slot must have been cancelled.
    assertTrue(out.contains("[Cy] opens TopLuck – % Diamond/Stone\n"
        + "  0: PLAYER_HEAD Al — 100.00% [Diamonds: 1, Stone: 1, % = diamonds/stone]\n"
        + "  1: PLAYER_HEAD Bo — 50.00% [Diamonds: 1, Stone: 2, % = diamonds/stone]\n"
        + "  2: PLAYER_HEAD Cy — 0.00% [Diamonds: 0, Stone: 0, % = diamonds/stone]\n") && !out.contains("takes"), out);
  }

  @Test
  void luckRankingComesPageByPage() throws Exception {
    run("");
    LuckManager luck = new LuckManager((RenreViaPlugin) server.plugin);
    UUID cy = UUID.randomUUID();
    // Cy's two additions share one UUID and sum to 2, which ranks Cy between Bo's 3 and Al's 1;
    // pages hold two entries and start at 1, so page 3 is empty.
    luck.addLuck(UUID.randomUUID(), "Al", 1);
    luck.addLuck(UUID.randomUUID(), "Bo", 3);
    luck.addLuck(cy, "Cy", 1);
    luck.addLuck(cy, "Cy", 1);
    assertEquals(List.of("Bo", "Cy"), luck.top(2, 1).stream().map(LuckManager.Entry::name).toList());
    assertEquals(List.of("Al"), luck.top(2, 2).stream().map(LuckManager.Entry::name).toList());
    assertEquals(List.of(), luck.top(2, 3));
  }

  @Test
  void alertsFollowTheirSettings() throws Exception {
    new File(plugins, "RenreVia").mkdirs();
    // Al's single ore is below minVeinAlert 2, and Bo's deepslate ore has its alerts turned off;
    // useTellraw false turns alerts into plain broadcasts.
    Files.writeString(new File(plugins, "RenreVia/config.yml").toPath(), "tracked: [DIAMOND_ORE, "
        + "DEEPSLATE_DIAMOND_ORE]\nminVeinAlert: {DIAMOND_ORE: 2}\nexpectedAvg: {DIAMOND_ORE: 5}\n"
        + "alertsEnabledByMaterial: {DEEPSLATE_DIAMOND_ORE: false}\nuseTellraw: false\n");
    StringBuilder lines = new StringBuilder();
    // Seventy ores fill a 7 by 10 sheet at y 50 as one vein, yet the alert below expects x64, so
    // the count stops short of the vein's full size.
    for (int i = 0; i < 70; i++)
      lines.append("setblock " + i % 7 + " 50 " + i / 7 + " DIAMOND_ORE;");
    String out = run(lines + "setblock 0 0 0 DIAMOND_ORE;setblock 10 0 0 DEEPSLATE_DIAMOND_ORE;setblock 20 0 0 STONE;"
        + "setblock 30 0 0 DIAMOND_ORE;setblock 31 0 0 DIAMOND_ORE;setblock 32 0 0 DIAMOND_ORE;"
        + "break Al 0 0 0;break Bo 10 0 0;break Cy 20 0 0;break Di 30 0 0;break Ed 0 50 0");
    // The lines are sorted first, so the order in which the two alerts print does not matter.
    assertEquals(List.of("[broadcast] X-Ray Di found x3 DIAMOND_ORE", "[broadcast] X-Ray Ed found x64 DIAMOND_ORE"),
        out.lines().filter(l -> l.startsWith("[broadcast]")).sorted().toList());
    // -1.0 means the player is absent from the ranking, and only Di and Ed, whose breaks set off
    // alerts, appear. Ed's 59 equals the 64 found less expectedAvg 5, and Di's 3, being under 5,
    // gives 0.0.
    assertEquals(List.of(-1.0, -1.0, -1.0, 0.0, 59.0), Stream.of("Al", "Bo", "Cy", "Di", "Ed").map(this::luck).toList());
  }
}
