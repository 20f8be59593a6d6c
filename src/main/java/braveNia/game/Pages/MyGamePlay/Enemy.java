package braveNia.game.Pages.MyGamePlay;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

/**
 * A street gang enemy, and Boss_1's base. The common enemies (ID 1 to 5) share the frames of
 * StaticImage.imgEnemy_ID, n of them: idle 0-2, walk 3-8, attack 9 to n-6, hit n-5, death n-4 to
 * n-1. Each tick Xuly_AI turns it to Santa, walks it to him and attacks him in reach.
 */
public class Enemy extends NhanVat {
    public boolean DungYen, DiChuyen, Danh, TrungDon, Chet;
    public int level;
    /** How far Santa must be behind before the enemy turns; Boss_1 also moves by it as it turns. */
    public int khoangCachKhiChuyenHuong;
    /** Ticks of wind-up before an attack's frames play. */
    public int time_delay, max_time_delay;
    /** Ticks since the last stagger, -1 when none runs. */
    public int thoi_gian_phuc_hoi, max_thoi_gian_phuc_hoi;
    public int goldBonus, scoreBonus;
    /** Push per frame while knocked back. */
    public int dxDayLui;

    public Enemy() {
        huongdichuyen = 2;
    }

    public Enemy(int id) {
        this();
        Image[][] frames = { StaticImage.imgEnemy_1, StaticImage.imgEnemy_2, StaticImage.imgEnemy_3, StaticImage.imgEnemy_4, StaticImage.imgEnemy_5 };
        ID = id;
        loadImage(frames[id - 1]);
        int scale = GUIManager.STYLE_SCREEN == 0 ? 1 : 2;
        set_size_check(26 * scale, 50 * scale);
        phamViGaySatThuong = 40 * scale;
        sp_x = 1.5 * scale;
        MAX_HP = 4 + 2 * id;
        HP = MAX_HP;
        ATK = 1;
        max_time_delay = 10;
        thoi_gian_phuc_hoi = -1;
        goldBonus = 5 * id;
        scoreBonus = 10 * id;
        CaiDat_DungYen();
    }

    public void initLv(int _lv) {
        level = _lv;
    }

    public void resetStatus() {
        DungYen = false;
        DiChuyen = false;
        Danh = false;
        TrungDon = false;
        Chet = false;
    }

    @Override
    public void update() {
        if (isEnd) {
            return;
        }
        Xuly_AI();
        if (DungYen) {
            Xuly_DungYen(Frame_Start, Frame_End);
        } else if (DiChuyen) {
            Xuly_DiChuyen(Frame_Start, Frame_End);
        } else if (Danh) {
            Xuly_Danh(Frame_Start, Frame_End);
        } else if (TrungDon) {
            Xuly_TrungDon(Frame_Start, Frame_End);
        } else if (Chet) {
            Xuly_Chet(Frame_Start, Frame_End);
        }
        init_Again_Position_Check();
    }

    /** Faces Santa, walks to him and attacks once he is in reach; stands still once he is dead. */
    public void Xuly_AI() {
        if (Chet || TrungDon || Danh) {
            return;
        }
        Santa santa = GamePlay.getInstance().screen.santa;
        if (santa.Chet || santa.isEnd) {
            CaiDat_DungYen();
            return;
        }
        int huong = santa.x > x ? 1 : 2;
        if (huong != huongdichuyen && Math.abs(santa.x - x) <= khoangCachKhiChuyenHuong) {
            huong = huongdichuyen;
        }
        if (huong == huongdichuyen && TrongTamDanh(santa)) {
            CaiDat_Danh();
        } else {
            CaiDat_DiChuyen(huong);
        }
    }

    /** Whether Santa stands on the facing side, inside the strip phamViGaySatThuong wide. */
    public boolean TrongTamDanh(Santa santa) {
        if (huongdichuyen == 1) {
            return x <= santa.x && StaticObj.isColLeftTop((int) x, (int) y_check, phamViGaySatThuong, h_check, (int) santa.x_check, (int) santa.y_check, santa.w_check, santa.h_check);
        }
        return x >= santa.x && StaticObj.isColLeftTop((int) (x - phamViGaySatThuong), (int) y_check, phamViGaySatThuong, h_check, (int) santa.x_check, (int) santa.y_check, santa.w_check, santa.h_check);
    }

    public void init_Again_Position_Check() {
        set_position_check(x - w_check / 2, y - h_check);
    }

    /** Sets a state's frames and restarts its counter. */
    public void CaiDat_Frame(int from, int to, int delay) {
        index_frame = from;
        Frame_Start = from;
        Frame_End = to;
        count_delay = 0;
        max_count_delay = delay;
    }

    public void CaiDat_DungYen() {
        if (!Chet && !DungYen) {
            resetStatus();
            DungYen = true;
            CaiDat_Frame(0, 2, 3);
        }
    }

    public void Xuly_DungYen(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                index_frame = _f_batdau;
            }
        }
    }

    public void CaiDat_DiChuyen(int _huong) {
        if (!Chet && !TrungDon && !Danh) {
            if (!DiChuyen) {
                resetStatus();
                DiChuyen = true;
                CaiDat_Frame(3, 8, 2);
            }
            huongdichuyen = _huong;
        }
    }

    public void Xuly_DiChuyen(int _f_batdau, int _f_ketthuc) {
        Xuly_DungYen(_f_batdau, _f_ketthuc);
        x += huongdichuyen == 1 ? sp_x : -sp_x;
    }

    /** Index_frame 0 marks the wind-up; Xuly_Danh starts the attack frames after it. */
    public void CaiDat_Danh() {
        if (!Chet && !TrungDon && !Danh) {
            resetStatus();
            Danh = true;
            CaiDat_Frame(9, count_frame - 6, 2);
            index_frame = 0;
            time_delay = 0;
        }
    }

    /** After the wind-up the attack frames play once; the last one strikes Santa in reach. */
    public void Xuly_Danh(int _f_batdau, int _f_ketthuc) {
        time_delay++;
        if (time_delay < max_time_delay) {
            return;
        }
        if (index_frame == 0) {
            index_frame = _f_batdau;
        }
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                CaiDat_DungYen();
                return;
            }
            if (index_frame == _f_ketthuc && TrongTamDanh(GamePlay.getInstance().screen.santa)) {
                GamePlay.getInstance().screen.santa.CaiDat_TrungDon(ATK);
            }
        }
    }

    /** Loses damage HP; staggers, or dies at 0. */
    public void CaiDat_TrungDon(boolean phagiap, int damage) {
        if (!Chet) {
            HP -= damage;
            if (HP <= 0) {
                HP = 0;
                CaiDat_Chet();
            } else if (!TrungDon) {
                resetStatus();
                TrungDon = true;
                CaiDat_Frame(count_frame - 5, count_frame - 5, 5);
            }
        }
    }

    /** Knocks the enemy back, away from a blow travelling toward huong. */
    public void CaiDat_DayLui(int huong) {
        dxDayLui = (huong == 1 ? 1 : -1) * (GUIManager.STYLE_SCREEN == 0 ? 4 : 8);
    }

    /** The stagger pushes the enemy back by dxDayLui each tick, then it stands again. */
    public void Xuly_TrungDon(int _f_batdau, int _f_ketthuc) {
        x += dxDayLui;
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                dxDayLui = 0;
                CaiDat_DungYen();
            }
        }
    }

    public void CaiDat_Chet() {
        if (!Chet) {
            resetStatus();
            Chet = true;
            CaiDat_Frame(count_frame - 4, count_frame - 1, 3);
        }
    }

    /** Plays the death frames once, then the enemy has ended. */
    public void Xuly_Chet(int _f_batdau, int _f_ketthuc) {
        count_delay++;
        if (count_delay > max_count_delay) {
            count_delay = 0;
            index_frame++;
            if (index_frame > _f_ketthuc) {
                index_frame = _f_ketthuc;
                isEnd = true;
            }
        }
    }

    /** The enemy's own panel over the screen; Boss_1 shows its avatar and HP bar there. */
    public void paintInfo(Graphics g) {
    }
}
