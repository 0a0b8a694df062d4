/*
 * Names the three game phases that GameManager stores.
 */
package Utils;

public enum GameState {
    LOBBY,INGAME,RESTART
}
