// Stand-in of the Minecraft server for building and running QSG here.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
