// Stand-in of the Minecraft server for building and running QSG here.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    /**
     * Gives the bare text. The server's class also prints its siblings and style.
     */
    @Override
    public String toString() {
        return text;
    }
}
