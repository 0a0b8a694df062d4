// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK
}
