/*
 * Loads the key backgrounds and toolbar icons once for every page. Each background keeps two
 * frames, up and pressed. The constants index bgIcon and imgIcon, so they must follow the order of
 * bgNames and iconNames. Pages such as HighScore read these arrays when they build their keys, so
 * loadIconToolBar must run first.
 */
package braveNia.game.Pages.Util;

import braveNia.game.android.Image;

/**
 * The key backgrounds (two frames: up, pressed) and the icons drawn on them.
 */
public class IconToolBar {
    public static final int bgIcon_small = 0;
    public static final int bgIcon_large = 1;

    public static final int PLAY = 0;
    public static final int TUYCHON = 1;
    public static final int FACEBOOK = 2;
    public static final int AGREE = 3;
    public static final int DO_NOT_AGREE = 4;
    public static final int BACK = 5;

    public static braveNia.game.Pages.Object.Object[] bgIcon;
    public static Image[] imgIcon;

    public static void loadIconToolBar() throws java.io.IOException {
        String[] bgNames = { "small", "large" };
        bgIcon = new braveNia.game.Pages.Object.Object[bgNames.length];
        for (int i = 0; i < bgNames.length; i++) {
            bgIcon[i] = new braveNia.game.Pages.Object.Object();
            // A missing background frame is only printed and leaves an empty slot, while a missing
            // icon throws IOException out of this method.
            bgIcon[i].create_Number_of_Image(2);
            bgIcon[i].load_frame_image("/toolbar/bg_" + bgNames[i] + "_0.png");
            bgIcon[i].load_frame_image("/toolbar/bg_" + bgNames[i] + "_1.png");
            bgIcon[i].set_size();
        }
        String[] iconNames = { "play", "tuychon", "facebook", "agree", "do_not_agree", "back" };
        imgIcon = new Image[iconNames.length];
        for (int i = 0; i < iconNames.length; i++) {
            imgIcon[i] = Image.createImage("/toolbar/" + iconNames[i] + ".png");
        }
    }

    /**
     * After this, building a key needs loadIconToolBar to run again.
     */
    public static void destroyIconToolBar() {
        bgIcon = null;
        imgIcon = null;
    }
}
