// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

// A player as the server holds him; what he sees and hears stays here to be read.
public class CraftPlayer implements Player {
    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final String name;
    private final EntityPlayer handle = new EntityPlayer();
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0);
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    private int level, foodLevel = 20;
    private double health = 20, maxHealth = 20;
    private InventoryView openInventory;
    private Scoreboard scoreboard;
    private Player killer;

    public CraftPlayer(String name) {
        this.name = name;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    // The packets of one kind that reached the player, as text: titles with their times, or action bars.
    public List<String> seen(Class<? extends Packet> type) {
        List<String> seen = new ArrayList<>();
        for (Packet packet : handle.playerConnection.packets)
            if (type.isInstance(packet))
                seen.add(packet.toString());
        return seen;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every permission is granted exactly when the player is op, whatever its name; the real
        // server also honours permissions set per node and ones granted to everyone by default.
        return op;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // No range check here; the real server rejects a health below 0 or above the maximum.
        this.health = health;
    }

    @Override
    public void setMaxHealth(double health) {
        // The current health is left as it is here, while the real server lowers it to the new
        // maximum when it is higher.
        maxHealth = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        return openInventory;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
