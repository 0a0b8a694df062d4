/*
 * Builds a new sidebar scoreboard for one player and assigns it, replacing the board they had,
 * with one method per game phase. Each method lays out nine entries scored 8 down to 0, shown top
 * to bottom as blank, heading, value, three times. Rank comes from Stats, kills from KillCache,
 * and the last value from online players, KillListener's survivor count or QSG's countdown.
 */
package Utils;

import Listener.KillListener;

import Main.QSG;

import MySQL.Stats;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

// Sidebar entries are padded with differing numbers of spaces so each line stays a unique score entry.
public class ScoreManager {
    public static void setStartGameSB(Player p){
        // A new board is built on every call, so no scores carry over from the player's previous
        // board.
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective ob = sb.registerNewObjective("quick", "survivalgames");
        ob.setDisplaySlot(DisplaySlot.SIDEBAR);
        ob.setDisplayName("§eQ§6§lSG");
        ob.getScore(" ").setScore(8);
        ob.getScore("§6§lRanking").setScore(7);
        ob.getScore("§7" + Stats.getGlobalRank(p.getUniqueId().toString()) + " ").setScore(6);
        ob.getScore("  ").setScore(5);
        ob.getScore("§6§lKills").setScore(4);
        // getKills needs the player registered in KillCache first, or this line throws.
        ob.getScore("§7" + KillCache.getKills(p) + "  ").setScore(3);
        ob.getScore("   ").setScore(2);
        ob.getScore("§6§lÜberlebende").setScore(1);
        // At game start every online player counts as a survivor, while setGameSB reads
        // KillListener's counter instead.
        ob.getScore("§7" + Bukkit.getOnlinePlayers().size() + "   ").setScore(0);
        p.setScoreboard(sb);

    }
    public static void setGameSB(Player p){
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective ob = sb.registerNewObjective("quick", "survivalgames");
        ob.setDisplaySlot(DisplaySlot.SIDEBAR);
        ob.setDisplayName("§eQ§6§lSG");
        ob.getScore(" ").setScore(8);
        ob.getScore("§6§lRanking").setScore(7);
        ob.getScore("§7" + Stats.getGlobalRank(p.getUniqueId().toString()) + " ").setScore(6);
        ob.getScore("  ").setScore(5);
        ob.getScore("§6§lKills").setScore(4);
        ob.getScore("§7" + KillCache.getKills(p) + "  ").setScore(3);
        ob.getScore("   ").setScore(2);
        ob.getScore("§6§lÜberlebende").setScore(1);
        ob.getScore("§7" + KillListener.überlebende + "   ").setScore(0);
        p.setScoreboard(sb);

    }
    public static void setLobbySB(Player p){
        Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective ob = sb.registerNewObjective("quick", "survivalgames");
        ob.setDisplaySlot(DisplaySlot.SIDEBAR);
        ob.setDisplayName("§eQ§6§lSG");
        ob.getScore(" ").setScore(8);
        ob.getScore("§6§lRanking").setScore(7);
        ob.getScore("§7" + Stats.getGlobalRank(p.getUniqueId().toString()) + " ").setScore(6);
        ob.getScore("  ").setScore(5);
        // Countdown values 61 and 60 both show as "1 Minute"; any other value shows as the raw
        // number, so 45 displays as 45.
        if(QSG.countdown == 61 || QSG.countdown == 60) {
            ob.getScore("§6§lStart in...").setScore(4);
            ob.getScore("§71 Minute").setScore(3);
        }
        else {
            ob.getScore("§6§lStart in...").setScore(4);
            ob.getScore("§7" + QSG.countdown + "  ").setScore(3);
        }
        ob.getScore("   ").setScore(2);
        // The lobby labels this block as players rather than survivors and counts everyone online.
        ob.getScore("§6§lSpieler").setScore(1);
        ob.getScore("§7" + Bukkit.getOnlinePlayers().size() + "   ").setScore(0);
        p.setScoreboard(sb);
    }
}
