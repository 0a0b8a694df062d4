/*
 * Cancels all entity damage and hunger changes while GameManager reports any state other than
 * INGAME, so nothing is hurt and nobody starves outside a running game.
 */
package Listener;

import Utils.GameManager;
import Utils.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class CancelListener implements Listener {
	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		// The state is read at each event, so a switch to INGAME turns damage on at once.
		if (GameManager.getGamestate() != GameState.INGAME) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {
		if (GameManager.getGamestate() != GameState.INGAME) {
			e.setCancelled(true);
		}
	}
}
