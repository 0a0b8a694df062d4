/*
 * Runs a survival-games round on a Bukkit server. On enable it writes config defaults, registers
 * commands and listeners, opens the MySQL connection, and starts the lobby loop. The pre-countdown
 * polls until enough players are online, then hands off to the main countdown. At zero, the
 * countdown teleports players to numbered spawns, switches to INGAME and may start the deathmatch.
 * Each hand-off calls cancelTasks on the plugin, which stops every task this plugin has scheduled,
 * so at most one of these loops runs at a time.
 */
package Main;

import Commands.BuildCommand;
import Commands.QSGCommand;
import Commands.StartCommand;
import Commands.StatsCommand;

import Listener.BuildListener;
import Listener.CancelListener;
import Listener.InteractListener;
import Listener.JoinListener;
import Listener.KillListener;
import Listener.LoginListener;
import Listener.ServerListener;

import MySQL.Connector;
import MySQL.Stats;

import Utils.GameManager;
import Utils.GameState;
import Utils.LocationManager;
import Utils.ScoreManager;
import Utils.TitleManager;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class QSG extends JavaPlugin {

	public static String Prefix = "§eQ§6§lSG §8| §7";
	public static Connector mysql;
	public static QSG qsg;
	/**
	 * Set once the deathmatch timer is scheduled and never reset to null, so the deathmatch can
	 * run only once per server run.
	 */
	public static BukkitTask deathmatchTask;

	@Override
	public void onEnable() {
		GameManager.setGamestate(GameState.LOBBY);

		qsg = this;

		createConfig();

		registerCommands();
		registerListener();

		MySQL();

		startPreCountdown();

	}

	public static QSG getInstance() {
		return qsg;
	}

	/**
	 * The null check makes repeated calls harmless once a deathmatch has been scheduled.
	 */
	public static void startDeathmatch() {
		if (deathmatchTask != null)
			return;
		deathmatchTask = Bukkit.getScheduler().runTaskTimer(qsg, new Runnable() {

			// Decremented before it is used, so the first tick sees 60 and the teleport happens
			// about 61 seconds after scheduling.
			int deathmatch = 61;

			@Override
			public void run() {

				deathmatch--;

				if (deathmatch == 60 || deathmatch == 30 || deathmatch == 15 || deathmatch == 10 || deathmatch == 5
						|| deathmatch == 4 || deathmatch == 3 || deathmatch == 2)
					Bukkit.broadcastMessage(Prefix + "Das §6Deathmatch §7startet in §e" + deathmatch + " Sekunden");

				if (deathmatch == 1)
					Bukkit.broadcastMessage(Prefix + "Das §6Deathmatch §7startet in §e" + deathmatch + " Sekunde");

				// At zero the timer stops and the first four online players in SURVIVAL mode are
				// sent to locations dm1 to dm4; other game modes are skipped without using up a
				// slot.
				if (deathmatch == 0) {

					deathmatchTask.cancel();
					int death = 0;

					for (Player all : Bukkit.getOnlinePlayers()) {

						if (all.getGameMode() != GameMode.SURVIVAL)
							continue;
						death++;
						LocationManager.useLocation(all, "dm" + death);

						if (death == 4)
							break;
					}
				}

			}
		}, 0, 20);
	}

	/**
	 * Counts down from 15 at one step per second, shown on each player's level bar and action bar,
	 * then shuts the server down. The task is never cancelled because the shutdown ends it.
	 */
	public static void startRestart() {
		Bukkit.getScheduler().runTaskTimer(qsg, new Runnable() {

			int restart = 16;

			@Override
			public void run() {

				restart--;

				GameManager.setGamestate(GameState.RESTART);

				for (Player all : Bukkit.getOnlinePlayers()) {
					all.setLevel(restart);

					TitleManager.sendActionBar(all,
							"§cDer Server startet in §4" + restart + " Sekunden §cneu");
				}

				if (restart == 0) {
					Bukkit.shutdown();
				}

			}
		}, 0, 20);

	}

	private void createConfig() {

		// Both paths are relative to the server's working directory, not the plugin's data folder.
		File file = new File("plugins//QSG//config.yml");
		File ordner = new File("plugins//QSG");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		if (!ordner.exists())
			ordner.mkdirs();

		if (!file.exists())
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		// With copyDefaults on, save writes only the keys missing from the file, so edited values
		// survive a restart.
		cfg.options().copyDefaults(true);
		cfg.addDefault("settings.playerstostart", 2);
		cfg.addDefault("settings.deletechestwhenopened", false);
		cfg.addDefault("settings.runwincmd", true);
		cfg.addDefault("settings.wincmd", "coins add %player% 50");
		cfg.addDefault("settings.winmsg", "&eQ&6&lSG &8| &7Du hast &e50 Coins &7erhalten");

		cfg.addDefault("messages.join", "&eQ&6&lSG &8| &e%player% &7ist dem Spiel beigetreten");
		cfg.addDefault("messages.leave", "&eQ&6&lSG &8| &e%player% &7hat das Spiel verlassen");
		cfg.addDefault("messages.countdown", "&eQ&6&lSG &8| &7Für den Start sind &e2 Spieler &7erforderlich");
		cfg.addDefault("messages.start", "&eQ&6&lSG &8| &eDas Spiel beginnt");
		cfg.addDefault("messages.startcommandlate", "&eQ&6&lSG &8| &cEs ist zu spät um das Spiel zu starten");
		cfg.addDefault("messages.startcommand", "&eQ&6&lSG &8| &aDu hast das Spiel gestartet");
		cfg.addDefault("messages.killer", "&eQ&6&lSG &8| &7Du hast &e%killed% &7getötet");
		cfg.addDefault("messages.killbroadcast", "&eQ&6&lSG &8| &e%killed% &7wurde von &6%killer% &7getötet");

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void startPreCountdown() {
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {

			// These fields are set once when the task is created, so edits to playerstostart only
			// take effect when the pre-countdown is restarted.
			File file = new File("plugins//QSG//config.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			int minplayers = cfg.getInt("settings.playerstostart");

			@Override
			public void run() {

				if (Bukkit.getOnlinePlayers().size() == 0)
					return;

				// True when fewer than minplayers are online: with the default 2, one player gets
				// the waiting message and a second player starts the countdown.
				if (Bukkit.getOnlinePlayers().size() <= minplayers - 1) {

					for (Player all : Bukkit.getOnlinePlayers()) {

						String needmoreplayers = cfg.getString("messages.countdown");
						TitleManager.sendActionBar(all,
								ChatColor.translateAlternateColorCodes('&', needmoreplayers));
					}

					return;
				}

				// This also cancels the pre-countdown task itself before the main countdown is
				// scheduled.
				Bukkit.getScheduler().cancelTasks(qsg);

				startCountdown();
			}
		}, 0, 40);
	}

	/**
	 * Shared by the countdown task and the fallback path. It starts at 61 so the first tick
	 * displays 60.
	 */
	public static int countdown = 61;

	private void startCountdown() {
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {

			File file = new File("plugins//QSG//config.yml");
			YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

			@Override
			public void run() {

				countdown--;

				for (Player all : Bukkit.getOnlinePlayers()) {

					TitleManager.sendActionBar(all,
							"§7Das Spiel startet in §e" + countdown + " §6Sekunden");

					ScoreManager.setLobbySB(all);
					all.setLevel(countdown);
				}

				if (countdown == 0) {

					// Starting only needs two players at zero, not the configured playerstostart.
					if (Bukkit.getOnlinePlayers().size() > 1) {

						int game = 0;

						for (Player all : Bukkit.getOnlinePlayers()) {

							game++;
							ScoreManager.setStartGameSB(all);
							LocationManager.useLocation(all, "game" + game);

							Stats.addGames(all.getUniqueId().toString(), 1);

							// Only twelve spawns exist (game1 to game12), so players past the
							// twelfth are neither teleported nor credited with a game.
							if (game == 12) {
								break;
							}
						}

						String Start = cfg.getString("messages.start");

						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Start));

						// Survivors are counted from all online players, including any beyond the
						// twelve who were placed.
						KillListener.überlebende = Bukkit.getOnlinePlayers().size();

						GameManager.setGamestate(GameState.INGAME);

						Bukkit.getScheduler().cancelTasks(qsg);

						// With only two to four players, the deathmatch timer starts at once.
						if (KillListener.überlebende == 4 || KillListener.überlebende == 3
								|| KillListener.überlebende == 2) {

							startDeathmatch();
						}

						return;
					}

					// Zu wenige Spieler: zurück zum Warte-Countdown

					Bukkit.getScheduler().cancelTasks(qsg);

					// Reset so the next countdown starts from 60 again.
					countdown = 61;
					startPreCountdown();

					for (Player all : Bukkit.getOnlinePlayers())
						all.setLevel(60);

					return;

				}

			}
		}, 0, 20);

	}

	private void MySQL() {
		File file = new File("plugins//QSG//mysql.yml");
		File ordner = new File("plugins//QSG");

		if (!file.exists())
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		if (!ordner.exists())
			ordner.mkdirs();

		// Bukkit's getString falls back to the added defaults when a key is absent, so Connector
		// receives file values or the defaults even before copyDefaults is set.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		cfg.options().header("Ohne eine MySQL Datenbank funktioniert das Plugin nicht!");
		cfg.addDefault("host", "localhost");
		cfg.addDefault("database", "qsg");
		cfg.addDefault("user", "gamemaster");
		cfg.addDefault("password", "YOUR_PASSWORD");

		Connector.HOST = cfg.getString("host");
		Connector.DATABASE = cfg.getString("database");
		Connector.USER = cfg.getString("user");
		Connector.PASSWORD = cfg.getString("password");

		cfg.options().copyDefaults(true);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

		mysql = new Connector(Connector.HOST, Connector.DATABASE, Connector.USER, Connector.PASSWORD);

		// Creates the table used by Stats, with one row per UUID holding four integer counters.
		mysql.update("CREATE TABLE IF NOT EXISTS stats("
				+ "UUID varchar(64), KILLS int, DEATHS int, GAMES int, WINS int" + ");");
	}

	private void registerCommands() {
		getCommand("qsg").setExecutor(new QSGCommand());
		getCommand("start").setExecutor(new StartCommand());
		getCommand("stats").setExecutor(new StatsCommand());
		getCommand("build").setExecutor(new BuildCommand());
	}

	private void registerListener() {
		Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new ServerListener(), this);
		Bukkit.getPluginManager().registerEvents(new LoginListener(), this);
		Bukkit.getPluginManager().registerEvents(new KillListener(), this);
		Bukkit.getPluginManager().registerEvents(new BuildListener(), this);
		Bukkit.getPluginManager().registerEvents(new InteractListener(), this);
		Bukkit.getPluginManager().registerEvents(new CancelListener(), this);

	}

}
