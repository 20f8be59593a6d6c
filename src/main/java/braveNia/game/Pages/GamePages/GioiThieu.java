/*
 * Wraps the about text once at construction to the screen width less a margin on each side, then
 * paints those lines in bold over a background image on every frame. The left key and Back both
 * open page 12.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Page 3: the game's text in the player's language, wrapped to the screen. Back returns to the
 * options (page 12).
 */
public class GioiThieu extends Page {
    public String[] sPart;
    public Image imgBg;
    public int margin;

    public GioiThieu() {
        init();
    }

    public void init() {
        super.init();
        // The margin doubles on the large layout: 30 px, or 60.
        margin = GUIManager.STYLE_SCREEN == 0 ? 30 : 60;
        // sizeChanged does nothing, so these lines keep the width of the size seen at
        // construction.
        sPart = StaticObj.splitStrInLine(StaticMessage.ABOUT[StaticMessage.langue], GUIManager.WIDTH - 2 * margin, true);
    }

    public void loadImg() {
        try {
            imgBg = Image.createImage("/background/mainmenu.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sizeChanged() {
    }

    public void initCommand() {
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.BACK], new Action() {
            public void perform() {
                GameMain.getInstance().changePage(12, true);
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
    }

    public void update() {
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        if (keypressed[Key.BACK]) {
            GameMain.getInstance().changePage(12, true);
        }
    }

    public void pointerPressed(int id, int x, int y) {
        Control.pointerPressed(id, x, y);
    }

    public void pointerDragged(int id, int x, int y) {
        Control.pointerDragged(id, x, y);
    }

    public void pointerReleased(int id, int x, int y) {
        Control.pointerReleased(id, x, y);
    }

    public void paintBackground(Graphics g) {
        g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void paintMain(Graphics g) {
        for (int i = 0; i < sPart.length; i++) {
            // Each line sits one bold font height below the last, starting a margin in from the
            // top left.
            StaticObj.drawStringBold(g, sPart[i], margin, margin + i * StaticObj.bmf_bold.getHeight(), 0, 0xffffff, 0x000000);
        }
        Control.paintCommand(g);
    }

    public void destroy() {
        // Dropping the image lets it be freed once the page is left.
        imgBg = null;
    }
}
