/*
 * Lets holders of qsg.admin store named spawn points at their current position through
 * LocationManager, under the keys lobby, game1 to game12, dm1 to dm4 and spec. With no argument it
 * prints a help list of these subcommands. Without the permission the sender only gets an info
 * box. Subcommands are matched case-insensitively against args[0] in a chain of independent if
 * blocks, and since the names all differ, at most one block runs; an unknown word does nothing.
 */
package Commands;

import Main.QSG;

import Utils.LocationManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QSGCommand implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

      // The player is needed both for the position that setLocation stores and as the recipient of
      // every reply.
      Player p = (Player) sender;

      if(p.hasPermission("qsg.admin")) {

      // This is checked before args[0] is read, so an empty argument list shows the help instead
      // of indexing past the array.
      if(args.length == 0) {

      p.sendMessage("");
      // The §8§m codes draw a dark grey struck-through line that frames the list above and below.
      p.sendMessage("§8§m================================");
      p.sendMessage("");
      p.sendMessage("   §eBefehle");
      p.sendMessage("   §7/qsg setlobby");
      p.sendMessage("   §7/qsg setgame1-setgame12");
      p.sendMessage("   §7/qsg setdm1-setdm4");
      p.sendMessage("   §7/qsg setspec");
      p.sendMessage("");
      p.sendMessage("§8§m================================");
      p.sendMessage("");
      // Returning false, as at the end of the method, makes Bukkit also send the usage text
      // configured for the command, if one is set.
      return false;
      }

      // The stored key is the subcommand without its set prefix, for example setgame7 stores under
      // game7, so anything that reads these spawns must use the same keys.
      if(args[0].equalsIgnoreCase("setlobby")) {
          LocationManager.setLocation("lobby", p);
          p.sendMessage(QSG.Prefix + "Du hast die §eLobby §7erfolgreich gesetzt");
      }

      // Each numbered spawn has its own block because nothing loops over the numbers; adding a
      // thirteenth game spawn needs a new block here and a change to the help line above.
      if(args[0].equalsIgnoreCase("setgame1")) {
          LocationManager.setLocation("game1", p);
          // The § codes are Minecraft formatting: §e and §6 colour the spawn name and number, and
          // §7 switches back to grey for the rest of the text.
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §61 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame2")) {
          LocationManager.setLocation("game2", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §62 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame3")) {
          LocationManager.setLocation("game3", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §63 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame4")) {
          LocationManager.setLocation("game4", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §64 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame5")) {
          LocationManager.setLocation("game5", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §65 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame6")) {
          LocationManager.setLocation("game6", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §66 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame7")) {
          LocationManager.setLocation("game7", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §67 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame8")) {
          LocationManager.setLocation("game8", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §68 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame9")) {
          LocationManager.setLocation("game9", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §69 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame10")) {
          LocationManager.setLocation("game10", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §610 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame11")) {
          LocationManager.setLocation("game11", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §611 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setgame12")) {
          LocationManager.setLocation("game12", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eGamespawn §612 §7erfolgreich gesetzt");
      }
      // Deathmatch spawns are numbered separately, 1 to 4, under the keys dm1 to dm4.
      if(args[0].equalsIgnoreCase("setdm1")) {
          LocationManager.setLocation("dm1", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eDeathmatchspawn §61 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setdm2")) {
          LocationManager.setLocation("dm2", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eDeathmatchspawn §62 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setdm3")) {
          LocationManager.setLocation("dm3", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eDeathmatchspawn §63 §7erfolgreich gesetzt");
      }
      if(args[0].equalsIgnoreCase("setdm4")) {
          LocationManager.setLocation("dm4", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eDeathmatchspawn §64 §7erfolgreich gesetzt");
      }

      // There is a single spectator spawn, so its key carries no number.
      if(args[0].equalsIgnoreCase("setspec")) {
          LocationManager.setLocation("spec", p);
          p.sendMessage(QSG.Prefix + "Du hast den §eSpectatorspawn §7erfolgreich gesetzt");
      }

      } else {
          // Players without qsg.admin get this info box whatever arguments they pass, so nothing
          // is stored for them.
          p.sendMessage("");
          p.sendMessage("§8§m================================");
          p.sendMessage("");
          p.sendMessage("   §7Plugin developed by §eAlexDev");
          p.sendMessage("   §7Version: §61.5");
          p.sendMessage("");
          p.sendMessage("§8§m================================");
          p.sendMessage("");
      }

    return false;
  }

}
