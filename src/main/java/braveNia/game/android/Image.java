package braveNia.game.android;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * J2ME-style image over an Android Bitmap, loaded from the class path.
 */
public class Image {

    public Bitmap bitmap;

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Loads a PNG or JPG such as "/menu/bg_Info.png". Throws IOException when the file is absent
     * or cannot be decoded.
     */
    public static Image createImage(String path) throws IOException {
        InputStream in = Image.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Khong tim thay " + path);
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Khong doc duoc " + path);
            }
            return new Image(bitmap);
        } finally {
            in.close();
        }
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
