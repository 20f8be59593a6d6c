package braveNia.game.android;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * J2ME-style drawing over an Android Canvas. Anchors combine a horizontal and a vertical part;
 * 0 means TOP | LEFT.
 */
public class Graphics {
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;

    /** drawRegion transforms: 0 draws the region as it is, 2 mirrors it left-right. */
    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR = 2;

    public Canvas canvas;
    public Paint paint = new Paint();

    public Graphics(Canvas canvas) {
        this.canvas = canvas;
        paint.setAntiAlias(true);
    }

    /** Left edge of a box of width w placed at x with the given anchor. */
    public static int anchorX(int x, int w, int anchor) {
        if ((anchor & HCENTER) != 0) {
            return x - w / 2;
        }
        if ((anchor & RIGHT) != 0) {
            return x - w;
        }
        return x;
    }

    /** Top edge of a box of height h placed at y with the given anchor. */
    public static int anchorY(int y, int h, int anchor) {
        if ((anchor & VCENTER) != 0) {
            return y - h / 2;
        }
        if ((anchor & BOTTOM) != 0) {
            return y - h;
        }
        return y;
    }

    public void setColor(int rgb) {
        paint.setColor(0xff000000 | rgb);
    }

    public void fillRect(int x, int y, int w, int h) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        if (img != null) {
            canvas.drawBitmap(img.bitmap, anchorX(x, img.getWidth(), anchor), anchorY(y, img.getHeight(), anchor), null);
        }
    }

    public void drawRegion(Image img, int xSrc, int ySrc, int w, int h, int transform, int xDest, int yDest, int anchor) {
        if (img == null || w <= 0 || h <= 0) {
            return;
        }
        int left = anchorX(xDest, w, anchor);
        int top = anchorY(yDest, h, anchor);
        canvas.save();
        canvas.clipRect(left, top, left + w, top + h);
        if (transform == TRANS_MIRROR) {
            Matrix m = new Matrix();
            m.setScale(-1, 1);
            m.postTranslate(left + w + xSrc, top - ySrc);
            canvas.drawBitmap(img.bitmap, m, null);
        } else {
            canvas.drawBitmap(img.bitmap, left - xSrc, top - ySrc, null);
        }
        canvas.restore();
    }

    public void translate(int x, int y) {
        canvas.translate(x, y);
    }

    /**
     * Draws text with the given paint (its size and weight); y is the top of the line unless the
     * anchor says otherwise.
     */
    public void drawString(String s, int x, int y, int anchor, Paint textPaint) {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        int h = fm.descent - fm.ascent;
        int left = anchorX(x, (int) textPaint.measureText(s), anchor);
        int top = anchorY(y, h, anchor);
        canvas.drawText(s, left, top - fm.ascent, textPaint);
    }
}
