/*
 * Runs one level. initLV sets up the screen and shows the keypad, and each tick moves the keypad's
 * held state and the screen forward unless a dialog is open. Every touch goes to both Control and
 * the keypad. endgame records the result, saves, switches the music and opens a dialog whose
 * single key leads on, while Back opens a dialog to leave or stay.
 */
package braveNia.game.Pages.GamePages;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.MyGamePlay.GameScreen;
import braveNia.game.Pages.MyGamePlay.KeyPad;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

/**
 * Page 5: a level being played, driven by the keypad. The game stands still while a dialog shows.
 */
public class GamePlay extends Page {
    /**
     * The page made last; other code reaches it through getInstance.
     */
    private static GamePlay instance;
    public GameScreen screen = new GameScreen();
    public KeyPad keypad = new KeyPad();

    public GamePlay() {
        instance = this;
        init();
    }

    public static GamePlay getInstance() {
        return instance;
    }

    public void initLV(int level) {
        // Data.level is a short, so the level is cast to it.
        Data.level = (short) level;
        screen.initLv(level);
        keypad.showKeyPad();
    }

    /**
     * The level is over. A won level keeps its best score, opens the next level and is saved. The
     * play music gives way to the menu music, and the message's key leads to HighScore when the
     * score enters the table, else to ChoiceLevel.
     */
    public void endgame(boolean win) {
        final int level = screen.level;
        final double score = screen.score;
        if (win) {
            // Levels count from 1 here, so level 3 keeps its best score in scores[2] and opens
            // level 4 through status_Level[3]; the last level opens nothing.
            Data.scores[level - 1] = Math.max(Data.scores[level - 1], score);
            if (level < Data.maxlevel) {
                Data.status_Level[level] = 1;
            }
            Data.isNewGame = 0;
        }
        Data.save();
        if (GUIManager.isPlaySound) {
            StaticSound.Sou_bg_play.stop();
            StaticSound.Sou_bg_menu.play();
        }
        keypad.hideKeyPad();
        String[] message = win ? StaticMessage.WIN : StaticMessage.LOSE;
        // The score is shown after the message, truncated to a whole number. The final score is
        // captured so the key's action uses this game's value.
        Control.showDlg(message[StaticMessage.langue] + (int) score, null, null,
                new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.AGREE], new Action() {
            public void perform() {
                if (HighScore.isTopScore(score)) {
                    HighScore.new_score = score;
                    // 14 is ChoiceLevel's page id, the page to reach after the high score page.
                    HighScore.state_to_go = 14;
                    GameMain.getInstance().changePage(9, true);
                } else {
                    GameMain.getInstance().changePage(14, true);
                }
            }
        }));
        // Centres the key horizontally; -1 for y puts it at the bottom edge.
        Control.DlgCenterCommand.RegisTouch(GUIManager.WIDTH / 2 - Control.DlgCenterCommand.bgIcon.width / 2, -1, -1, -1, true);
    }

    public void loadImg() {
    }

    public void sizeChanged() {
    }

    public void initCommand() {
    }

    public void update() {
        // While a dialog shows, the level is frozen; the keys are still painted and the dialog
        // still answers touches.
        if (!Control.paintDlg) {
            keypad.holdKeyPad();
            screen.update();
        }
    }

    /** Back asks whether to leave the level: agree returns to the main menu. */
    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        // The check on paintDlg keeps a second Back from rebuilding the dialog while it shows.
        if (keypressed[Key.BACK] && !Control.paintDlg) {
            Control.showDlg(StaticMessage.ASK_TO_OUT_LEVEL[StaticMessage.langue],
                    new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.AGREE], new Action() {
                public void perform() {
                    if (GUIManager.isPlaySound) {
                        StaticSound.Sou_bg_play.stop();
                        StaticSound.Sou_bg_menu.play();
                    }
                    GameMain.getInstance().changePage(2, true);
                }
            }), new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.DO_NOT_AGREE], new Action() {
                public void perform() {
                    // Closing the dialog is enough to resume, since update runs the level again
                    // once paintDlg is false.
                    Control.resetDlg();
                }
            }), null);
            Control.DlgLeftCommand.RegisTouch(-1, -1, -1, -1, true);
            Control.DlgRightCommand.RegisTouch(-3, -1, -1, -1, true);
        }
    }

    public void pointerPressed(int id, int x, int y) {
        Control.pointerPressed(id, x, y);
        // The keypad gets the touch even when a soft key or the dialog took it.
        keypad.pointerPressed(x, y);
    }

    public void pointerDragged(int id, int x, int y) {
        Control.pointerDragged(id, x, y);
        keypad.pointerDragged(x, y);
    }

    public void pointerReleased(int id, int x, int y) {
        Control.pointerReleased(id, x, y);
        keypad.pointerReleased(x, y);
    }

    public void paintBackground(Graphics g) {
        // The map is the background, so the screen and then the keys and dialog draw over it.
        screen.map.paint(g);
    }

    public void paintMain(Graphics g) {
        screen.paint(g);
        Control.paintCommand(g);
    }

    public void destroy() {
        screen.destroy();
    }
}
