// Stand-in of the Minecraft server for building and running QSG here.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    public final List<Packet> packets = new ArrayList<>();

    public void sendPacket(Packet packet) {
        packets.add(packet);
    }
}
