package braveNia.game.Pages.Util;

/**
 * Logs the problems the game meets while it runs.
 */
public class DEBUG {
    public static int mode = 0;

    public static void addBug(String s) {
        StaticObj.PrintOut(s);
    }
}
