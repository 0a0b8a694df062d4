import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.server.v1_8_R3.*;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.plugin.Plugin;
import org.junit.*;
import org.junit.runners.*;

// One server through its countdowns, step by step: waiting, counting, /start, back to waiting, the game.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CountdownTest extends TestServer {
    static CraftServer server;
    static CraftPlayer admin;
    static CraftPlayer bea;
    static int otherPluginRuns;

    @BeforeClass
    public static void startServer() throws Exception {
        server = start(null);
        admin = server.join("Admin");
        admin.setOp(true);
        // Delay 0 and period 20 ticks give one run per simulated second.
        Bukkit.getScheduler().runTaskTimer(new Plugin() {}, () -> otherPluginRuns++, 0, 20);
    }

    @Test
    public void step1_aloneTheWaitingMessageComesEveryTwoSecondsAndStartIsRefused() {
        // 41 ticks is just over two seconds, which leaves room for exactly two action bar packets
        // at one message every two seconds.
        server.tick(41);
        assertEquals(2, admin.seen(PacketPlayOutChat.class).size());
        assertEquals("§eQ§6§lSG §8| §7Für den Start sind §e2 Spieler §7erforderlich", actionBar(admin));
        Bukkit.dispatchCommand(admin, "start");
        assertEquals(PREFIX + "§cEs sind nicht ausreichend Spieler online um das Spiel zu starten", last(admin));
    }

    @Test
    public void step2_twoPlayersStartTheCountdownAndStartCutsItToFiveSeconds() {
        bea = server.join("Bea");
        server.tick(41);
        assertEquals("§7Das Spiel startet in §e60 §6Sekunden", actionBar(bea));
        assertTrue(bea.getScoreboard().getSidebar().contains("§71 Minute"));
        server.tick(20);
        // One more second after the 60 shown takes the level, which doubles as the countdown
        // display, down to 59.
        assertEquals(59, admin.getLevel());
        assertTrue(admin.getScoreboard().getSidebar().contains("§759  "));

        Bukkit.dispatchCommand(admin, "start");
        assertEquals("§eQ§6§lSG §8| §aDu hast das Spiel gestartet", last(admin));
        server.tick(20);
        // After /start, one second later the level reads 5, so the remaining time was cut to five
        // seconds.
        assertEquals(5, admin.getLevel());
        Bukkit.dispatchCommand(admin, "start");
        // A second /start is refused once the countdown has already been cut.
        assertEquals("§eQ§6§lSG §8| §cEs ist zu spät um das Spiel zu starten", last(admin));
    }

    @Test
    public void step3_withOnePlayerLeftAtZeroItWaitsAgain() {
        server.quit(bea);
        // With Bea gone only one player is left, and 100 ticks run out the five seconds; at zero
        // the level is back at 60 instead of a game starting.
        server.tick(100);
        assertEquals(60, admin.getLevel());
        server.tick(40);
        assertEquals("§eQ§6§lSG §8| §7Für den Start sind §e2 Spieler §7erforderlich", actionBar(admin));
    }

    // The countdown after falling back still reaches 0; twelve players each get their spawn and a game counted.
    @Test
    public void step4_aLaterCountdownStartsTheGameForTwelve() throws Exception {
        // Only game spawns 1 and 12 are set: the admin, who joined first, is expected at x 100 and
        // the twelfth player at x 112.
        admin.teleport(new Location(server.world, 100, 64, 0, 0, 0));
        Bukkit.dispatchCommand(admin, "qsg setgame1");
        admin.teleport(new Location(server.world, 112, 64, 0, 0, 0));
        Bukkit.dispatchCommand(admin, "qsg setgame12");
        CraftPlayer twelfth = null;
        for (int i = 2; i <= 12; i++)
            twelfth = server.join("Player" + i);
        // 40 + 61 × 20 = 1260 ticks, enough for a full 60-second countdown to reach zero with time
        // to spare.
        server.tick(40 + 61 * 20);

        assertTrue(twelfth.messages.contains("§eQ§6§lSG §8| §eDas Spiel beginnt"));
        assertEquals(100, admin.getLocation().getX(), 0);
        assertEquals(112, twelfth.getLocation().getX(), 0);
        for (CraftPlayer p : server.players.toArray(new CraftPlayer[0]))
            assertEquals(1, stat(p, "GAMES"));
        List<String> sidebar = twelfth.getScoreboard().getSidebar();
        assertEquals("§6§lÜberlebende", sidebar.get(sidebar.size() - 2));
        assertEquals("§712   ", sidebar.get(sidebar.size() - 1));

        CraftPlayer late = server.join("Late");
        // A join while the game runs is not added to the players and only gets a notice.
        assertFalse(server.players.contains(late));
        assertEquals(PREFIX + "Das Spiel läuft schon", last(late));

        int runs = otherPluginRuns;
        server.tick(20);
        // One more second must add exactly one run of the other plugin's timer.
        assertEquals("another plug-in's timer goes on", runs + 1, otherPluginRuns);
    }
}
