/*
 * Checks the drawing layer and two StaticObj helpers on GameHost's Robolectric screen: region
 * drawing with mirroring and anchors, the IOException for an absent image, line wrapping, and
 * rectangle overlap where edges that only touch do not count.
 */
package braveNia.game;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/** The J2ME-style layer the pages draw through, and the shared helpers they lean on. */
public class EngineTest extends GameHost {

    @Test
    public void drawRegionMirrorsTheRegionAndKeepsTheAnchor() {
        // The 4x2 source is red in columns 0-1 and blue in columns 2-3, so each assert shows which
        // source column landed where.
        Bitmap src = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        src.eraseColor(0xffff0000);
        for (int y = 0; y < 2; y++) {
            src.setPixel(2, y, 0xff0000ff);
            src.setPixel(3, y, 0xff0000ff);
        }
        Bitmap dst = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Graphics g = new Graphics(new Canvas(dst));
        // HCENTER|BOTTOM puts the 4x2 box at left 5-2=3, top 2-2=0; mirrored, source column 3
        // (blue) lands on column 3 and source column 0 (red) on column 6.
        g.drawRegion(new Image(src), 0, 0, 4, 2, Graphics.TRANS_MIRROR, 5, 2, Graphics.HCENTER | Graphics.BOTTOM);
        assertEquals(0xff0000ff, dst.getPixel(3, 0));
        assertEquals(0xffff0000, dst.getPixel(6, 1));
        // Only the blue columns 2-3 are drawn, at 0..1; column 2 stays transparent because the
        // clip keeps the rest of the bitmap off the canvas.
        g.drawRegion(new Image(src), 2, 0, 2, 2, Graphics.TRANS_NONE, 0, 8, Graphics.LEFT | Graphics.TOP);
        assertEquals(0xff0000ff, dst.getPixel(0, 8));
        assertEquals(0, dst.getPixel(2, 8));
    }

    @Test(expected = IOException.class)
    public void aMissingImageThrows() throws IOException {
        Image.createImage("/menu/none.png");
    }

    @Test
    public void textWrapsAtWordsAndKeepsItsBreaks() {
        // An empty line between two breaks is kept as an empty string.
        assertArrayEquals(new String[] { "ab", "", "cd ef" }, StaticObj.splitStrInLine("ab\n\ncd ef", 1000, true));
        int width = StaticObj.bmf_bold.stringWidth("cd e");
        // Room for "cd e" but not "cd ef" makes the break fall at the space, not inside the word.
        assertArrayEquals(new String[] { "cd", "ef" }, StaticObj.splitStrInLine("cd ef", width, true));
    }

    @Test
    public void rectanglesThatOnlyTouchDoNotCollide() {
        // The first box spans 0..10, so a box starting at 10 only touches it.
        assertFalse(StaticObj.isColLeftTop(0, 0, 10, 10, 10, 0, 5, 5));
        assertFalse(StaticObj.isColLeftTop(0, 0, 10, 10, 0, 10, 5, 5));
        assertTrue(StaticObj.isColLeftTop(0, 0, 10, 10, 9, 9, 5, 5));
    }
}
