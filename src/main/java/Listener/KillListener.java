/*
 * Handles each player death: the vanilla death message is suppressed, stats are recorded, and the
 * victim becomes a spectator at the "spec" location. The shared survivor count then drops and
 * every game scoreboard is refreshed. With no killer, the winner is found by scanning for
 * remaining survival players. With a killer, the killer is credited with the kill and gets
 * messages, and becomes the winner if they are the last survivor. The static counter and winner
 * list are also updated by JoinListener when survivors quit.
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
import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillListener implements Listener {
	File file = new File("plugins//QSG//config.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	/**
	 * The number of players still alive in the round; each death and each survivor quit lowers it
	 * by one, and values of 4, 3 and 2 trigger startDeathmatch while 1 ends the game.
	 */
	public static int überlebende;
	/**
	 * Shared with JoinListener; index 0 is what both classes use as the winner's name and as the
	 * recipient of the win message.
	 */
	public static ArrayList<Player> winner = new ArrayList<Player>();

	@EventHandler
	public void onKill(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Player k = p.getKiller();
		e.setDeathMessage(null);
		// getKiller() is null when the death was not caused by a player, such as a fall or lava.
		if (k == null) {
			Stats.addDeaths(p.getUniqueId().toString(), 1);
			TitleManager.sendTitle(p, 20, 100, 20, "§7Du bist §egestorben", "");
			p.setGameMode(GameMode.SPECTATOR);
			p.setHealth(20);
			p.playSound(p.getLocation(), Sound.ENDERDRAGON_DEATH, 1, 1);
			LocationManager.useLocation(p, "spec");
			// The decrement comes after the switch to spectator, so the survivor scan below skips
			// the victim.
			überlebende--;
			for (Player all : Bukkit.getOnlinePlayers()) {
				ScoreManager.setGameSB(all);
			}
			if (überlebende == 4 || überlebende == 3 || überlebende == 2) {
				QSG.startDeathmatch();
			}
			if (überlebende == 1) {
				Bukkit.getScheduler().cancelTasks(QSG.getInstance());
				for (Player all : Bukkit.getOnlinePlayers()) {
					// Every remaining survival player is credited with a win and sent to the
					// lobby; the victim is already a spectator and is left where they are.
					if (all.getGameMode() == GameMode.SURVIVAL) {
						winner.add(all);
						Stats.addWins(all.getUniqueId().toString(), 1);
						LocationManager.useLocation(all, "lobby");
						all.setGameMode(GameMode.SURVIVAL);
					}
				}
				// The win command runs from the console with %player% replaced by the winner's
				// name, and the config win message goes to that winner.
				if (cfg.getBoolean("settings.runwincmd")) {
					String win = cfg.getString("settings.wincmd");
					win = win.replace("%player%", winner.get(0).getName());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), win);
					String winmsg = cfg.getString("settings.winmsg");
					winner.get(0).sendMessage(ChatColor.translateAlternateColorCodes('&', winmsg));
				}
				GameManager.setGamestate(GameState.RESTART);
				for (Player all : Bukkit.getOnlinePlayers()) {
					TitleManager.sendTitle(all, 20, 100, 20, "§e" + winner.get(0).getName(), "§7hat das Spiel gewonnen");

				}
				QSG.startRestart();
			}
		} else {
			Stats.addDeaths(p.getUniqueId().toString(), 1);
			// The killer gets a kill in stats and in the in-memory KillCache, on top of the
			// victim's death count.
			Stats.addKills(k.getUniqueId().toString(), 1);
			KillCache.addKill(k);
			TitleManager.sendTitle(p, 20, 100, 20, "§7Du bist §egestorben", "§6" + k.getName() + " §7hat dich getötet");
			p.setGameMode(GameMode.SPECTATOR);
			p.setHealth(20);
			LocationManager.useLocation(p, "spec");
			k.playSound(k.getLocation(), Sound.LEVEL_UP, 1, 1);
			überlebende--;
			for (Player all : Bukkit.getOnlinePlayers()) {
				ScoreManager.setGameSB(all);
			}
			String killer = cfg.getString("messages.killer");
			// messages.killer fills only %killed% and goes privately to the killer; killbroadcast
			// fills both %killed% and %killer% and goes to everyone.
			killer = killer.replace("%killed%", p.getName());
			k.sendMessage(ChatColor.translateAlternateColorCodes('&', killer));
			String bc = cfg.getString("messages.killbroadcast");
			bc = bc.replace("%killed%", p.getName());
			bc = bc.replace("%killer%", k.getName());
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', bc));
			if (überlebende == 4 || überlebende == 3 || überlebende == 2) {
				QSG.startDeathmatch();
			}
			// Here the killer is taken as the winner directly, with no scan for survivors and no
			// change to the shared winner list.
			if (überlebende == 1) {
				Bukkit.getScheduler().cancelTasks(QSG.getInstance());
				// The state is set to RESTART before everyone is moved to the lobby and the win
				// command runs.
				GameManager.setGamestate(GameState.RESTART);
				for (Player all : Bukkit.getOnlinePlayers()) {
					TitleManager.sendTitle(all, 20, 100, 20, "§e" + k.getName(), "§7hat das Spiel gewonnen");
					LocationManager.useLocation(all, "lobby");
					all.setGameMode(GameMode.SURVIVAL);
				}

				if (cfg.getBoolean("settings.runwincmd")) {
					String win = cfg.getString("settings.wincmd");
					win = win.replace("%player%", k.getName());
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), win);
					String winmsg = cfg.getString("settings.winmsg");
					k.sendMessage(ChatColor.translateAlternateColorCodes('&', winmsg));
				}

				Stats.addWins(k.getUniqueId().toString(), 1);
				QSG.startRestart();

			}
		}
	}
}
