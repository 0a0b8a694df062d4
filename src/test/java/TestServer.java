/*
 * Gives every test the same start: start wipes plugins/QSG, writes the MySQL credentials and an
 * optional config, drops the stats table, and loads QSG on a new CraftServer, so each call begins
 * as a first start. The other helpers read and write the plugin's files, open their own JDBC
 * connections to the local qsg database, fire events through the plugin manager, and read what a
 * player was sent.
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.entity.PlayerDeathEvent;

// Shared set-up: a fresh plugins/QSG and stats table, the stand-in server, QSG loaded from plugin.yml.
class TestServer {
    static final String PREFIX = "§eQ§6§lSG §8| §7";
    static final Path DIR = Paths.get("plugins", "QSG");

    // config: the text of config.yml before the start, or null for a server's first start
    static CraftServer start(String config) throws Exception {
        if (Files.exists(DIR))
            Files.walk(DIR).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        Files.createDirectories(DIR);
        write("mysql.yml", "user: qsg\npassword: qsg\n");
        if (config != null)
            write("config.yml", config);
        try (Connection c = connect()) {
            // Dropping the table makes the plugin create it anew on load, so no stats carry over
            // from an earlier test class.
            c.createStatement().execute("DROP TABLE IF EXISTS stats");
        }
        CraftServer server = new CraftServer();
        server.loadPlugin();
        return server;
    }

    static void write(String file, String text) throws Exception {
        Files.write(DIR.resolve(file), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(String file) throws Exception {
        return new String(Files.readAllBytes(DIR.resolve(file)), StandardCharsets.UTF_8);
    }

    static Connection connect() throws SQLException {
        // The same credentials start writes to mysql.yml.
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/qsg", "qsg", "qsg");
    }

    static int stat(CraftPlayer p, String column) throws SQLException {
        try (Connection c = connect()) {
            ResultSet rs = c.createStatement().executeQuery("SELECT " + column + " FROM stats WHERE UUID='" + p.getUniqueId() + "'");
            // -1 when the player has no row, which tells a missing row apart from a count of zero.
            return rs.next() ? rs.getInt(1) : -1;
        }
    }

    static <E extends Event> E call(E event) {
        Bukkit.getPluginManager().callEvent(event);
        // Returned so the caller can check isCancelled after every listener has run.
        return event;
    }

    static void die(CraftPlayer p, CraftPlayer killer) {
        p.setKiller(killer);
        call(new PlayerDeathEvent(p, p.getName() + " died"));
    }

    static String last(CraftPlayer p) {
        // Throws if nothing was received; callers use it only where a message is expected.
        return p.messages.get(p.messages.size() - 1);
    }

    static String actionBar(CraftPlayer p) {
        List<String> bars = p.seen(PacketPlayOutChat.class);
        return bars.get(bars.size() - 1);
    }

    // The players join in this order, the first (an op) cuts the countdown with /start, and the game begins.
    static List<CraftPlayer> startGame(CraftServer server, String... names) {
        List<CraftPlayer> players = new ArrayList<>();
        for (String name : names)
            players.add(server.join(name));
        players.get(0).setOp(true);
        Bukkit.dispatchCommand(players.get(0), "start");
        // 120 ticks: /start cuts the countdown to five seconds, and six seconds let it reach zero.
        server.tick(120);
        return players;
    }
}
