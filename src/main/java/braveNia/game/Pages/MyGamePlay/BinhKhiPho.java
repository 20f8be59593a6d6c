/*
 * Holds three static int lookup tables, filled once in the static block. Indices 0 to 15 map to
 * themselves and most later indices to -1. CONNHIKHUC and CONDAO hold identical values, and TIEU
 * is one entry shorter.
 */
package braveNia.game.Pages.MyGamePlay;

public class BinhKhiPho {
    public static int[] CONNHIKHUC;
    public static int[] CONDAO;
    public static int[] TIEU;
    
    static {
        CONNHIKHUC = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 19, -1, -1, -1, 16, 17, 18 };
        CONDAO = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 19, -1, -1, -1, 16, 17, 18 };
        TIEU = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 18, -1, -1, -1, 16, 17 };
    }
}
