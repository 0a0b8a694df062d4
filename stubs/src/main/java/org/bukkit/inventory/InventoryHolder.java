// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.inventory;

public interface InventoryHolder {
}
