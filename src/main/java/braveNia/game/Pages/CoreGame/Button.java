package braveNia.game.Pages.CoreGame;

import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * A touch key: bgIcon's frame with the icon centred on it, inside the touch area set by
 * RegisTouch. A press sets bgIcon.isAction and remembers its pointer; the release clears it and
 * performs the action.
 */
public class Button {
    public braveNia.game.Pages.Object.Object bgIcon;
    public Image icon;
    public Action action;
    public boolean isLoop;
    public int x, y, w, h;
    public int dx_nutlun, dy_nutlun;
    /** The pointer holding the key, -1 when it is up. */
    public int idTouch = -1;

    public Button(braveNia.game.Pages.Object.Object bgIcon, Image icon, Action action) {
        this.bgIcon = bgIcon;
        this.icon = icon;
        this.action = action;
    }

    /**
     * -1 for w or h takes bgIcon's size. x -1 puts the key at the left edge and -3 at the right
     * edge; y -1 puts it at the bottom edge, each with a margin of 5 px (10 on STYLE_SCREEN 1).
     */
    public void RegisTouch(int x, int y, int w, int h) {
        int margin = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
        this.w = w == -1 ? bgIcon.width : w;
        this.h = h == -1 ? bgIcon.height : h;
        this.x = x == -1 ? margin : x == -3 ? GUIManager.WIDTH - margin - this.w : x;
        this.y = y == -1 ? GUIManager.HEIGHT - margin - this.h : y;
    }

    /** As RegisTouch(x, y, w, h); nutlun also gives the key the usual press offset. */
    public void RegisTouch(int x, int y, int w, int h, boolean nutlun) {
        RegisTouch(x, y, w, h);
        if (nutlun) {
            caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
        }
    }

    /** How far the key moves while pressed. */
    public void caidat_nutlun(int dx, int dy) {
        dx_nutlun = dx;
        dy_nutlun = dy;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    public void press(int id) {
        idTouch = id;
        bgIcon.isAction = true;
    }

    /** Lets the key go; the action runs only when perform is true. */
    public void release(boolean perform) {
        idTouch = -1;
        bgIcon.isAction = false;
        if (perform && action != null) {
            action.perform();
        }
    }

    public void paint(Graphics g) {
        boolean pressed = idTouch != -1;
        int cx = x + w / 2 + (pressed ? dx_nutlun : 0);
        int cy = y + h / 2 + (pressed ? dy_nutlun : 0);
        int frame = isLoop ? bgIcon.index_frame : (pressed && bgIcon.count_frame > 1 ? 1 : 0);
        if (bgIcon.imgObject != null) {
            g.drawImage(bgIcon.imgObject[frame], cx, cy, Graphics.HCENTER | Graphics.VCENTER);
        }
        g.drawImage(icon, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
    }
}
