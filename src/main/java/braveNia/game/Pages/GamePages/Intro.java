/*
 * Shows the opening letter as text that scrolls upward through a strip near the bottom of the
 * screen, then starts the first level. init picks the text by StaticMessage.langue, sizes the
 * strip from the screen style and wraps the text into lines. paintMain both draws the visible
 * lines and advances the scroll, so the scroll speed follows the paint rate. The update and input
 * hooks do nothing here.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Intro extends Page {

    /**
     * Both texts are built in init; str holds the one chosen by language and sPart its lines
     * wrapped to inW.
     */
    public String strVN;
    public String strEN;
    public String str;
    public String[] sPart = null;
    public Image imgBg;

    /**
     * curT is the y of the first line and shrinks each paint until the last line has passed above
     * inY; inX, inY, inW and inH describe the strip where lines may appear.
     */
    public int curT;
    public int inX = 0;
    public int inY = 0;
    public int inW;
    public int inH;

    public Intro() {
        init();
    }

    public void init() {
        super.init();

        strVN = "G\u1eedi \u00f4ng gi\u00e0 Noel! \n\n"
                + "   Ch\u00fang ch\u00e1u l\u00e0 nh\u1eefng \u0111\u1ee9a tr\u1ebb m\u1ed3 c\u00f4i s\u1ed1ng t\u1ea1i khu ph\u1ed1 13. G\u1ea7n \u0111\u00e2y khu ph\u1ed1 b\u1ecdn ch\u00e1u \u1edf xu\u1ea5t hi\u1ec7n r\u1ea5t nhi\u1ec1u b\u0103ng nh\u00f3m du c\u00f4n.Ch\u00fang \u0111\u00e1nh \u0111\u1eadp, b\u1eaft b\u1ecdn ch\u00e1u ph\u1ea3i m\u00f3c t\u00fai, gi\u1eadt \u0111\u1ed3 ,b\u00e1n ma t\u00fay \u0111\u1ec3 ki\u1ebfm ti\u1ec1n cho ch\u00fang.B\u1ecdn ch\u00e1u ho\u00e0n to\u00e0n kh\u00f4ng mu\u1ed1n l\u00e0m nh\u1eefng vi\u1ec7c n\u00e0y. \n\n"
                + "   Xin \u00f4ng h\u00e3y mang l\u1ea1i s\u1ef1 b\u00ecnh y\u00ean cho khu ph\u1ed1 c\u1ee7a b\u1ecdn ch\u00e1u nh\u01b0 ng\u00e0y x\u01b0a .";
        strEN = "Dear Santa Claus! \n\n"
                + "   We are orphans living in neighborhood 13. Recently our neighborhood appear many gang thug.We are beaten, arrested and forced to do pickpocket , robbery, selling drugs to make money for them .We absolutely do not want to do these things. \n\n"
                + "   Would you please bring peace to the streets?";
        // Any langue value other than 0 gives strEN.
        if (StaticMessage.langue == 0) {
            str = strVN;
        } else {
            str = strEN;
        }
        // Style 1 doubles every style 0 value. With HEIGHT 320 in style 0, curT is 310, inY 265
        // and inH 55, so the text starts 45 px into a strip that ends at the bottom edge.
        curT = GUIManager.HEIGHT - (GUIManager.STYLE_SCREEN == 0 ? 10 : 20);
        inX = GUIManager.STYLE_SCREEN == 0 ? 30 : 60;

        inY = GUIManager.HEIGHT - (GUIManager.STYLE_SCREEN == 0 ? 55 : 110);
        // Equal margins on both sides: WIDTH 240 in style 0 gives inW 180, the width the text is
        // wrapped to.
        inW = GUIManager.WIDTH - inX * 2;
        inH = GUIManager.STYLE_SCREEN == 0 ? 55 : 110;

        sPart = StaticObj.splitStrInLine(str, inW, true);
    }

    public void loadImg() {
        try {
            imgBg = Image.createImage("/background/intro.jpg");
        } catch (Exception e) {
        }
    }

    public void sizeChanged() {
    }

    public void initCommand() {
    }

    public void update() {
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
    }

    public void pointerPressed(int id, int x, int y) {
    }

    public void pointerReleased(int id, int x, int y) {
    }

    public void pointerDragged(int id, int x, int y) {
    }

    public void paintBackground(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GUIManager.WIDTH, GUIManager.HEIGHT);
        g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void paintMain(Graphics g) {
        int _y_ = curT;
        for (int i = 0; i < sPart.length; i++) {
            // A line is drawn only when its top lies strictly inside the strip with room for a
            // full bold line below it; with a 12 px font and inY 265 that is y 266 to 307.
            if (_y_ > inY && _y_ < inY + inH - StaticObj.bmf_bold.getHeight()) {
                StaticObj.drawStringBold(g, sPart[i], inX, _y_, 0, 0x333366, -1);
            }
            // Hidden lines still advance y, so after the loop _y_ is curT plus the height of every
            // line.
            _y_ += StaticObj.bmf_bold.getHeight();
        }
        // once the whole text has scrolled past the top, start the first level
        if (_y_ < inY) {
            // This runs from paint once the last line is above the strip. The page 5 instance is
            // cast to GamePlay, so changePage must have installed it before initLV(1) is called.
            Data.isNewGame = 1;
            GameMain.getInstance().changePage(5, true);
            ((GamePlay) GameMain.getInstance().currenPage).initLV(1);
            if (GUIManager.isPlaySound) {
                StaticSound.Sou_bg_menu.stop();
                StaticSound.Sou_bg_play.play();
            }
        } else {
            // The scroll moves 1 px per paint in style 0 and 2 px in style 1.
            curT -= GUIManager.STYLE_SCREEN == 0 ? 1 : 2;
        }
    }

    public void destroy() {
        imgBg = null;
    }
}
