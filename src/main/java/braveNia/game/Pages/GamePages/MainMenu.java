/*
 * Draws the menu background and three soft-key buttons and hands touches to Control. The centre
 * button starts play, choosing page 14 or page 4 by Data.isNewGame, the left one opens page 12,
 * and the right one asks the platform to open a web page. Back asks for confirmation before
 * exiting. The buttons live in Control's static slots, so initCommand replaces whatever the
 * previous page had put there.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class MainMenu extends Page {

    public Image imgBg;

    public MainMenu() {
        init();
    }

    public void init() {
        super.init();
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
        // When isNewGame is 0, ChoiceLevel's focused level is reset to the first entry before page
        // 14 opens; any other value opens page 4.
        Control.centerSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_large], IconToolBar.imgIcon[IconToolBar.PLAY], new Action() {
            public void perform() {
                if (Data.isNewGame == 0) {
                    ChoiceLevel.indexFocusLv = 0;
                    GameMain.getInstance().changePage(14, true);
                } else {
                    GameMain.getInstance().changePage(4, true);
                }
            }
        });
        // The button sits 86 px right of centre, less half its icon width, at y 100. Both numbers
        // double in style 1. With WIDTH 240 and a 60 px icon, x is 176.
        if (GUIManager.STYLE_SCREEN == 0) {
            Control.centerSoftKey.RegisTouch(GUIManager.WIDTH / 2 + 86 - Control.centerSoftKey.bgIcon.width / 2, 100, -1, -1, true);
        } else {
            Control.centerSoftKey.RegisTouch(GUIManager.WIDTH / 2 + 172 - Control.centerSoftKey.bgIcon.width / 2, 200, -1, -1, true);
        }

        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.TUYCHON], new Action() {
            public void perform() {
                GameMain.getInstance().changePage(12, true);
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);

        Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.FACEBOOK], new Action() {
            public void perform() {
                StaticObj.PrintOut("FB");
                try {
                    // The flag is raised before the call. A failing request is only printed, and
                    // the flag stays set.
                    GUIManager.isplatformRequest = true;
                    GMidlet.getInstance().platformRequest("https://m.facebook.com/studio.example");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The right key sits beside the left key: at the left icon's width plus a 10 px gap, or 20
        // px in style 1.
        if (GUIManager.STYLE_SCREEN == 0) {
            Control.rightSoftKey.RegisTouch(Control.leftSoftKey.bgIcon.width + 5 + 5, -1, -1, -1, true);
        } else {
            Control.rightSoftKey.RegisTouch(Control.leftSoftKey.bgIcon.width + 10 + 10, -1, -1, -1, true);
        }
    }

    public void update() {
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        if (keypressed[Key.BACK]) {
            // The dialog opens only when no dialog or menu is already painted, so repeated Back
            // presses do not stack dialogs.
            if (!Control.paintDlg && !Control.paintMenu) {
                Control.showDlg(StaticMessage.ASK_TO_OUT_GAME[StaticMessage.langue],
                        new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
                        IconToolBar.imgIcon[IconToolBar.AGREE], new Action() {
                    public void perform() {
                        Control.resetDlg();
                        // Yes clears the dialog before exiting; No at 214 only clears it.
                        GMidlet.getInstance().exit();
                    }
                }), new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small],
                        IconToolBar.imgIcon[IconToolBar.DO_NOT_AGREE],
                        new Action() {
                    public void perform() {
                        Control.resetDlg();
                    }
                }), null);
                Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1, true);
                Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1, true);
            }
            // The global flag is cleared even when no dialog opens, so one press is handled only
            // once.
            Key.keyPressed[Key.BACK] = false;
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
        // Only the buttons are painted here; the image comes from paintBackground.
        Control.paintCommand(g);
    }

    public void destroy() {
        imgBg = null;
    }
}
