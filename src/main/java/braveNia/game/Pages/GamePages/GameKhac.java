/*
 * Shows the other games text in small RGBFont type over a plain dark blue fill, wrapped to the
 * screen width less a margin on each side. The left key and Back both go through back, which
 * restores the font sizes and the menu music before opening page 12. The right key asks the
 * platform to open an address in the browser.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

/**
 * Page 6: the studio's other games. Option stops the menu music and may set RGBFont's sizes before
 * it; Back puts both back and returns to the options (page 12). The right key opens the studio's
 * page.
 */
public class GameKhac extends Page {
    /**
     * Not bold and small, so its size follows RGBFont.FONT_SMALL at the time of drawing.
     */
    public RGBFont font = new RGBFont(false, true);
    /** Wrapped at the first paint, once Option has set the sizes. */
    public String[] sPart;

    public GameKhac() {
        init();
    }

    public void loadImg() {
    }

    public void sizeChanged() {
    }

    public void initCommand() {
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.BACK], new Action() {
            public void perform() {
                back();
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
        Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.FACEBOOK], new Action() {
            public void perform() {
                try {
                    // The flag is raised before the request, and a failure to open the browser is
                    // printed rather than stopping the game.
                    GUIManager.isplatformRequest = true;
                    GMidlet.getInstance().platformRequest("https://m.facebook.com/studio.example");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // -3 and -1 put this key at the bottom right, opposite the Back key.
        Control.rightSoftKey.RegisTouch(-3, -1, -1, -1, true);
    }

    public void back() {
        // Sizes go back to those of the current layout before leaving, so the next page draws with
        // them.
        RGBFont.initSize();
        if (GUIManager.isPlaySound) {
            StaticSound.Sou_bg_menu.play();
        }
        GameMain.getInstance().changePage(12, true);
    }

    public void update() {
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        if (keypressed[Key.BACK]) {
            back();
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
        g.setColor(0x102040);
        g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
    }

    public void paintMain(Graphics g) {
        int margin = GUIManager.STYLE_SCREEN == 0 ? 30 : 60;
        if (sPart == null) {
            sPart = StaticObj.splitStrInLine(StaticMessage.OTHER_GAMES[StaticMessage.langue], GUIManager.WIDTH - 2 * margin, true);
        }
        for (int i = 0; i < sPart.length; i++) {
            // Lines are one font height apart, starting a margin in from the top left, with anchor
            // 0.
            font.drawString(g, sPart[i], margin, margin + i * font.getHeight(), 0, 0xffffff);
        }
        Control.paintCommand(g);
    }

    public void destroy() {
    }
}
