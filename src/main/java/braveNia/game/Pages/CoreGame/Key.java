package braveNia.game.Pages.CoreGame;

/**
 * Key state read by the pages. Index 20 is the Back key; a page clears it once handled.
 */
public class Key {
    public static final int BACK = 20;
    public static boolean[] keyPressed = new boolean[32];
    public static boolean[] keyHold = new boolean[32];
}
