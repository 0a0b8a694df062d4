/*
 * Checks a server's first start and its lobby on one server that all the tests share. After each
 * test everyone quits, so each test begins with no one online. No method order is fixed, so no
 * test may rely on another having run, although files under plugins/QSG and the stats table
 * persist between tests. The checks read the plugin's files and query MySQL directly to see what
 * the plugin wrote.
 */
import static org.junit.Assert.*;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;

import MySQL.Stats;

// A server's first start (no config.yml yet) and what happens in its lobby.
public class LobbyTest extends TestServer {
    static CraftServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = start(null);
    }

    @After
    public void everyoneLeaves() {
        // The loop runs over a copy, so quitting can change server.players without disturbing the
        // loop.
        for (Player p : new ArrayList<>(server.players))
            server.quit(p);
    }

    @Test
    public void startWritesTheSettingsCreatesTheTableAndRegistersTheCommands() throws Exception {
        String config = read("config.yml");
        // With no config.yml before the start, the plugin writes its defaults: 2 players needed
        // and a win command paying 50 coins.
        assertTrue(config.contains("playerstostart: 2"));
        assertTrue(config.contains("wincmd: coins add %player% 50"));
        String mysql = read("mysql.yml");
        // The header comment and the host are added by the plugin; the user and password are the
        // ones written by start.
        assertTrue(mysql.startsWith("# Ohne eine MySQL Datenbank funktioniert das Plugin nicht!"));
        assertTrue(mysql.contains("host: localhost") && mysql.contains("user: qsg") && mysql.contains("password: qsg"));
        try (Connection c = connect()) {
            // The query throws if the table or any of the five columns is missing, which fails the
            // test.
            c.createStatement().executeQuery("SELECT UUID, KILLS, DEATHS, GAMES, WINS FROM stats");
        }
        for (String command : Arrays.asList("qsg", "start", "stats", "build"))
            assertNotNull(Bukkit.getPluginCommand(command).getExecutor());
    }

    @Test
    public void qsgSavesSpawnsForAdminsAndShowsTheInfoToOthers() throws Exception {
        CraftPlayer admin = server.join("Admin");
        admin.setOp(true);
        Bukkit.dispatchCommand(admin, "qsg");
        // /qsg with no subcommand lists the commands, game spawns given as a range from 1 to 12.
        assertTrue(admin.messages.contains("   §7/qsg setgame1-setgame12"));
        admin.teleport(new Location(server.world, 1.5, 70, -3, 90, 10));
        Bukkit.dispatchCommand(admin, "qsg setdm4");
        assertEquals(PREFIX + "Du hast den §eDeathmatchspawn §64 §7erfolgreich gesetzt", last(admin));
        // Newlines become spaces so one regex can check the dm4 keys in order, with the
        // coordinates stored as doubles and the world by name.
        assertTrue(read("locations.yml").replace("\n", " ").matches(".*dm4: +world: world +x: 1.5 +y: 70.0 +z: -3.0 +yaw: 90.0 +pitch: 10.0.*"));

        CraftPlayer guest = server.join("Guest");
        Bukkit.dispatchCommand(guest, "qsg setspec");
        assertTrue(guest.messages.containsAll(Arrays.asList("   §7Plugin developed by §eAlexDev", "   §7Version: §61.5")));
        // A player who is not an op only gets the plugin info, and no spawn is saved.
        assertFalse(read("locations.yml").contains("spec"));
    }

    @Test
    public void statsShowsOwnAndOnlinePlayersStatsFromMySQL() throws Exception {
        CraftPlayer anna = server.join("Anna");
        CraftPlayer ben = server.join("Ben");
        try (Connection c = connect()) {
            // Both players got rows by joining; Ben's row is changed directly, so the values shown
            // must come from MySQL.
            c.createStatement().executeUpdate("UPDATE stats SET KILLS=3, WINS=1 WHERE UUID='" + ben.getUniqueId() + "'");
        }
        Bukkit.dispatchCommand(anna, "stats Ben");
        assertTrue(anna.messages.containsAll(Arrays.asList("§eStatistiken von §6Ben", "§eRanking§7: §61", "§eKills§7: §63", "§eWins§7: §61")));
        Bukkit.dispatchCommand(anna, "stats");
        assertTrue(anna.messages.containsAll(Arrays.asList("§eStatistiken von §6Anna", "§eTode§7: §60", "§egespielte Spiele§7: §60")));
        Bukkit.dispatchCommand(anna, "stats Nobody");
        // Lookups by name only cover players who are online.
        assertEquals(PREFIX + "§cDieser Spieler ist nicht online", last(anna));
    }

    @Test
    public void onlyPlayersInBuildModeBreakOrPlaceBlocks() {
        CraftPlayer builder = server.join("Builder");
        CraftPlayer other = server.join("Other");
        builder.setOp(true);
        Bukkit.dispatchCommand(builder, "build");
        Bukkit.dispatchCommand(other, "build");
        assertEquals(PREFIX + "Du bist nun im Baumodus", last(builder));
        assertEquals(GameMode.CREATIVE, builder.getGameMode());
        assertEquals(GameMode.SURVIVAL, other.getGameMode());
        assertFalse(call(new BlockBreakEvent(builder)).isCancelled());
        assertFalse(call(new BlockPlaceEvent(builder)).isCancelled());
        assertTrue(call(new BlockBreakEvent(other)).isCancelled());
        assertTrue(call(new BlockPlaceEvent(other)).isCancelled());
        // Using a block in build mode is allowed and sends no new message, so the last message is
        // still the build notice.
        assertFalse(call(new PlayerInteractEvent(builder, Action.RIGHT_CLICK_BLOCK, new Block(Material.TNT, null))).isCancelled());
        assertEquals(PREFIX + "Du bist nun im Baumodus", last(builder));

        Bukkit.dispatchCommand(builder, "build");
        // A second /build switches build mode off again.
        assertEquals(GameMode.SURVIVAL, builder.getGameMode());
        assertTrue(call(new BlockPlaceEvent(builder)).isCancelled());
    }

    // Also a first start's join: JoinListener reads messages.join from the config written at the start.
    @Test
    public void joiningPlayersAreResetInTheLobbyAndEveryoneIsTold() throws Exception {
        CraftPlayer host = server.join("Host");
        host.setOp(true);
        Location lobby = new Location(server.world, 5, 80, 5, 0, 0);
        host.teleport(lobby);
        Bukkit.dispatchCommand(host, "qsg setlobby");
        CraftPlayer visitor = server.join("Visitor");
        // The visitor's state is changed before leaving so that the rejoin can be seen to reset
        // every part of it.
        visitor.getInventory().setItem(3, new ItemStack(Material.TNT));
        visitor.setGameMode(GameMode.CREATIVE);
        visitor.setLevel(2);
        visitor.setHealth(4);
        visitor.setFoodLevel(1);
        visitor.teleport(new Location(server.world, 0, 0, 0, 0, 0));
        server.quit(visitor);
        assertEquals("§eQ§6§lSG §8| §eVisitor §7hat das Spiel verlassen", last(host));

        server.join("Visitor");
        assertEquals("§eQ§6§lSG §8| §eVisitor §7ist dem Spiel beigetreten", last(host));
        assertEquals(lobby, visitor.getLocation());
        assertNull(visitor.getInventory().getContents()[3]);
        assertEquals(GameMode.SURVIVAL, visitor.getGameMode());
        // Level 60 shows the countdown's full minute in the lobby.
        assertEquals(60, visitor.getLevel());
        assertEquals(20, visitor.getHealth(), 0);
        assertEquals(20, visitor.getFoodLevel());
        // Joining does not count a game played.
        assertEquals(0, stat(visitor, "GAMES"));
        List<String> sidebar = host.getScoreboard().getSidebar();
        assertEquals(Arrays.asList("§6§lStart in...", "§71 Minute", "   ", "§6§lSpieler", "§72   "), sidebar.subList(5, 10));
    }

    // A stats table that takes no new row: the error comes out once, not as endless retries.
    @Test
    public void aStatThatCannotBeWrittenFails() throws Exception {
        try (Connection c = connect()) {
            // A NOT NULL column with no default makes the insert of a new player's row fail.
            c.createStatement().execute("ALTER TABLE stats ADD NAME varchar(16) NOT NULL");
            try {
                Stats.addKills("new", 1);
                fail();
            } catch (IllegalStateException e) {
                // The cause is the SQL error, which names the column that has no value.
                assertTrue(e.getCause().getMessage().contains("'NAME'"));
            } finally {
                // The column is dropped in finally so it never outlasts this test, pass or fail.
                c.createStatement().execute("ALTER TABLE stats DROP NAME");
            }
        }
    }

    @Test
    public void chestsStayClosedInTheLobby() {
        CraftPlayer p = server.join("Early");
        Block chest = new Block(Material.CHEST, new Location(server.world, 3, 64, 3, 0, 0));
        assertTrue(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, chest)).isCancelled());
        assertEquals(PREFIX + "Das Spiel läuft noch nicht", last(p));
        // The cancelled click opens no inventory.
        assertNull(p.getOpenInventory());
    }

    @Test
    public void theServerListShowsTwelveSlots() {
        // Twelve slots, matching the twelve game spawns.
        assertEquals(12, server.ping());
    }

    @Test
    public void nobodyTakesDamageOrGetsHungryInTheLobby() {
        assertTrue(call(new EntityDamageEvent()).isCancelled());
        assertTrue(call(new FoodLevelChangeEvent()).isCancelled());
    }
}
