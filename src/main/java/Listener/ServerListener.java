/*
 * Every server-list ping reports a maximum of 12 players.
 */
package Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListener implements Listener {
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		e.setMaxPlayers(12);
	}
}
