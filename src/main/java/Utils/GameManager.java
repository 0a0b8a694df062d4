/*
 * Keeps the current game phase in one static field, null until setGamestate is first called.
 */
package Utils;

public class GameManager{
    private static GameState gamestate;
    public static GameState getGamestate(){
        return gamestate;
    }
    public static void setGamestate(GameState gamestate){
        GameManager.gamestate = gamestate;
    }
    
}
