/*
 * Rejects every login unless the game state is LOBBY, so players can join only before a round
 * starts.
 */
package Listener;

import Main.QSG;

import Utils.GameManager;
import Utils.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		if (GameManager.getGamestate() != GameState.LOBBY) {
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, QSG.Prefix + "Das Spiel läuft schon");
		}
	}
}
