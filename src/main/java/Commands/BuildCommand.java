/*
 * Toggles a player in and out of build mode with qsg.build: players not yet in the shared static
 * list are added and switched to creative, while players already in it are removed and set to
 * survival.
 */
package Commands;

import Main.QSG;

import java.util.ArrayList;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BuildCommand implements CommandExecutor{

	/**
	 * Public and static, so there is one list for the whole server; membership alone decides which
	 * way the toggle goes.
	 */
	public static ArrayList<Player> BuildMode = new ArrayList<Player>();

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

      Player p = (Player) sender;

      // Without qsg.build nothing happens and no reply is sent.
      if(p.hasPermission("qsg.build")) {

          if(!BuildMode.contains(p)) {
                  BuildMode.add(p);
                  p.setGameMode(GameMode.CREATIVE);
                  p.sendMessage(QSG.Prefix + "Du bist nun im Baumodus");
          }else {
              BuildMode.remove(p);
              p.setGameMode(GameMode.SURVIVAL);
              p.sendMessage(QSG.Prefix + "Du bist nun nicht mehr im Baumodus");

          }

      }

    return false;
  }

}
