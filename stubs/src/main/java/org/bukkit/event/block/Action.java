// Stand-in of the Minecraft server for building and running QSG here; not Bukkit's code.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
