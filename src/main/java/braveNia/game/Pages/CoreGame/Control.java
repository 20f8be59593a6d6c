package braveNia.game.Pages.CoreGame;

import java.util.Vector;

import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * The keys on screen: the three soft keys, the page's other keys and the dialog with its keys.
 * While the dialog shows, it takes every touch and only its keys answer.
 */
public class Control {
    public static Button centerSoftKey, leftSoftKey, rightSoftKey;
    public static Button DlgLeftCommand, DlgRightCommand, DlgCenterCommand;
    public static Vector<Button> OthersCommand = new Vector<Button>();
    public static boolean paintDlg, paintMenu;
    public static String dlgText;
    /** The dialog's text wrapped to its box, dlgCols tiles of imgPopup_Style_1 wide. */
    public static String[] dlgLines;
    public static int dlgCols;

    public static void showDlg(String text, Button left, Button right, Button centre) {
        dlgText = text;
        int tw = StaticImage.imgPopup_Style_1[0].getWidth();
        dlgCols = Math.max(3, GUIManager.WIDTH * 2 / 3 / tw);
        dlgLines = StaticObj.splitStrInLine(text, (dlgCols - 2) * tw, true);
        DlgLeftCommand = left;
        DlgRightCommand = right;
        DlgCenterCommand = centre;
        paintDlg = true;
    }

    public static void resetDlg() {
        paintDlg = false;
        dlgText = null;
        DlgLeftCommand = null;
        DlgRightCommand = null;
        DlgCenterCommand = null;
    }

    public static void resetOtherCommands() {
        OthersCommand.removeAllElements();
    }

    public static void resetSoftKeys() {
        centerSoftKey = null;
        leftSoftKey = null;
        rightSoftKey = null;
    }

    /** The dialog's keys and, or, the page's keys. */
    private static Vector<Button> keys(boolean dialog, boolean page) {
        Vector<Button> keys = new Vector<Button>();
        if (dialog) {
            keys.addElement(DlgLeftCommand);
            keys.addElement(DlgRightCommand);
            keys.addElement(DlgCenterCommand);
        }
        if (page) {
            keys.addElement(leftSoftKey);
            keys.addElement(rightSoftKey);
            keys.addElement(centerSoftKey);
            keys.addAll(OthersCommand);
        }
        return keys;
    }

    /** The key the pointer holds, whether or not the dialog has opened or closed since. */
    private static Button heldBy(int id) {
        for (Button b : keys(true, true)) {
            if (b != null && b.idTouch == id) {
                return b;
            }
        }
        return null;
    }

    /** True when a key took the touch, and always while the dialog shows. */
    public static boolean pointerPressed(int id, int x, int y) {
        for (Button b : keys(paintDlg, !paintDlg)) {
            if (b != null && b.idTouch == -1 && b.contains(x, y)) {
                b.press(id);
                return true;
            }
        }
        return paintDlg;
    }

    /** A finger that slides off its key lets it go up until it comes back. */
    public static void pointerDragged(int id, int x, int y) {
        Button b = heldBy(id);
        if (b != null) {
            b.bgIcon.isAction = b.contains(x, y);
        }
    }

    /** The key performs its action when the finger is lifted on it. */
    public static void pointerReleased(int id, int x, int y) {
        Button b = heldBy(id);
        if (b != null) {
            b.release(b.contains(x, y));
        }
    }

    public static void paintCommand(Graphics g) {
        paintKeys(g, keys(false, true));
        if (paintDlg) {
            paintDialog(g);
            paintKeys(g, keys(true, false));
        }
    }

    private static void paintKeys(Graphics g, Vector<Button> keys) {
        for (Button b : keys) {
            if (b != null) {
                b.paint(g);
            }
        }
    }

    /** The dialog box, built from the nine pieces of imgPopup_Style_1, with its text centred. */
    public static void paintDialog(Graphics g) {
        Image[] piece = StaticImage.imgPopup_Style_1;
        int tw = piece[0].getWidth();
        int th = piece[0].getHeight();
        int cols = dlgCols;
        String[] lines = dlgLines;
        int lineH = StaticObj.bmf_bold.getHeight();
        int rows = Math.max(3, 2 + (lines.length * lineH + th - 1) / th);
        int x0 = (GUIManager.WIDTH - cols * tw) / 2;
        int y0 = (GUIManager.HEIGHT - rows * th) / 2;
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < cols; i++) {
                int col = i == 0 ? 0 : (i == cols - 1 ? 2 : 1);
                int row = j == 0 ? 0 : (j == rows - 1 ? 2 : 1);
                g.drawImage(piece[row * 3 + col], x0 + i * tw, y0 + j * th, Graphics.LEFT | Graphics.TOP);
            }
        }
        int y = GUIManager.HEIGHT / 2 - lines.length * lineH / 2;
        for (int i = 0; i < lines.length; i++) {
            StaticObj.drawStringBold(g, lines[i], GUIManager.WIDTH / 2, y + i * lineH, Graphics.HCENTER | Graphics.TOP, 0xffffff, 0x000000);
        }
    }
}
