// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static CraftServer server;

    public static void setServer(CraftServer running) {
        server = running;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    /**
     * Only the single world named "world" is found here, where the real Bukkit finds any loaded
     * world by name; another name gives null.
     */
    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }

    public static Inventory createInventory(InventoryHolder owner, InventoryType type) {
        return new Inventory(type.getDefaultSize());
    }

    /**
     * Only raises a flag here, where the real Bukkit stops the server.
     */
    public static void shutdown() {
        server.shutdown = true;
    }

    public static int broadcastMessage(String message) {
        for (Player player : server.players)
            player.sendMessage(message);
        return server.players.size();
    }

    public static Player getPlayerExact(String name) {
        for (Player player : server.players)
            if (player.getName().equalsIgnoreCase(name))
                return player;
        return null;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name.toLowerCase());
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
