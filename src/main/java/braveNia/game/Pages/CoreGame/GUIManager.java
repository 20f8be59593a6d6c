package braveNia.game.Pages.CoreGame;

/**
 * Screen size, layout and the game-wide switches.
 */
public class GUIManager {
    public static int WIDTH;
    public static int HEIGHT;
    /** 0: small layout such as 480x320; 1: doubled layout, from 800x480 up. */
    public static int STYLE_SCREEN;
    public static boolean isPlaySound;
    public static boolean isplatformRequest;
    public static boolean flagOtherGame = true;
    public static boolean TestMode = false;
}
