// Stand-in of the Minecraft server for building and running QSG here; not Bukkit's code.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, ENDERDRAGON_DEATH, LEVEL_UP
}
