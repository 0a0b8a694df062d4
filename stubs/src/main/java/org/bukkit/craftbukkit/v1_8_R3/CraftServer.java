// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// The server's own part: it loads the plug-in, lets players in and out, answers pings and moves time.
public class CraftServer {
    public final List<Player> players = new ArrayList<>();
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final PluginManager pluginManager = new PluginManager();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    public final World world = new World("world");
    public boolean shutdown;
    private final Map<String, CraftPlayer> playerData = new HashMap<>();

    public CraftServer() {
        Bukkit.setServer(this);
    }

    // As a server does with a jar in plugins/: read plugin.yml, register its commands, create main, enable it.
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        ClassLoader loader = getClass().getClassLoader();
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
            commands.put(command.toString().toLowerCase(), new PluginCommand());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.onEnable();
        return plugin;
    }

    // A player who joined before comes back as he left, as his saved player data would bring him.
    public CraftPlayer join(String name) {
        CraftPlayer player = playerData.computeIfAbsent(name, CraftPlayer::new);
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            player.sendMessage(login.getKickMessage());
            return player;
        }
        players.add(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(join);
        if (join.getJoinMessage() != null)
            Bukkit.broadcastMessage(join.getJoinMessage());
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(quit);
        players.remove(player);
        if (quit.getQuitMessage() != null)
            Bukkit.broadcastMessage(quit.getQuitMessage());
    }

    public int ping() {
        ServerListPingEvent ping = new ServerListPingEvent(20);
        pluginManager.callEvent(ping);
        return ping.getMaxPlayers();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            scheduler.tick();
    }
}
