package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticMessage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * A level: its map, Santa, the enemies, the weapon items they leave and the level's score.
 */
public class GameScreen {
    public Map map;
    public Santa santa;
    public Vector<Enemy> quaivat = new Vector<Enemy>();
    public Vector<braveNia.game.Pages.Object.Object> items = new Vector<braveNia.game.Pages.Object.Object>();
    /** The ground line: where feet stand. */
    public int y_matdat;
    public int level;
    public double score;
    /** While true the enemies stand still (Santa charges the gift box). */
    public boolean isFreeze;

    /**
     * Builds the level: its frames and map, Santa on the ground line, one enemy of each common
     * kind whose frames the level loads, and Boss_1 on every third level.
     */
    public void initLv(int lv) {
        level = lv;
        int scale = GUIManager.STYLE_SCREEN == 0 ? 1 : 2;
        StaticImage.loadImgCharactorInGamePlay(lv);
        map = new Map();
        map.initLv(lv);
        map.setSize(GUIManager.WIDTH, map.height);
        y_matdat = GUIManager.HEIGHT - 70 * scale;
        santa = new Santa();
        santa.initInfo(Data.hpLimit, Data.damgeWeapon, Data.damgePunch, Data.damgeSkill);
        santa.initMatDat(y_matdat);
        santa.set_position(60 * scale, y_matdat);
        Image[][] kinds = { StaticImage.imgEnemy_1, StaticImage.imgEnemy_2, StaticImage.imgEnemy_3, StaticImage.imgEnemy_4, StaticImage.imgEnemy_5 };
        for (int id = 1; id <= kinds.length; id++) {
            if (kinds[id - 1][0] != null) {
                addEnemy(new Enemy(id), GUIManager.WIDTH - 40 * scale * id);
            }
        }
        if (lv % 3 == 0) {
            addEnemy(new Boss_1(), GUIManager.WIDTH - 60 * scale);
        }
    }

    private void addEnemy(Enemy e, int x) {
        e.initLv(level);
        e.set_position(x, y_matdat);
        e.init_Again_Position_Check();
        quaivat.addElement(e);
    }

    public void CaiDat_Freeze(boolean freeze) {
        isFreeze = freeze;
    }

    public void update() {
        santa.update();
        for (int i = 0; i < quaivat.size(); i++) {
            Enemy e = quaivat.elementAt(i);
            if (!isFreeze) {
                e.update();
            }
            if (e.isEnd) {
                quaivat.removeElementAt(i--);
                Data.money += e.goldBonus;
                score += e.scoreBonus;
                items.addElement(itemOf(e));
            }
        }
        for (int i = 0; i < items.size(); i++) {
            if (StaticObj.CheckVaCham(santa, items.elementAt(i))) {
                santa.CamVuKhi(items.elementAt(i).ID);
                items.removeElementAt(i--);
            }
        }
        if (quaivat.size() == 0 && !santa.isEnd) {
            GamePlay.getInstance().endgame(true);
        }
    }

    /**
     * The weapon a killed enemy leaves where it fell, fixed by its ID: 1 and 4 the nunchaku, 2 and
     * 5 the star, 3 and the boss (6) the knife.
     */
    public braveNia.game.Pages.Object.Object itemOf(Enemy e) {
        int id = (e.ID - 1) % 3 + 1;
        Image[] img = { StaticImage.imgItemConNhiKhuc, StaticImage.imgItemPhiTieu, StaticImage.imgItemDao };
        braveNia.game.Pages.Object.Object item = new braveNia.game.Pages.Object.Object(e.x, y_matdat);
        item.loadImage(new Image[] { img[id - 1] });
        item.set_size();
        item.set_position_check(item.x - item.w_check / 2, item.y - item.h_check);
        item.ID = id;
        return item;
    }

    public void paint(Graphics g) {
        for (int i = 0; i < items.size(); i++) {
            items.elementAt(i).drawRegion(g, Graphics.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM);
        }
        for (int i = 0; i < quaivat.size(); i++) {
            quaivat.elementAt(i).paint(g);
        }
        santa.paint(g);
        paintInfo(g);
    }

    /** Santa's HP and mana bars, the level and its score, and the enemies' panels. */
    public void paintInfo(Graphics g) {
        int scale = GUIManager.STYLE_SCREEN == 0 ? 1 : 2;
        int w = 100 * scale;
        int h = 6 * scale;
        g.setColor(0x7c7c7c);
        g.fillRect(10 * scale, 10 * scale, w, h);
        g.fillRect(10 * scale, 20 * scale, w, h);
        g.setColor(0xff1212);
        g.fillRect(10 * scale, 10 * scale, santa.HP * w / santa.MAX_HP, h);
        g.setColor(0x2a7fff);
        g.fillRect(10 * scale, 20 * scale, santa.MANA * w / santa.MAX_MANA, h);
        StaticObj.drawStringBold(g, StaticMessage.LEVEL[StaticMessage.langue] + level + "   " + (int) score, 20 * scale + w, 8 * scale, Graphics.LEFT | Graphics.TOP, 0xffffff, 0x000000);
        for (int i = 0; i < quaivat.size(); i++) {
            quaivat.elementAt(i).paintInfo(g);
        }
    }

    public void destroy() {
        santa.destroy();
        for (int i = 0; i < quaivat.size(); i++) {
            quaivat.elementAt(i).destroy();
        }
        quaivat.removeAllElements();
        items.removeAllElements();
        map.destroy();
        StaticImage.destroyImgCharactorInGamePlay();
    }
}
