package Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener_2;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListener implements Listener_2 {
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		e.setMaxPlayers(12);
	}
}
