/*
 * Lets players with qsg.start cut the shared QSG.countdown to 6, provided enough players are
 * online. Both the message texts and the player minimum are read from plugins/QSG/config.yml. Once
 * the countdown is between 5 and 0, the request is refused with the configured late message.
 */
package Commands;

import Main.QSG;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {

    /**
     * The config is loaded once when this executor is created, so changes to the file are not
     * picked up by this instance.
     */
    File file = new File("plugins//QSG//config.yml");
    YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        Player p = (Player) sender;

        if (p.hasPermission("qsg.start")) {

            // Only the values 0 to 5 are refused; a negative countdown or any value above 5 falls
            // through to the start branch.
            if(QSG.countdown == 5 || QSG.countdown == 4 || QSG.countdown == 3 || QSG.countdown == 2 || QSG.countdown == 1 || QSG.countdown == 0) {

                String StartTooLate = cfg.getString("messages.startcommandlate");
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', StartTooLate));

            }else {

                int minplayers = cfg.getInt("settings.playerstostart");

                // The test size > minplayers-1 means at least minplayers are online: with a
                // setting of 4, four players pass and three do not.
                if (Bukkit.getOnlinePlayers().size() > (minplayers-1)) {

                    QSG.countdown = 6;
                    String Start = cfg.getString("messages.startcommand");
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Start));

                } else {

                    p.sendMessage(QSG.Prefix + "§cEs sind nicht ausreichend Spieler online um das Spiel zu starten");

                }

            }

        }
        return false;
    }

}
