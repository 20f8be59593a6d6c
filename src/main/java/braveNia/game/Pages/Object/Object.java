package braveNia.game.Pages.Object;

import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * A sprite: its frames, position (x, y is the point the anchor is drawn at), check box (top-left
 * x_check, y_check and size w_check, h_check) and animation counters.
 */
public class Object {
    public double x, y, x_check, y_check, x_save, sp_x;
    public int width, height, w_check, h_check;
    /** 1 right, 2 left. */
    public int huongdichuyen = 1;
    public int index_frame, count_frame, count_delay, max_count_delay, _Sprite, Align, ID;
    public boolean isdraw = true;
    public boolean isAction;
    public Image[] imgObject;

    public Object() {
    }

    public Object(double x, double y) {
        set_position(x, y);
    }

    /** Makes room for n frames; load_frame_image fills them in order. */
    public void create_Number_of_Image(int n) {
        imgObject = new Image[n];
        count_frame = 0;
    }

    /** Loads the next frame. A missing file is printed and leaves the slot empty. */
    public void load_frame_image(String path) {
        try {
            imgObject[count_frame] = Image.createImage(path);
            if (count_frame == 0) {
                width = imgObject[0].getWidth();
                height = imgObject[0].getHeight();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        count_frame++;
    }

    /** Shares frames loaded elsewhere. */
    public void loadImage(Image[] frames) {
        imgObject = frames;
        count_frame = frames.length;
        if (frames.length > 0 && frames[0] != null) {
            width = frames[0].getWidth();
            height = frames[0].getHeight();
        }
    }

    /** Width and height from frame 0, and the check box the same size. */
    public void set_size() {
        width = imgObject[0].getWidth();
        height = imgObject[0].getHeight();
        set_size_check(width, height);
    }

    public void set_size_check(int w, int h) {
        w_check = w;
        h_check = h;
    }

    public void set_position(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void set_position_check(double x, double y) {
        x_check = x;
        y_check = y;
    }

    public void save_position(double x, double y) {
        x_save = x;
    }

    /** Advances the frame every delay + 1 ticks; past the last frame it wraps to from. */
    public void Loop(int delay, int from) {
        count_delay++;
        if (count_delay > delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame >= count_frame) {
                index_frame = from;
            }
        }
    }

    public void drawRegion(Graphics g, int transform, int anchor) {
        if (isdraw && imgObject != null && index_frame < imgObject.length && imgObject[index_frame] != null) {
            Image img = imgObject[index_frame];
            g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, (int) x, (int) y, anchor);
        }
    }

    public void destroy() {
        imgObject = null;
    }
}
