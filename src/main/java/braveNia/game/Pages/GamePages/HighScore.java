/*
 * Shows the high score table kept in Data.top_scores and Data.top_names, best first, or, while
 * new_score is 0 or more, a name entry screen for a score about to join it. The caller sets
 * new_score before building the page: the constructor then raises the soft keyboard and
 * initCommand adds the agree key. Typed characters build name until saveName inserts it with
 * addScore, saves Data and calls back. back clears new_score and changes to page state_to_go, and
 * destroy hides the keyboard again.
 */
package braveNia.game.Pages.GamePages;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * Page 9: the high score table, best first. When a level's score enters the table (new_score),
 * the page first takes the player's name; its agree key saves it and goes on to state_to_go.
 */
public class HighScore extends Page {
    public static final int MAX_NAME = 12;
    /** The page Back returns to. */
    public static int state_to_go = 12;
    /** A score waiting for its name, -1 when none. */
    public static double new_score = -1;
    public String name = "";
    public Image imgBg;

    public HighScore() {
        init();
        if (new_score >= 0) {
            showKeyboard(true);
        }
    }

    /** Whether the score beats the lowest row of the table. */
    public static boolean isTopScore(double score) {
        // Strictly greater, so a score equal to the lowest row does not enter the table.
        return score > Data.top_scores[Data.numTop - 1];
    }

    /** Puts the row in its place, best first; the lowest row drops out. */
    public static void addScore(String name, double score) {
        // Walks up from the lowest row, moving each lower score down one place until the row above
        // is not lower. With rows 500, 400, 300, 200, 100 and score 350, the 200 and 300 move
        // down, 350 lands at index 2, and the 100 is overwritten. Equal scores stop the walk, so a
        // new score goes below existing ties; beating every row ends at index 0.
        int i = Data.numTop - 1;
        for (; i > 0 && Data.top_scores[i - 1] < score; i--) {
            Data.top_scores[i] = Data.top_scores[i - 1];
            Data.top_names[i] = Data.top_names[i - 1];
        }
        Data.top_scores[i] = score;
        Data.top_names[i] = name;
    }

    public void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) GameMain.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // SHOW_FORCED keeps the keyboard up until destroy hides it through the window token.
            imm.showSoftInput(GameMain.getInstance(), InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(GameMain.getInstance().getWindowToken(), 0);
        }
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
                back();
            }
        });
        // Back is registered whether or not a name is being typed, so the table can always be
        // left.
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1, true);
        if (new_score >= 0) {
            Control.rightSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.AGREE], new Action() {
                public void perform() {
                    saveName();
                }
            });
            Control.rightSoftKey.RegisTouch(-3, -1, -1, -1, true);
        }
    }

    /** An empty name is not saved: the page keeps asking. */
    public void saveName() {
        // Trimming first means a name of spaces only counts as empty; the stored name is the
        // trimmed one.
        if (name.trim().length() > 0) {
            addScore(name.trim(), new_score);
            Data.save();
            back();
        }
    }

    public void back() {
        // Clearing new_score here also drops a pending score when Back is used before saving.
        new_score = -1;
        GameMain.getInstance().changePage(state_to_go, true);
    }

    public void update() {
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        if (keypressed[Key.BACK]) {
            back();
        } else if (new_score >= 0) {
            // Code 8 deletes the last character; codes from 32 up are appended while the name is
            // shorter than MAX_NAME, and other codes below 32 are ignored.
            if (currentAscii == 8 && name.length() > 0) {
                name = name.substring(0, name.length() - 1);
            } else if (currentAscii >= 32 && name.length() < MAX_NAME) {
                name += (char) currentAscii;
            }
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
        int lineH = StaticObj.bmf_bold.getHeight();
        int cx = GUIManager.WIDTH / 2;
        if (new_score >= 0) {
            StaticObj.drawStringBold(g, StaticMessage.ENTER_NAME[StaticMessage.langue], cx, GUIManager.HEIGHT / 2 - lineH, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0x000000);
            // The trailing underscore acts as the typing cursor.
            StaticObj.drawStringBold(g, name + "_", cx, GUIManager.HEIGHT / 2 + lineH / 2, Graphics.HCENTER | Graphics.TOP, 0xffd200, 0x000000);
        } else {
            // Centres a block of numTop + 2 lines: the title, a blank line, then the rows. With
            // HEIGHT 480, lineH 20 and numTop 5, y is 170 and the rows sit at 210 to 290.
            int y = (GUIManager.HEIGHT - (Data.numTop + 2) * lineH) / 2;
            StaticObj.drawStringBold(g, StaticMessage.HIGH_SCORE[StaticMessage.langue], cx, y, Graphics.HCENTER | Graphics.TOP, 0xffd200, 0x000000);
            for (int i = 0; i < Data.numTop; i++) {
                int yRow = y + (i + 2) * lineH;
                // An empty slot shows "---" instead of a blank name.
                String rowName = Data.top_names[i].length() > 0 ? Data.top_names[i] : "---";
                // Names are left-aligned at a quarter of the width and scores right-aligned at
                // three quarters; the cast to long drops any fraction of the score.
                StaticObj.drawStringBold(g, (i + 1) + ". " + rowName, cx - cx / 2, yRow, Graphics.LEFT | Graphics.TOP, 0xffffff, 0x000000);
                StaticObj.drawStringBold(g, "" + (long) Data.top_scores[i], cx + cx / 2, yRow, Graphics.RIGHT | Graphics.TOP, 0xffffff, 0x000000);
            }
        }
        Control.paintCommand(g);
    }

    public void destroy() {
        showKeyboard(false);
        imgBg = null;
    }
}
