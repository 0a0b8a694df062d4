// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit;

public enum Sound {
    CHEST_OPEN, ENDERDRAGON_DEATH, LEVEL_UP
}
