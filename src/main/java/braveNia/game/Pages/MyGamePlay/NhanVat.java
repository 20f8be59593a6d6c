package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.android.Graphics;

/**
 * A fighter: its health, attack, mana, reach and the hit effects shown on it. Frames face right;
 * facing left (huongdichuyen 2) draws them mirrored.
 */
public abstract class NhanVat extends braveNia.game.Pages.Object.Object {
    public int HP, MAX_HP, ATK, MANA, MAX_MANA;
    public int phamViGaySatThuong;
    public int Frame_Start, Frame_End, step;
    public double a_y, sp_y;
    /** Set once the fighter's death has played out. */
    public boolean isEnd;
    public Vector<braveNia.game.Pages.Object.Object> HieuUngTrungDon;
    public double xHieuUngTrungDon, yHieuUngTrungDon;

    public abstract void update();

    public void paint(Graphics g) {
        drawRegion(g, huongdichuyen == 1 ? Graphics.TRANS_NONE : Graphics.TRANS_MIRROR, Graphics.HCENTER | Graphics.BOTTOM);
    }

    @Override
    public void destroy() {
        HieuUngTrungDon = null;
        super.destroy();
    }
}
