/*
 * Shows one player a title with subtitle, or a line in the action bar, by writing title and chat
 * packets straight to that player's connection.
 */
package Utils;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

// Spigot 1.8.8 has no API for titles with times or for the action bar, so the packets go out directly
public class TitleManager {
    public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle){
        // The cast only works when p is the CraftBukkit player implementation.
        PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
        // The TIMES packet goes first so its fade-in, stay and fade-out, given in ticks, apply to
        // the title and subtitle sent after it.
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut));
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, new ChatComponentText(title)));
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle)));
    }
    /**
     * Chat position 2 puts the message in the action bar above the hotbar instead of the chat box.
     */
    public static void sendActionBar(Player p, String message){
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(message), (byte) 2));
    }
}
