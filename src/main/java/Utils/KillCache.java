/*
 * Counts kills per player in a static map; addKill only counts players already added by
 * createPlayer, which starts them at zero.
 */
package Utils;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class KillCache {
    static HashMap<Player, Integer> KillCacheMemory = new HashMap<>();
    public static void createPlayer(Player p){
        if(!KillCacheMemory.containsKey(p)){
            KillCacheMemory.put(p,0);
        }
    }
    public static void addKill(Player p){
        if(KillCacheMemory.containsKey(p)){
            KillCacheMemory.put(p,KillCacheMemory.get(p)+1);
        }
    }
    public static int getKills(Player p){
        // For a player never passed to createPlayer, this unboxing throws NullPointerException.
        return KillCacheMemory.get(p);
    }
}
