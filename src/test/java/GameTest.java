import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.v1_8_R3.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.runners.*;

// One round with five players, step by step: loot, kills down to the deathmatch, the winner, the restart.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends TestServer {
    static CraftServer server;
    static CraftPlayer admin, bob, cid, dan, eve;
    static Location lobby, spec, dm1;
    /**
     * The broadcast expected when the deathmatch countdown begins; step4 counts how often it
     * arrives.
     */
    static final String DEATHMATCH = PREFIX + "Das §6Deathmatch §7startet in §e60 Sekunden";

    @BeforeClass
    public static void startServer() throws Exception {
        server = start(null);
        List<CraftPlayer> players = startGame(server, "Admin", "Bob", "Cid", "Dan", "Eve");
        admin = players.get(0);
        bob = players.get(1);
        cid = players.get(2);
        dan = players.get(3);
        eve = players.get(4);
        lobby = set("lobby", 0);
        spec = set("spec", 50);
        dm1 = set("dm1", 80);
        set("dm3", 90);
    }

    /**
     * Moves the admin to x at height 64 and saves that spot with /qsg set plus the name, returning
     * it for later location checks.
     */
    static Location set(String name, double x) {
        Location at = new Location(server.world, x, 64, 0, 0, 0);
        admin.teleport(at);
        Bukkit.dispatchCommand(admin, "qsg set" + name);
        return at;
    }

    static void click(CraftPlayer p, Block block) {
        assertTrue(call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block)).isCancelled());
    }

    @Test
    public void step1_inTheGameDamageAndHungerGoOn() {
        assertTrue(admin.messages.contains("§eQ§6§lSG §8| §eDas Spiel beginnt"));
        assertFalse(call(new EntityDamageEvent()).isCancelled());
        assertFalse(call(new FoodLevelChangeEvent()).isCancelled());
    }

    @Test
    public void step2_aChestOpensWithLootKeptForThatChest() {
        click(admin, new Block(Material.CHEST, new Location(server.world, 7, 64, 7, 0, 0)));
        Inventory chest = admin.getOpenInventory().getTopInventory();
        // 27 slots is the size of a single chest.
        assertEquals(27, chest.getContents().length);
        List<ItemStack> items = new ArrayList<>(Arrays.asList(chest.getContents()));
        // Empty slots are null, so removing them leaves only the loot, which must be 1 to 3 items.
        items.removeAll(Collections.singleton(null));
        assertTrue(items.size() >= 1 && items.size() <= 3);
        for (ItemStack item : items)
            assertFalse(item.getType() == Material.CHEST || item.getType() == Material.AIR);
        assertEquals(Sound.CHEST_OPEN, admin.sounds.get(0));

        click(bob, new Block(Material.CHEST, new Location(server.world, 7, 64, 7, 0, 0)));
        // The same inventory object comes back for the same chest position, so a second opener
        // sees the loot as the first one left it.
        assertSame(chest, bob.getOpenInventory().getTopInventory());
    }

    @Test
    public void step3_aKillIsCountedShownAndTheDeadWatches() throws Exception {
        die(eve, admin);
        // The order fade-in, stay, fade-out means 20 ticks fading in, 100 shown and 20 fading out,
        // followed by the death title and the killer's name.
        assertEquals(Arrays.asList("TIMES 20 100 20", "TITLE §7Du bist §egestorben", "SUBTITLE §6Admin §7hat dich getötet"),
                eve.seen(PacketPlayOutTitle.class));
        assertEquals(GameMode.SPECTATOR, eve.getGameMode());
        assertEquals(spec, eve.getLocation());
        assertEquals(Sound.LEVEL_UP, admin.sounds.get(admin.sounds.size() - 1));
        assertTrue(admin.messages.contains("§eQ§6§lSG §8| §7Du hast §eEve §7getötet"));
        assertEquals("§eQ§6§lSG §8| §eEve §7wurde von §6Admin §7getötet", last(dan));
        assertEquals(1, stat(admin, "KILLS"));
        assertEquals(1, stat(eve, "DEATHS"));
        List<String> sidebar = bob.getScoreboard().getSidebar();
        // Eve's death leaves 4 of the 5 players alive, shown on the sidebar's last line.
        assertEquals("§7" + 4 + "   ", sidebar.get(sidebar.size() - 1));
        assertTrue(admin.getScoreboard().getSidebar().contains("§71  "));

        click(eve, new Block(Material.CHEST, new Location(server.world, 9, 64, 9, 0, 0)));
        // Dead players cannot open chests.
        assertEquals(PREFIX + "Du lebst nicht mehr", last(eve));
    }

    // The deathmatch countdown starts once, at 4 survivors, and goes on with 3 and 2.
    @Test
    public void step4_fourSurvivorsStartTheDeathmatchOnce() {
        server.tick(1);
        die(dan, admin);
        server.tick(1);
        die(cid, bob);
        server.tick(1);
        // frequency counts exact copies of the message, so a repeat announcement with 3 or 2
        // survivors would raise it above 1.
        assertEquals(1, Collections.frequency(bob.messages, DEATHMATCH));
    }

    @Test
    public void step5_theDeathmatchCountsDownAndSendsTheSurvivorsToTheirSpawns() {
        server.tick(30 * 20);
        // Thirty seconds into the 60-second deathmatch countdown, the halfway announcement has
        // been sent.
        assertTrue(bob.messages.contains(PREFIX + "Das §6Deathmatch §7startet in §e30 Sekunden"));
        server.tick(30 * 20);
        assertTrue(bob.messages.contains(PREFIX + "Das §6Deathmatch §7startet in §e1 Sekunde"));
        // When the countdown ends, the admin, the first player in, stands on dm1, while Cid, who
        // is dead, stays at the spectator spawn.
        assertEquals(dm1, admin.getLocation());
        assertEquals(spec, cid.getLocation());
    }

    @Test
    public void step6_theLastSurvivorAfterAKillWins() throws Exception {
        // Bob's death leaves the admin as the only survivor, which ends the round: every player,
        // dead ones included, gets the winner title and returns to the lobby in survival mode.
        die(bob, admin);
        for (CraftPlayer p : Arrays.asList(admin, bob, eve)) {
            List<String> titles = p.seen(PacketPlayOutTitle.class);
            assertEquals(Arrays.asList("TITLE §eAdmin", "SUBTITLE §7hat das Spiel gewonnen"), titles.subList(titles.size() - 2, titles.size()));
            assertEquals(lobby, p.getLocation());
            assertEquals(GameMode.SURVIVAL, p.getGameMode());
        }
        assertEquals(1, stat(admin, "WINS"));
        assertEquals(0, stat(bob, "WINS"));
        // A single console message matches the win command running exactly once, and the 50 coins
        // it grants show up as the admin's last message.
        assertEquals(1, server.console.messages.size());
        assertEquals("§eQ§6§lSG §8| §7Du hast §e50 Coins §7erhalten", last(admin));
    }

    @Test
    public void step7_theServerRestartsAfterFifteenSeconds() {
        server.tick(15 * 20);
        // After 15 seconds the restart countdown shows one second left while the server is still
        // up, and joins are still refused.
        assertEquals("§cDer Server startet in §41 Sekunden §cneu", actionBar(bob));
        assertFalse(server.shutdown);
        assertEquals(PREFIX + "Das Spiel läuft schon", last(server.join("Late")));
        server.tick(20);
        assertEquals(0, admin.getLevel());
        // One more second shuts the server down, with the level at 0.
        assertTrue(server.shutdown);
    }
}
