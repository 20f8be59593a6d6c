/*
 * Defines a boss enemy run by a per-tick state machine. Each tick, update runs the inherited AI
 * and then one animation handler picked by the state flags. It then ages hit effects, refreshes
 * the hit box, and ticks the recovery timer and speed ramp. The CaiDat_ methods switch states and
 * pick frame ranges from a 20-frame strip: idle 0-2, walk 3-8, attack 9-13, hit 14, death 15-19.
 * Xuly_Danh deals damage to the santa object and CaiDat_TrungDon takes damage, while paint and
 * paintInfo draw the health bar for each screen layout.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Boss_1 extends Enemy {
    /**
     * Right edge and top of the avatar in layout 1; both stay 0 in layout 0.
     */
    public int xAvata;
    public int yAvata;
    /**
     * These three images are loaded only in layout 1 and are used only by paintInfo.
     */
    public Image imgAvata;
    public Image imgHP;
    public Image imgMaxHP;
    
    public Boss_1() {
        // Layout 0 uses half-size distances and hit box. Layout 1 doubles them and also places the
        // avatar.
        if (GUIManager.STYLE_SCREEN == 0) {
            this.khoangCachKhiChuyenHuong = 34;
            this.sp_x = 2.0;
            this.phamViGaySatThuong = 70;
            this.set_size_check(28, 70);
        }
        else {
            this.khoangCachKhiChuyenHuong = 68;
            this.sp_x = 2.0;
            this.phamViGaySatThuong = 140;
            this.set_size_check(56, 140);
            // Right-anchored point: the screen width less a 10 px margin, the small toolbar icon
            // width and another 20 px.
            this.xAvata = GUIManager.WIDTH - 10 - IconToolBar.bgIcon[IconToolBar.bgIcon_small].width - 20;
            this.yAvata = 10;
        }
        this.time_delay = 0;
        // -1 means the post-hit recovery window is closed; update and CaiDat_TrungDon read and
        // advance it.
        this.thoi_gian_phuc_hoi = -1;
        this.ID = 6;
        this.MAX_HP = 40;
        this.HP = this.MAX_HP;
        this.ATK = 2;
        // Ticks of wind-up that Xuly_Danh waits before the attack animation starts.
        this.max_time_delay = 20;
        this.goldBonus = 50;
        this.scoreBonus = 50;
        this.max_thoi_gian_phuc_hoi = 60;
        this.loadImg();
    }
    
    public void loadImg() {
        try {
            if (GUIManager.STYLE_SCREEN == 1) {
                this.imgAvata = Image.createImage("/nhanvat/boss_1/avata.png");
                this.imgMaxHP = Image.createImage("/gameplay/boss_hp_0.png");
                this.imgHP = Image.createImage("/gameplay/boss_hp_1.png");
            }
            // Twenty slots, one per frame file 0.png to 19.png, matching the highest frame index
            // 19 used by the death animation.
            this.create_Number_of_Image(20);
            for (int i = 0, size = this.imgObject.length ; i < size; ++i) {
                this.load_frame_image("/nhanvat/boss_1/" + i + ".png");
            }
        }
        catch (Exception ex) {}
    }
    
    @Override
    public void initLv(int _lv) {
        this.level = _lv;
        // From level 15 up the boss gets 60 HP and starts at full health; lower levels keep the 40
        // set in the constructor.
        if (this.level >= 15) {
            this.MAX_HP = 60;
            this.HP = this.MAX_HP;
            this.ATK = 2;
        }
    }
    
    @Override
    public void update() {
        if (!this.isEnd) {
            // Only one handler runs per tick, chosen in this order of priority.
            this.Xuly_AI();
            if (this.DungYen) {
                this.Xuly_DungYen(this.Frame_Start, this.Frame_End);
            }
            else if (this.DiChuyen) {
                this.Xuly_DiChuyen(this.Frame_Start, this.Frame_End);
            }
            else if (this.Danh) {
                this.Xuly_Danh(this.Frame_Start, this.Frame_End);
            }
            else if (this.TrungDon) {
                this.Xuly_TrungDon(this.Frame_Start, this.Frame_End);
            }
            else if (this.Chet) {
                this.Xuly_Chet(this.Frame_Start, this.Frame_End);
            }
            // Each hit effect advances a frame once its delay exceeds max_count_delay (1 here, so
            // every second tick) and is removed after its last frame.
            if (this.HieuUngTrungDon != null && this.HieuUngTrungDon.size() > 0) {
                for (int i = 0; i < this.HieuUngTrungDon.size(); ++i) {
                    if (this.HieuUngTrungDon.elementAt(i) != null) {
                        final braveNia.game.Pages.Object.Object object = this.HieuUngTrungDon.elementAt(i);
                        ++object.count_delay;
                        if (object.count_delay > object.max_count_delay) {
                            object.count_delay = 0;
                            ++object.index_frame;
                            if (object.index_frame < object.count_frame) {
                                continue;
                            }
                            this.HieuUngTrungDon.removeElementAt(i);
                            // Step back so the element that shifted into slot i is not skipped.
                            --i;
                        }
                    }
                }
            }
            // Recomputed after the state handler, which may have moved x.
            this.init_Again_Position_Check();
            // Recovery counts up from 0 and returns to -1 once it passes 60, so the window lasts
            // 61 ticks.
            if (this.thoi_gian_phuc_hoi >= 0) {
                ++this.thoi_gian_phuc_hoi;
                if (this.thoi_gian_phuc_hoi > this.max_thoi_gian_phuc_hoi) {
                    this.thoi_gian_phuc_hoi = -1;
                }
            }
            // Speed, zeroed when hit, climbs back by 0.1 per tick to 2 in layout 0 (about 20
            // ticks), or by 0.2 per tick to 4 in layout 1.
            if (this.sp_x < ((GUIManager.STYLE_SCREEN == 0) ? 2 : 4)) {
                this.sp_x += ((GUIManager.STYLE_SCREEN == 0) ? 0.1 : 0.2);
            }
        }
    }
    
    public void addEffTrungDon() {
        int _Sprite;
        // Direction 2 puts the spark 10 px left and unmirrored; other directions put it 10 px
        // right and mirrored. It always sits 60 px up, and layout 1 doubles both offsets.
        if (this.huongdichuyen == 2) {
            this.xHieuUngTrungDon = this.x - ((GUIManager.STYLE_SCREEN != 0) ? 20 : 10);
            this.yHieuUngTrungDon = this.y - ((GUIManager.STYLE_SCREEN == 0) ? 60 : 120);
            _Sprite = Graphics.TRANS_NONE;
        }
        else {
            this.xHieuUngTrungDon = this.x + ((GUIManager.STYLE_SCREEN != 0) ? 20 : 10);
            this.yHieuUngTrungDon = this.y - ((GUIManager.STYLE_SCREEN != 0) ? 120 : 60);
            _Sprite = Graphics.TRANS_MIRROR;
        }
        // Created lazily on the first hit.
        if (this.HieuUngTrungDon == null) {
            this.HieuUngTrungDon = new Vector<>();
        }
        final braveNia.game.Pages.Object.Object e = new braveNia.game.Pages.Object.Object(this.xHieuUngTrungDon, this.yHieuUngTrungDon);
        e.loadImage(StaticImage.imgHieuUngTrungDon);
        e._Sprite = _Sprite;
        e.max_count_delay = 1;
        this.HieuUngTrungDon.addElement(e);
    }
    
    @Override
    public void init_Again_Position_Check() {
        // Box top is y - h_check, so y is the feet line. Horizontally the box is centred on x,
        // then shifted 16 px (32 in layout 1) left for direction 2 and right otherwise.
        if (this.huongdichuyen == 2) {
            this.set_position_check(this.x - this.w_check / 2 - ((GUIManager.STYLE_SCREEN != 0) ? 32 : 16), this.y - this.h_check);
        }
        else {
            this.set_position_check(this.x - this.w_check / 2 + ((GUIManager.STYLE_SCREEN != 0) ? 32 : 16), this.y - this.h_check);
        }
    }
    
    @Override
    public void CaiDat_DungYen() {
        // Guard against restarting the idle loop on every call while already idle.
        if (!this.Chet && !this.DungYen) {
            this.resetStatus();
            this.DungYen = true;
            this.index_frame = 0;
            this.Frame_Start = 0;
            this.Frame_End = 2;
            this.count_delay = 0;
            this.max_count_delay = 3;
        }
    }
    
    @Override
    public void CaiDat_DiChuyen(final int _huong) {
        if (!this.Chet && !this.TrungDon && !this.Danh) {
            // The walk animation starts only on entry, so repeated calls while walking keep the
            // current frame; entering walk also closes the recovery window.
            if (!this.DiChuyen) {
                this.resetStatus();
                this.DiChuyen = true;
                this.index_frame = 3;
                this.Frame_Start = 3;
                this.Frame_End = 8;
                this.count_delay = 0;
                this.max_count_delay = 2;
                this.thoi_gian_phuc_hoi = -1;
            }
            // Turning shifts x by khoangCachKhiChuyenHuong: leaving direction 2 moves left,
            // otherwise right. In layout 0, facing 2 at x=300 and turning to 1 gives x=266.
            if (this.huongdichuyen != _huong) {
                if (this.huongdichuyen == 2) {
                    this.x -= this.khoangCachKhiChuyenHuong;
                }
                else {
                    this.x += this.khoangCachKhiChuyenHuong;
                }
                this.huongdichuyen = _huong;
            }
        }
    }
    
    @Override
    public void CaiDat_Danh() {
        if (!this.Chet && !this.TrungDon && !this.Danh) {
            this.resetStatus();
            this.Danh = true;
            // Frame 0 rather than 9 marks the wind-up; Xuly_Danh swaps in the start frame once
            // time_delay reaches max_time_delay.
            this.index_frame = 0;
            this.Frame_Start = 9;
            this.Frame_End = 13;
            this.count_delay = 0;
            this.max_count_delay = 3;
            this.time_delay = 0;
        }
    }
    
    @Override
    public void Xuly_Danh(final int _f_batdau, final int _f_ketthuc) {
        ++this.time_delay;
        // time_delay keeps counting past the threshold, so after 20 ticks every tick runs the
        // animation.
        if (this.time_delay >= this.max_time_delay) {
            if (this.index_frame == 0) {
                this.index_frame = _f_batdau;
            }
            ++this.count_delay;
            if (this.count_delay > this.max_count_delay) {
                this.count_delay = 0;
                ++this.index_frame;
                // After frame 13 the attack ends in idle and any pushback stops.
                if (this.index_frame > _f_ketthuc) {
                    this.index_frame = _f_batdau;
                    this.CaiDat_DungYen();
                    this.dxDayLui = 0;
                    return;
                }
                // Pushback moves x once per frame step, every fourth tick with max_count_delay 3.
                this.x += this.dxDayLui;
            }
            // Damage is checked only on the tick frame 10 or 13 begins, so one attack can hit at
            // most twice.
            if (this.count_delay == 0 && (this.index_frame == 10 || this.index_frame == 13)) {
                // Facing 1, the strike box runs phamViGaySatThuong to the right of x, and the boss
                // must be at or left of santa. Facing 2, the box runs the same width to the left
                // of x.
                if (this.huongdichuyen == 1 && this.x <= GamePlay.getInstance().screen.santa.x && StaticObj.isColLeftTop((int)this.x, (int)this.y_check, this.phamViGaySatThuong, this.h_check, (int)GamePlay.getInstance().screen.santa.x_check, (int)GamePlay.getInstance().screen.santa.y_check, GamePlay.getInstance().screen.santa.w_check, GamePlay.getInstance().screen.santa.h_check)) {
                    GamePlay.getInstance().screen.santa.CaiDat_TrungDon(this.ATK);
                }
                else if (this.huongdichuyen == 2 && this.x >= GamePlay.getInstance().screen.santa.x && StaticObj.isColLeftTop((int)(this.x - this.phamViGaySatThuong), (int)this.y_check, this.phamViGaySatThuong, this.h_check, (int)GamePlay.getInstance().screen.santa.x_check, (int)GamePlay.getInstance().screen.santa.y_check, GamePlay.getInstance().screen.santa.w_check, GamePlay.getInstance().screen.santa.h_check)) {
                    GamePlay.getInstance().screen.santa.CaiDat_TrungDon(this.ATK);
                }
            }
        }
    }
    
    @Override
    public void CaiDat_TrungDon(final boolean phagiap, final int damge) {
        // Damage and the spark apply on every hit, even during a stagger; a dead boss ignores
        // hits.
        if (!this.Chet) {
            this.addEffTrungDon();
            this.HP -= damge;
            // HP is clamped to 0 so the bar fill widths never go negative.
            if (this.HP <= 0) {
                this.HP = 0;
                this.CaiDat_Chet();
            }
            else {
                // A new stagger starts only when not already staggered and either the recovery
                // window is closed or a pushback is set. Hits inside the 61-tick window only
                // reduce HP.
                if (!this.TrungDon && (this.thoi_gian_phuc_hoi == -1 || this.dxDayLui != 0)) {
                    this.resetStatus();
                    this.TrungDon = true;
                    this.thoi_gian_phuc_hoi = 0;
                    this.index_frame = 14;
                    this.Frame_Start = 14;
                    this.Frame_End = 14;
                    this.count_delay = 0;
                    this.max_count_delay = 5;
                    // Speed restarts at 0 and ramps back up in update.
                    this.sp_x = 0.0;
                }
            }
        }
    }
    
    @Override
    public void CaiDat_Chet() {
        // Death starts only once; frames 15 to 19 then play through the inherited Xuly_Chet.
        if (!this.Chet) {
            this.resetStatus();
            this.Chet = true;
            this.index_frame = 15;
            this.Frame_Start = 15;
            this.Frame_End = 19;
            this.count_delay = 0;
            this.max_count_delay = 3;
        }
    }
    
    @Override
    public void Xuly_Chet(final int _f_batdau, final int _f_ketthuc) {
        super.Xuly_Chet(_f_batdau, _f_ketthuc);
    }
    
    @Override
    public void paint(final Graphics g) {
        super.paint(g);
        if (this.HieuUngTrungDon != null && this.HieuUngTrungDon.size() > 0) {
            for (int i = 0; i < this.HieuUngTrungDon.size(); ++i) {
                if (this.HieuUngTrungDon.elementAt(i) != null) {
                    final braveNia.game.Pages.Object.Object object = this.HieuUngTrungDon.elementAt(i);
                    object.drawRegion(g, object._Sprite, Graphics.HCENTER | Graphics.VCENTER);
                }
            }
        }
        // Layout 0 floating bar: 60x5 px, centred over the hit box and 5 px above the sprite top.
        if (this.HP > 0 && GUIManager.STYLE_SCREEN == 0) {
            g.setColor(0x7c7c7c);
            g.fillRect((int)(this.x_check + this.w_check / 2 - 30.0), (int)(this.y - this.height - 5.0), 60, 5);
            g.setColor(0xff1212);
            // Integer fill width: HP 30 of 40 gives 30*60/40 = 45 px.
            g.fillRect((int)(this.x_check + this.w_check / 2 - 30.0), (int)(this.y - this.height - 5.0), this.HP * 60 / this.MAX_HP, 5);
        }
    }
    
    @Override
    public void paintInfo(final Graphics g) {
        if (GUIManager.STYLE_SCREEN == 1) {
            // The bar is right-anchored 10 px inside the avatar's left edge and vertically centred
            // on the avatar.
            g.drawImage(this.imgMaxHP, this.xAvata - this.imgAvata.getWidth() + 10, this.yAvata + this.imgAvata.getHeight() / 2 - this.imgMaxHP.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
            // Takes the right-hand part of imgHP so the bar empties from the left. With a 200 px
            // image and HP 20 of 40, the source starts at x=100 and is 100 px wide.
            g.drawRegion(this.imgHP, this.imgHP.getWidth() - this.HP * this.imgHP.getWidth() / this.MAX_HP, 0, this.HP * this.imgHP.getWidth() / this.MAX_HP, this.imgHP.getHeight(), Graphics.TRANS_NONE, this.xAvata - this.imgAvata.getWidth() + 10, this.yAvata + this.imgAvata.getHeight() / 2 - this.imgMaxHP.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
            // The avatar is drawn last, so it covers the bar's right 10 px.
            g.drawImage(this.imgAvata, this.xAvata, this.yAvata, Graphics.TOP | Graphics.RIGHT);
        }
    }
    
    @Override
    public void destroy() {
        // Base cleanup runs first, then the boss-only images are released.
        super.destroy();
        this.imgHP = null;
        this.imgMaxHP = null;
        this.imgAvata = null;
    }
}
