package braveNia.game.Core;

import android.graphics.Paint;
import android.graphics.Typeface;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.android.Graphics;

/**
 * Text drawn with Android's Paint. The sizes are static, so a page may change them for all fonts
 * and initSize() puts back the ones of the current layout.
 */
public class RGBFont {
    public static int FONT_MEDIUM;
    public static int FONT_SMALL;

    public Paint paint = new Paint();
    public boolean small;

    public RGBFont(boolean bold, boolean small) {
        this.small = small;
        paint.setAntiAlias(true);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** Sizes of the current layout: doubled on STYLE_SCREEN 1. */
    public static void initSize() {
        FONT_MEDIUM = GUIManager.STYLE_SCREEN == 0 ? 14 : 28;
        FONT_SMALL = GUIManager.STYLE_SCREEN == 0 ? 12 : 24;
    }

    public Paint getPaint() {
        paint.setTextSize(small ? FONT_SMALL : FONT_MEDIUM);
        return paint;
    }

    public int getHeight() {
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        return fm.descent - fm.ascent;
    }

    public int stringWidth(String s) {
        return (int) getPaint().measureText(s);
    }

    public void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
        Paint p = getPaint();
        p.setColor(0xff000000 | color);
        g.drawString(s, x, y, anchor, p);
    }
}
