// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit;

public enum GameMode {
    /**
     * Bukkit also has ADVENTURE; this stub has only these three.
     */
    SURVIVAL, CREATIVE, SPECTATOR
}
