package braveNia.game.Pages.Util;

import java.io.IOException;
import java.util.Vector;

import braveNia.game.Core.RGBFont;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Shared helpers: the bold font, text wrapping and drawing, text images and collision tests.
 */
public class StaticObj {
    public static RGBFont bmf_bold = new RGBFont(true, false);
    /** How far a key with a press offset moves while pressed. */
    public static int dx_touch = 2;
    public static int dy_touch = 2;

    public static void PrintOut(String s) {
        System.out.println(s);
    }

    /** The text image of the current language: /text/langue/key.png. */
    public static Image loadImgText(String key) throws IOException {
        return Image.createImage("/text/" + StaticMessage.langue + "/" + key + ".png");
    }

    /**
     * Wraps s into lines no wider than width in bmf_bold, keeping its "\n" breaks. byWord breaks
     * at the last space that fits; otherwise at the last character that fits.
     */
    public static String[] splitStrInLine(String s, int width, boolean byWord) {
        Vector<String> lines = new Vector<String>();
        for (String para : s.split("\n", -1)) {
            String rest = para;
            while (bmf_bold.stringWidth(rest) > width) {
                int end = 1;
                while (end < rest.length() && bmf_bold.stringWidth(rest.substring(0, end + 1)) <= width) {
                    end++;
                }
                int space = rest.lastIndexOf(' ', end);
                if (byWord && space > 0) {
                    end = space;
                }
                lines.addElement(rest.substring(0, end));
                rest = rest.substring(end).trim();
            }
            lines.addElement(rest);
        }
        return lines.toArray(new String[0]);
    }

    /** Draws s in bmf_bold; borderColor -1 draws no border. */
    public static void drawStringBold(Graphics g, String s, int x, int y, int anchor, int color, int borderColor) {
        if (borderColor != -1) {
            bmf_bold.drawString(g, s, x - 1, y, anchor, borderColor);
            bmf_bold.drawString(g, s, x + 1, y, anchor, borderColor);
            bmf_bold.drawString(g, s, x, y - 1, anchor, borderColor);
            bmf_bold.drawString(g, s, x, y + 1, anchor, borderColor);
        }
        bmf_bold.drawString(g, s, x, y, anchor, color);
    }

    /** Whether two rectangles, each given by its top-left corner and size, overlap. */
    public static boolean isColLeftTop(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    /** Whether the check boxes of a and b overlap. */
    public static boolean CheckVaCham(braveNia.game.Pages.Object.Object a, braveNia.game.Pages.Object.Object b) {
        return isColLeftTop((int) a.x_check, (int) a.y_check, a.w_check, a.h_check, (int) b.x_check, (int) b.y_check, b.w_check, b.h_check);
    }
}
