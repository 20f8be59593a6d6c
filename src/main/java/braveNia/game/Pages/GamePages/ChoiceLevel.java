/*
 * Lays the levels out in rows of five boxes centred on the screen and maps a touch to a box
 * through levelAt. Each box is painted blue when open, or grey with an X when locked, and the
 * focused one gets a yellow frame. Touches go to Control first, so a level is picked only when no
 * soft key took the touch. Starting a level builds the play page first, then tells it the level.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Page 14: levels 1 to Data.maxlevel in a grid, open or locked by Data.status_Level. A first tap
 * focuses a level and a second starts it when it is open.
 */
public class ChoiceLevel extends Page {
    public static final int COLS = 5;
    /** The focused level, counted from 0. */
    public static int indexFocusLv = 0;
    public Image imgBg;
    public int cell, gap, x0, y0;

    public ChoiceLevel() {
        init();
    }

    public void init() {
        super.init();
        int scale = GUIManager.STYLE_SCREEN == 0 ? 1 : 2;
        cell = 50 * scale;
        gap = 14 * scale;
        // Rows are rounded up: 12 levels give 3 rows, the last one holding two.
        int rows = (Data.maxlevel + COLS - 1) / COLS;
        // The grid is COLS boxes with a gap after each, so one gap is added back. On a 480 wide
        // screen with the small layout: 5*64-14 = 306, and x0 = (480-306)/2 = 87.
        x0 = (GUIManager.WIDTH - COLS * (cell + gap) + gap) / 2;
        y0 = (GUIManager.HEIGHT - rows * (cell + gap) + gap) / 2;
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
                GameMain.getInstance().changePage(2, true);
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
    }

    public void update() {
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        if (keypressed[Key.BACK]) {
            GameMain.getInstance().changePage(2, true);
        }
    }

    /** The level (from 0) whose box holds the point, -1 for a gap or outside the grid. */
    public int levelAt(int x, int y) {
        // Example with cell 50 and gap 14: x0+70 gives column 1 with remainder 6, inside the box,
        // while x0+55 gives remainder 55, in the gap. x < x0 is tested because the division
        // truncates toward zero, so x0-10 would also give column 0.
        int col = (x - x0) / (cell + gap);
        int row = (y - y0) / (cell + gap);
        int index = row * COLS + col;
        if (x < x0 || y < y0 || col >= COLS || index >= Data.maxlevel
                || (x - x0) % (cell + gap) >= cell || (y - y0) % (cell + gap) >= cell) {
            return -1;
        }
        return index;
    }

    public void pointerPressed(int id, int x, int y) {
        if (!Control.pointerPressed(id, x, y)) {
            int index = levelAt(x, y);
            if (index != -1) {
                // A tap on another level only moves the focus; a tap on the focused level starts
                // it, and a locked one does nothing.
                if (index != indexFocusLv) {
                    indexFocusLv = index;
                } else if (Data.status_Level[index] == 1) {
                    // changePage puts a new GamePlay in currenPage, so the cast picks it up;
                    // initLV takes the level counted from 1.
                    GameMain.getInstance().changePage(5, true);
                    ((GamePlay) GameMain.getInstance().currenPage).initLV(index + 1);
                    if (GUIManager.isPlaySound) {
                        StaticSound.Sou_bg_menu.stop();
                        StaticSound.Sou_bg_play.play();
                    }
                }
            }
        }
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
        int border = GUIManager.STYLE_SCREEN == 0 ? 3 : 6;
        for (int i = 0; i < Data.maxlevel; i++) {
            int x = x0 + i % COLS * (cell + gap);
            int y = y0 + i / COLS * (cell + gap);
            // The yellow square is drawn first and larger by border on each side, so the level box
            // drawn over it leaves a yellow frame.
            if (i == indexFocusLv) {
                g.setColor(0xffd200);
                g.fillRect(x - border, y - border, cell + 2 * border, cell + 2 * border);
            }
            g.setColor(Data.status_Level[i] == 1 ? 0x2f6fb5 : 0x505050);
            g.fillRect(x, y, cell, cell);
            StaticObj.drawStringBold(g, Data.status_Level[i] == 1 ? "" + (i + 1) : "X", x + cell / 2, y + cell / 2, Graphics.HCENTER | Graphics.VCENTER, 0xffffff, 0x000000);
        }
        Control.paintCommand(g);
    }

    public void destroy() {
        imgBg = null;
    }
}
