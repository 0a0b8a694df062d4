/*
 * Cancels every block break and block place by a player who is not in BuildCommand.BuildMode, so
 * only players in that collection can change blocks.
 */
package Listener;

import Commands.BuildCommand;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BuildListener implements Listener {
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		// Membership is checked on each event, so adding or removing a player takes effect at the
		// next block change.
		if (!BuildCommand.BuildMode.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		if (!BuildCommand.BuildMode.contains(e.getPlayer())) {
			e.setCancelled(true);
		}
	}
}
