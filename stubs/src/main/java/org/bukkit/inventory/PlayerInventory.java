// Stand-in of the Minecraft server for building and running QSG here.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private ItemStack[] armor = new ItemStack[4];

    public PlayerInventory() {
        super(36);
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items != null ? items : new ItemStack[4];
    }
}
