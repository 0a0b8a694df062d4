/*
 * Starts a three-player game, kills Cara and lets her quit, then lets Ben quit. Cara leaving as a
 * spectator ends nothing. Ben leaving as a survivor leaves Anna alone, so she wins once, the win
 * command runs once, and the server shuts down after the 15-second restart.
 */
import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.server.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.junit.*;

// Three players; a dead spectator leaves, then a survivor leaves and the last one wins.
public class QuitTest extends TestServer {
    @Test
    public void onlyASurvivorWhoLeavesCountsAsOut() throws Exception {
        CraftServer server = start(null);
        List<CraftPlayer> players = startGame(server, "Anna", "Ben", "Cara");
        CraftPlayer anna = players.get(0), ben = players.get(1), cara = players.get(2);
        die(cara, anna);
        server.quit(cara);
        assertTrue(last(anna).endsWith("§eCara §7hat das Spiel verlassen"));
        assertFalse(anna.seen(PacketPlayOutTitle.class).contains("SUBTITLE §7hat das Spiel gewonnen"));

        server.quit(ben);
        assertTrue(anna.seen(PacketPlayOutTitle.class).contains("TITLE §eAnna"));
        assertEquals(1, stat(anna, "WINS"));
        assertEquals(0, stat(ben, "WINS"));
        assertEquals(1, server.console.messages.size());
        server.tick(16 * 20);
        assertTrue(server.shutdown);
    }
}
