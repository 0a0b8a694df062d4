// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only a few of Bukkit's Player methods and extends CommandSender directly, not Bukkit's
 * entity interfaces.
 */
public interface Player extends CommandSender {
    String getName();

    UUID getUniqueId();

    boolean hasPermission(String name);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    PlayerInventory getInventory();

    void setLevel(int level);

    void setMaxHealth(double health);

    void setHealth(double health);

    void setFoodLevel(int value);

    Player getKiller();

    Location getLocation();

    boolean teleport(Location location);

    void playSound(Location location, Sound sound, float volume, float pitch);

    InventoryView openInventory(Inventory inventory);

    void setScoreboard(Scoreboard scoreboard);
}
