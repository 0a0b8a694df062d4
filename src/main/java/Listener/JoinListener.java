/*
 * On join, the player is reset for the lobby (lobby location, empty inventory, full health and
 * food, level 60, survival mode), registered in stats and the kill cache, and every online
 * player's lobby scoreboard is refreshed. On quit, the config leave message is set. During INGAME,
 * a survival player who leaves counts as eliminated: the shared survivor counter in KillListener
 * drops, which can start a deathmatch, and at one survivor it picks the winner and starts the
 * restart, much as KillListener does for deaths.
 */
package Listener;

import Main.QSG;

import MySQL.Stats;

import Utils.GameManager;
import Utils.GameState;
import Utils.KillCache;
import Utils.LocationManager;
import Utils.ScoreManager;
import Utils.TitleManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinListener implements Listener {
	File file = new File("plugins//QSG//config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The reset runs in every game state; LoginListener rejects logins outside LOBBY, so this
		// normally runs only in the lobby.
		LocationManager.useLocation(p, "lobby");
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
		p.setLevel(60);
		p.setMaxHealth(20);
		p.setHealth(20);
		p.setFoodLevel(20);
		p.setGameMode(GameMode.SURVIVAL);
		Stats.createPlayer(p.getUniqueId().toString());
		for (Player all : Bukkit.getOnlinePlayers()) {
			ScoreManager.setLobbySB(all);
		}
		KillCache.createPlayer(p);
		String Join = cfg.getString("messages.join");
		// Replaces the %player% placeholder with the name, then turns '&' colour codes into real
		// colours.
		Join = Join.replace("%player%", p.getName());
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', Join));
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String Quit = cfg.getString("messages.leave");
		Quit = Quit.replace("%player%", p.getName());
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', Quit));

		if (GameManager.getGamestate() == GameState.LOBBY) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				ScoreManager.setLobbySB(all);
			}
		}

		// Only a quitting survivor counts; a spectator leaving mid-game leaves the counter
		// unchanged.
		if (GameManager.getGamestate() == GameState.INGAME && p.getGameMode() == GameMode.SURVIVAL) {
			KillListener.überlebende = KillListener.überlebende - 1;
			for (Player all : Bukkit.getOnlinePlayers()) {
				ScoreManager.setGameSB(all);
			}
			// Each quit or death that lands the count on 4, 3 or 2 calls startDeathmatch again.
			if (KillListener.überlebende == 4 || KillListener.überlebende == 3 || KillListener.überlebende == 2) {
				QSG.startDeathmatch();
			}
			if (KillListener.überlebende == 1)
			{
				// Cancels every scheduled task of this plugin before the restart flow begins.
				Bukkit.getScheduler().cancelTasks(QSG.getInstance());
				for (Player all : Bukkit.getOnlinePlayers()) 
				{
					// The quitting player is skipped because they still appear in the online list
					// while the quit event is handled.
					if (all != p && all.getGameMode() == GameMode.SURVIVAL) {
						KillListener.winner.add(all);
						Stats.addWins(all.getUniqueId().toString(), 1);
						
					}
				}
				if (cfg.getBoolean("settings.runwincmd")) {
					String win = cfg.getString("settings.wincmd");
					// The first player in the shared winner list is used for the win command, the
					// message and the titles below.
					win = win.replace("%player%", KillListener.winner.get(0).getName());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), win);
					String winmsg = cfg.getString("settings.winmsg");
					KillListener.winner.get(0).sendMessage(ChatColor.translateAlternateColorCodes('&', winmsg));
				}
				GameManager.setGamestate(GameState.RESTART);
				for (Player all : Bukkit.getOnlinePlayers()) 
				{
					TitleManager.sendTitle(all, 20, 100, 20, "§e" + KillListener.winner.get(0).getName(),
							"§7hat das Spiel gewonnen");
					LocationManager.useLocation(all, "lobby");
					all.setGameMode(GameMode.SURVIVAL);
				}
				QSG.startRestart();
			}
		}
	}
}
