/*
 * Starts a two-player game with deletechestwhenopened on and checks that an opened chest turns to
 * air. The first player then dies with no killer, which ends the game: the second player gets one
 * win, the win command runs once, and 16 seconds later the server shuts down.
 */
import static org.junit.Assert.*;

import java.util.List;

import net.minecraft.server.v1_8_R3.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.junit.*;

// Two players; the one who joined first dies with no killer, and the other wins once.
public class NoKillerWinTest extends TestServer {
    @Test
    public void aDeathWithNoKillerEndsTheGameWithOneWinAndOneWinCommand() throws Exception {
        CraftServer server = start("settings:\n  deletechestwhenopened: true\n");
        List<CraftPlayer> players = startGame(server, "First", "Second");
        CraftPlayer first = players.get(0), second = players.get(1);

        Block chest = new Block(Material.CHEST, new Location(server.world, 2, 64, 2, 0, 0));
        call(new PlayerInteractEvent(first, Action.RIGHT_CLICK_BLOCK, chest));
        assertEquals(Material.AIR, chest.getType());

        // A null killer means no one is credited, yet the dead player still gets the death title
        // and the dragon death sound.
        die(first, null);
        assertTrue(first.seen(PacketPlayOutTitle.class).contains("TITLE §7Du bist §egestorben"));
        assertTrue(first.sounds.contains(Sound.ENDERDRAGON_DEATH));
        assertEquals(1, stat(first, "DEATHS"));
        assertEquals(1, stat(second, "WINS"));
        assertEquals(0, stat(first, "WINS"));
        assertEquals(1, server.console.messages.size());
        assertTrue(first.seen(PacketPlayOutTitle.class).contains("TITLE §eSecond"));
        assertEquals("§eQ§6§lSG §8| §7Du hast §e50 Coins §7erhalten", last(second));
        // 16 seconds cover the 15-second restart countdown.
        server.tick(16 * 20);
        assertTrue(server.shutdown);
    }
}
