/*
 * Shows a chat box with a player's stats from Stats (global rank, kills, deaths, wins and games
 * played), each looked up by the player's UUID string. With no argument the box shows the sender's
 * own stats. With a name, only an online player matching it exactly can be shown; otherwise an
 * error is sent.
 */
package Commands;

import Main.QSG;

import MySQL.Stats;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        Player p = (Player) sender;

        if (args.length == 0) {

            p.sendMessage("");
            p.sendMessage("§8§m=================================");
            p.sendMessage("§eStatistiken von §6" + p.getName());
            // Each line makes its own Stats call with the same UUID string, so one box takes five
            // separate calls.
            p.sendMessage("§eRanking§7: §6" + Stats.getGlobalRank(p.getUniqueId().toString()));
            p.sendMessage("§eKills§7: §6" + Stats.getKills(p.getUniqueId().toString()));
            p.sendMessage("§eTode§7: §6" + Stats.getDeaths(p.getUniqueId().toString()));
            p.sendMessage("§eWins§7: §6" + Stats.getWins(p.getUniqueId().toString()));
            p.sendMessage("§egespielte Spiele§7: §6" + Stats.getGames(p.getUniqueId().toString()));
            p.sendMessage("§8§m=================================");
            p.sendMessage("");


        } else {

            // Only the first argument is used, and any further words are ignored.
            String playerName = args[0];

            // getPlayerExact matches the whole name, ignoring case, and returns null for players
            // who are not online, so offline players cannot be looked up here.
            if(Bukkit.getPlayerExact(playerName) == null) {
                p.sendMessage(QSG.Prefix + "§cDieser Spieler ist nicht online");
                return false;
            }

            Player target = Bukkit.getPlayerExact(playerName);

            p.sendMessage("");
            p.sendMessage("§8§m=================================");
            // target.getName() prints the server's spelling of the name, which can differ in case
            // from what was typed.
            p.sendMessage("§eStatistiken von §6" + target.getName());
            p.sendMessage("§eRanking§7: §6" + Stats.getGlobalRank(target.getUniqueId().toString()));
            p.sendMessage("§eKills§7: §6" + Stats.getKills(target.getUniqueId().toString()));
            p.sendMessage("§eTode§7: §6" + Stats.getDeaths(target.getUniqueId().toString()));
            p.sendMessage("§eWins§7: §6" + Stats.getWins(target.getUniqueId().toString()));
            p.sendMessage("§egespielte Spiele§7: §6" + Stats.getGames(target.getUniqueId().toString()));
            p.sendMessage("§8§m=================================");
            p.sendMessage("");

        }

        return false;
    }

}
