/*
 * Saves a player's current position under a name in plugins/QSG/locations.yml and later teleports
 * a player to a saved name. Both methods reload the whole file on every call, so a point saved by
 * setLocation is seen by the next useLocation without any cache.
 */
package Utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class LocationManager {
    /**
     * A relative path, so it resolves against the server's working directory.
     */
    static File file = new File("plugins//QSG//locations.yml");

    public static void setLocation(String name, Player p){
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        Location loc = p.getLocation();
        // The dotted paths nest each value under the name, such as spawn.x; other names survive
        // because the file was loaded first.
        cfg.set(name + ".world", loc.getWorld().getName());
        cfg.set(name + ".x", loc.getX());
        cfg.set(name + ".y", loc.getY());
        cfg.set(name + ".z", loc.getZ());
        cfg.set(name + ".yaw", loc.getYaw());
        cfg.set(name + ".pitch", loc.getPitch());
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // A spawn that was never set leaves the player where he stands
    public static void useLocation(Player p, String name){
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        String world = cfg.getString(name + ".world");
        if(world == null)
            return;
        // Yaw and pitch are read back as doubles and narrowed to float; a missing coordinate reads
        // as 0.
        p.teleport(new Location(Bukkit.getWorld(world), cfg.getDouble(name + ".x"),
                cfg.getDouble(name + ".y"), cfg.getDouble(name + ".z"), (float) cfg.getDouble(name + ".yaw"),
                (float) cfg.getDouble(name + ".pitch")));
    }
}
