// Stand-in of the Minecraft server for building and running QSG here; not Bukkit's code.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, SPECTATOR
}
