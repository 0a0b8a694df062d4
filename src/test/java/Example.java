/*
 * Drives one scripted round on the test CraftServer and prints what each of three players was sent
 * after each step. main sets all eight spawns from Alex's position, lets the countdown run out,
 * opens a chest for Ben, lets Alex kill Cleo and Ben die with no killer, and then waits for the
 * restart. show clears each player's messages and packets after printing them, so every printout
 * holds only what that step produced.
 */
import java.util.Arrays;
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

// The README's example: the server's part of one round of QSG with three players, on the stand-in in stubs/.
public class Example {
    static List<CraftPlayer> players;

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        server.loadPlugin();
        CraftPlayer alex = server.join("Alex");
        alex.setOp(true);
        String[] spawns = { "lobby", "game1", "game2", "game3", "dm1", "dm2", "dm3", "spec" };
        for (int i = 0; i < spawns.length; i++) {
            // The spawns lie 10 blocks apart along x, from lobby at 0 to spec at 70.
            alex.teleport(new Location(server.world, i * 10, 64, 0, 0, 0));
            Bukkit.dispatchCommand(alex, "qsg set" + spawns[i]);
        }
        players = Arrays.asList(alex, server.join("Ben"), server.join("Cleo"));
        show("Alex setzt die Spawns, Ben und Cleo treten bei");

        // 62 seconds let the 60-second countdown reach zero with time to spare.
        server.tick(62 * 20);
        show("Der Countdown ist abgelaufen");

        CraftPlayer ben = players.get(1), cleo = players.get(2);
        Block chest = new Block(Material.CHEST, new Location(server.world, 25, 64, 3, 0, 0));
        server.pluginManager.callEvent(new PlayerInteractEvent(ben, Action.RIGHT_CLICK_BLOCK, chest));
        for (ItemStack item : ben.getOpenInventory().getTopInventory().getContents())
            if (item != null)
                System.out.println("  Ben findet in der Kiste: " + item.getType());

        cleo.setKiller(alex);
        server.pluginManager.callEvent(new PlayerDeathEvent(cleo, "Cleo was slain by Alex"));
        show("Alex tötet Cleo");

        server.pluginManager.callEvent(new PlayerDeathEvent(ben, "Ben fell from a high place"));
        show("Ben stirbt ohne Mörder");

        // 16 seconds outlast the 15-second restart countdown, so the shutdown flag printed below
        // should read true.
        server.tick(16 * 20);
        show("Der Neustart");
        System.out.println("Server heruntergefahren: " + server.shutdown);
    }

    // What each player saw since the last look: chat, titles, the last action bar, the sidebar.
    static void show(String step) {
        System.out.println("== " + step);
        for (CraftPlayer p : players) {
            System.out.println("-- " + p.getName() + " (" + p.getGameMode() + ", Level " + p.getLevel() + ")");
            for (String message : p.messages)
                System.out.println("  Chat: " + message);
            for (String title : p.seen(PacketPlayOutTitle.class))
                System.out.println("  Titel: " + title);
            List<String> bars = p.seen(PacketPlayOutChat.class);
            // Only the last action bar is printed, since each new one replaces the previous one on
            // screen.
            if (!bars.isEmpty())
                System.out.println("  Actionbar: " + bars.get(bars.size() - 1));
            System.out.println("  Sidebar: " + p.getScoreboard().getSidebar());
            p.messages.clear();
            p.getHandle().playerConnection.packets.clear();
        }
    }
}
