// Stand-in of the Minecraft server for building and running QSG here.
package net.minecraft.server.v1_8_R3;

// Type 2 shows the text in the action bar above the hotbar.
public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final byte type;

    public PacketPlayOutChat(IChatBaseComponent text, byte type) {
        this.text = text;
        this.type = type;
    }

    /**
     * The server's packet has no such toString. The tests read messages through this one.
     */
    @Override
    public String toString() {
        return type == 2 ? text.toString() : "CHAT " + text;
    }
}
