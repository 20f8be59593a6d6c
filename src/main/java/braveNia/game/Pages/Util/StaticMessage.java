/*
 * Holds every on-screen text as a two-entry array, read as TEXT[StaticMessage.langue] so one index
 * switches the whole game's language. Every array must keep its two entries in the same language
 * order.
 */
package braveNia.game.Pages.Util;

import java.util.Locale;

/**
 * The game's texts, one a language: index 0 Vietnamese, 1 English.
 */
public class StaticMessage {
    /** 0 Vietnamese, 1 English: from the device's language. */
    public static int langue = "vi".equals(Locale.getDefault().getLanguage()) ? 0 : 1;

    public static String[] ASK_TO_OUT_GAME = {
            "B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t tr\u00f2 ch\u01a1i kh\u00f4ng?",
            "Do you want to quit the game?" };
    public static String[] ASK_TO_OUT_LEVEL = {
            "B\u1ea1n c\u00f3 mu\u1ed1n r\u1eddi m\u00e0n ch\u01a1i n\u00e0y kh\u00f4ng?",
            "Do you want to leave this level?" };
    /**
     * WIN and LOSE end with a space so the caller can append the score straight after them.
     */
    public static String[] WIN = {
            "Chi\u1ebfn th\u1eafng! \u0110i\u1ec3m: ",
            "You win! Score: " };
    public static String[] LOSE = {
            "\u00d4ng gi\u00e0 Noel \u0111\u00e3 g\u1ee5c ng\u00e3. \u0110i\u1ec3m: ",
            "Santa has fallen. Score: " };
    public static String[] HIGH_SCORE = { "\u0110i\u1ec3m cao", "High scores" };
    public static String[] ENTER_NAME = {
            "\u0110i\u1ec3m cao m\u1edbi! Nh\u1eadp t\u00ean c\u1ee7a b\u1ea1n:",
            "New high score! Type your name:" };
    /**
     * The trailing space lets GameScreen append the level number directly.
     */
    public static String[] LEVEL = { "M\u00e0n ", "Level " };
    /**
     * The "\n\n" breaks are kept by StaticObj.splitStrInLine, which wraps each paragraph
     * separately, leaving an empty line between them.
     */
    public static String[] ABOUT = {
            "\u00d4ng gi\u00e0 Noel ra tay d\u1eb9p lo\u1ea1n c\u00e1c b\u0103ng nh\u00f3m du c\u00f4n \u1edf khu ph\u1ed1 13 qua 15 m\u00e0n ch\u01a1i.\n\n"
                    + "Gi\u1eef n\u00fat tr\u00e1i, ph\u1ea3i \u0111\u1ec3 \u0111i, nh\u1ea5n nh\u1ea3y \u0111\u1ec3 nh\u1ea3y, nh\u1ea5n \u0111\u00e1nh \u0111\u1ec3 \u0111\u1ea5m ho\u1eb7c d\u00f9ng v\u0169 kh\u00ed nh\u1eb7t \u0111\u01b0\u1ee3c. Khi n\u0103ng l\u01b0\u1ee3ng \u0111\u1ea7y, nh\u1ea5n tuy\u1ec7t chi\u00eau \u0111\u1ec3 n\u00e9m h\u1ed9p qu\u00e0.",
            "Santa Claus cleans the street gangs out of neighbourhood 13, over 15 levels.\n\n"
                    + "Hold left or right to walk, tap jump to jump, tap fight to punch or to use a weapon you picked up. When your mana is full, tap skill to throw the gift box." };
    public static String[] OTHER_GAMES = {
            "Xem th\u00eam c\u00e1c tr\u00f2 ch\u01a1i kh\u00e1c c\u1ee7a ch\u00fang t\u00f4i tr\u00ean trang c\u1ee7a studio.",
            "Find our other games on the studio's page." };
}
