/*
 * Drives the player character, whose CaiDat_ methods switch the animation state by clearing the
 * flags, setting one and choosing a frame range. update, called each tick, then runs the Xuly_
 * handler of the first set flag to step index_frame through that range. Alongside that, update
 * moves thrown stars, the gift-box skill projectile and hit effects, applies gravity and the map
 * edge clamp, and keeps the held weapon's frame in step with the body. Damage to monsters goes
 * through GamePlay.getInstance().screen.quaivat, and every landed hit adds mana, which the skill
 * needs in full. initInfo and initMatDat must run before play because HP, attack values and the
 * ground line come from them.
 */
package braveNia.game.Pages.MyGamePlay;

import java.util.Vector;

import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

/**
 * Each CaiDat_ method calls resetStatus before raising its own flag, so at most one of the six
 * flags resetStatus clears is true at a time; Chet is not among them, so once set it stays set.
 */
public class Santa extends NhanVat {
	/**
	 * ATK_WEAPON is used for melee weapon hits and thrown stars, ATK_SKILL for the gift box, and
	 * the inherited ATK for bare-handed punches.
	 */
	public int ATK_WEAPON, ATK_SKILL;
	public braveNia.game.Pages.Object.Object skillhopqua;
	public braveNia.game.Pages.Object.Object effNangLuongHopQua;
	public braveNia.game.Pages.Object.Object effHopQuaLucBay;
	public boolean Danh, Nhay, DiChuyen, TrungDon, DungYen, Skill, Chet;
	public Vector<braveNia.game.Pages.Object.Object> phitieu;
	/**
	 * y_matdat is the ground line for landing, huongnhay is a one-tick horizontal nudge while
	 * airborne, time_trungdon counts blink ticks after a hit, combo is how many punch stages are
	 * queued and indexCombo how many have played.
	 */
	public int y_matdat, huongnhay, time_trungdon, maxtime_trungdon, combo, indexCombo, max_combo;
	/**
	 * CoTheNhay is true only while standing on the ground, CoTheTrungDon is false during the blink
	 * window after a hit, and CamVuKhi is true while a weapon is held.
	 */
	public boolean CoTheNhay, CoTheTrungDon, CamVuKhi;
	/**
	 * Remaining weapon uses; CamVuKhi sets it to 10 and each finished weapon attack takes one.
	 */
	public int SoLanDanhBangVuKhi;
	public braveNia.game.Pages.Object.Object vukhi;

	/**
	 * IDs passed to CamVuKhi and matched against vukhi.ID in the attack and frame-sync switches.
	 */
	public class VUKHI {

		public static final int NONE = 0;
		public static final int ID_CONNHIKHUC = 1;
		public static final int ID_PHITIEU = 2;
		public static final int ID_CONDAO = 3;
	}

	/**
	 * Base stats; initInfo adds a fixed increment per level to each.
	 */
	public final int HP_START = 10;
	public final int DAMGE_WEAPON_START = 2;
	public final int DAMGE_PUNCH_START = 1;
	public final int DAMGE_SKILL_START = 5;

	/**
	 * STYLE_SCREEN 0 uses the base sizes, and any other style doubles gravity, speed, hit box and
	 * melee reach.
	 */
	public Santa() {
		super();
		if (GUIManager.STYLE_SCREEN == 0) {
			a_y = 2;
			sp_x = 4;
			// Horizontal speed grows with the largest of hpLimit and the three damage values; with
			// hpLimit 5, punch 3, skill 8 and weapon 4 the maximum is 8, so sp_x is 4 + 0.3 * 8 =
			// 6.4 on style 0 and 8 + 0.6 * 8 = 12.8 otherwise.
			int MaxDamge = Data.hpLimit;
			if (MaxDamge < Data.damgePunch) {
				MaxDamge = Data.damgePunch;
			}
			if (MaxDamge < Data.damgeSkill) {
				MaxDamge = Data.damgeSkill;
			}
			if (MaxDamge < Data.damgeWeapon) {
				MaxDamge = Data.damgeWeapon;
			}
			sp_x = sp_x + 0.3 * MaxDamge;
			set_size_check(26, 50);
			// Width of the melee strike zone that check_danh_trung_quai_vat places beside x.
			phamViGaySatThuong = 50;
		} else {
			a_y = 4;
			sp_x = 8;
			int MaxDamge = Data.hpLimit;
			if (MaxDamge < Data.damgePunch) {
				MaxDamge = Data.damgePunch;
			}
			if (MaxDamge < Data.damgeSkill) {
				MaxDamge = Data.damgeSkill;
			}
			if (MaxDamge < Data.damgeWeapon) {
				MaxDamge = Data.damgeWeapon;
			}
			sp_x = sp_x + 0.6 * MaxDamge;
			set_size_check(52, 100);
			phamViGaySatThuong = 100;
		}
		loadImg();
		CoTheNhay = true;
		CoTheTrungDon = true;
		CamVuKhi = false;
		SoLanDanhBangVuKhi = 0;
		// All flags start false, so this always puts the new character into the idle loop on
		// frames 0 to 2.
		CaiDat_Dungyen();
		skillhopqua = new braveNia.game.Pages.Object.Object();
		// Two frames for the gift box.
		skillhopqua.create_Number_of_Image(2);
		int i = 0;
		// Frame 0 of the gift box is shown while charging and frame 1 in flight (see addEffSkill
		// and the launch in Xuly_TuyetChieu).
		for (i = 0; i < skillhopqua.imgObject.length; i++) {
			skillhopqua.load_frame_image("/nhanvat/santa/hopqua_" + i + ".png");
		}
		skillhopqua.set_size();
		skillhopqua.set_position_check(skillhopqua.width, skillhopqua.height);
		// The box and both effects stay hidden until addEffSkill places them.
		skillhopqua.isdraw = false;
		skillhopqua.isAction = false;
		effNangLuongHopQua = new braveNia.game.Pages.Object.Object();
		effNangLuongHopQua.create_Number_of_Image(12);
		for (i = 0; i < effNangLuongHopQua.imgObject.length; i++)
			effNangLuongHopQua.load_frame_image("/nhanvat/effect/skill_hopqua_" + i + ".png");
		effNangLuongHopQua.set_size();
		effNangLuongHopQua.isdraw = false;
		effHopQuaLucBay = new braveNia.game.Pages.Object.Object();
		effHopQuaLucBay.create_Number_of_Image(4);
		for (i = 0; i < effHopQuaLucBay.imgObject.length; i++)
			effHopQuaLucBay.load_frame_image("/nhanvat/effect/skill_lucbay_" + i + ".png");
		effHopQuaLucBay.set_size();
		effHopQuaLucBay.isdraw = false;
		System.gc();
		// An interrupted sleep is ignored.
		try {
			Thread.sleep(10);
			Thread.yield();
		} catch (Exception e) {

		}
	}

	/**
	 * Loads 35 body frames, 0 to 34, which the states split as idle 0-2, walk 3-10, jump 11-15,
	 * punches 16-27, hit and death 28, skill 29-31 and weapon attacks 32-34.
	 */
	public void loadImg() {
		create_Number_of_Image(35);
		int i;
		for (i = 0; i < imgObject.length; i++) {
			load_frame_image("/nhanvat/santa/" + i + ".png");
		}
	}

	/**
	 * Sets the ground line that XuLy_TrongLuc lands on; until it is set, a jump falls until the
	 * hit box passes y 0 or below.
	 */
	public void initMatDat(int _y) {
		y_matdat = _y;
	}

	/**
	 * Example with levels 2, 1, 0, 3: MAX_HP is 10 + 6 = 16, ATK_WEAPON 2 + 3 = 5, ATK 1 + 0 = 1,
	 * ATK_SKILL 5 + 9 = 14. Mana starts empty against a cap of 100, and the character faces right
	 * (direction 1).
	 */
	public void initInfo(int _lv_hp, int _lv_atk_weapon, int _lv_atk_punch, int _lv_atk_skill) {
		MAX_HP = HP_START + _lv_hp * 3;
		HP = MAX_HP;
		ATK_WEAPON = DAMGE_WEAPON_START + _lv_atk_weapon * 3;
		ATK = DAMGE_PUNCH_START + _lv_atk_punch * 2;
		ATK_SKILL = DAMGE_SKILL_START + _lv_atk_skill * 3;
		MANA = 0;
		MAX_MANA = 100;
		huongdichuyen = 1;
	}

	/**
	 * Chet is left untouched, so death cannot be cancelled by another state.
	 */
	public void resetStatus() {
		Danh = false;
		Skill = false;
		Nhay = false;
		TrungDon = false;
		DiChuyen = false;
		DungYen = false;
	}

	@Override
	public void update() {
		// Only the first true flag in this order is handled; Chet comes last but is reached
		// because CaiDat_Chet clears the others.
		if (DungYen) {
			Xuly_DungYen(Frame_Start, Frame_End);
		} else if (DiChuyen) {
			Xuly_DiChuyen(Frame_Start, Frame_End);
		} else if (Nhay) {
			Xuly_Nhay(Frame_Start, Frame_End);
		} else if (TrungDon) {
			Xuly_TrungDon(Frame_Start, Frame_End);
		} else if (Danh) {
			Xuly_RaDon(Frame_Start, Frame_End);
		} else if (Skill) {
			Xuly_TuyetChieu(Frame_Start, Frame_End);
		} else if (Chet) {
			Xuly_Chet(Frame_Start, Frame_End);
		}
		int i = 0;
		// Each hit effect advances one frame when its delay passes and is removed after its last
		// frame; i-- keeps the loop on the element that shifted into the removed slot.
		if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
			for (i = 0; i < HieuUngTrungDon.size(); i++) {
				if (HieuUngTrungDon.elementAt(i) != null) {
					HieuUngTrungDon.elementAt(i).count_delay++;
					if (HieuUngTrungDon.elementAt(i).count_delay > HieuUngTrungDon.elementAt(i).max_count_delay) {
						HieuUngTrungDon.elementAt(i).count_delay = 0;
						HieuUngTrungDon.elementAt(i).index_frame++;
						if (HieuUngTrungDon.elementAt(i).index_frame >= HieuUngTrungDon.elementAt(i).count_frame) {
							HieuUngTrungDon.removeElementAt(i);
							i--;
						}
					}
				}
			}
		}
		// cập nhật phi tiêu
		updatePhiTieu();
		// cập nhật skillhopqua
		if (skillhopqua.isdraw && skillhopqua.isAction) {
			if (skillhopqua.huongdichuyen == 2)
				skillhopqua.x -= skillhopqua.sp_x;
			else if (skillhopqua.huongdichuyen == 1)
				skillhopqua.x += skillhopqua.sp_x;
			skillhopqua.set_position_check(skillhopqua.x - skillhopqua.w_check / 2, skillhopqua.y - skillhopqua.h_check / 2);
			// The box is not removed on contact, so a monster overlapping it on several ticks is
			// knocked back and damaged on each one, with 2 mana per hit.
			for (i = 0; i < GamePlay.getInstance().screen.quaivat.size(); i++)
				if (GamePlay.getInstance().screen.quaivat.elementAt(i) != null)
					if (StaticObj.CheckVaCham(skillhopqua, GamePlay.getInstance().screen.quaivat.elementAt(i))) {
						if (GUIManager.isPlaySound) {
							StaticSound.play_Sou_Enemy_TrungDon();
						}
						GamePlay.getInstance().screen.quaivat.elementAt(i).CaiDat_DayLui(skillhopqua.huongdichuyen);
						GamePlay.getInstance().screen.quaivat.elementAt(i).CaiDat_TrungDon(false, ATK_SKILL);
						MANA += 2;
						if (MANA >= MAX_MANA) {
							MANA = MAX_MANA;
						}
					}
			// The box and its trail disappear once the box is more than one screen width from the
			// point addEffSkill saved.
			if (Math.abs(skillhopqua.x - skillhopqua.x_save) > GUIManager.WIDTH) {
				skillhopqua.isAction = false;
				skillhopqua.isdraw = false;
				effHopQuaLucBay.isdraw = false;
			}
		}
		// The trail sits 15 px (30 on the large style) from the box in the travel direction and 5
		// (10) below it.
		if (skillhopqua.isdraw && skillhopqua.isAction && effHopQuaLucBay.isdraw) {
			if (GUIManager.STYLE_SCREEN == 0) {
				if (skillhopqua.huongdichuyen == 2)
					effHopQuaLucBay.set_position(skillhopqua.x - 15, skillhopqua.y + 5);
				else if (skillhopqua.huongdichuyen == 1)
					effHopQuaLucBay.set_position(skillhopqua.x + 15, skillhopqua.y + 5);
			} else {
				if (skillhopqua.huongdichuyen == 2)
					effHopQuaLucBay.set_position(skillhopqua.x - 30, skillhopqua.y + 10);
				else if (skillhopqua.huongdichuyen == 1)
					effHopQuaLucBay.set_position(skillhopqua.x + 30, skillhopqua.y + 10);
			}
			effHopQuaLucBay.Loop(effHopQuaLucBay.max_count_delay, 0);
		}
		// Blink after a hit: time_trungdon starts at 0, isdraw flips at 3, 6 and 9, and at 11
		// (past maxtime_trungdon 10) the character is forced visible and can be hit again.
		if (!CoTheTrungDon) {
			time_trungdon++;
			if (time_trungdon % 3 == 0) {
				isdraw = (!isdraw);
			}
			if (time_trungdon > maxtime_trungdon) {
				time_trungdon = 0;
				isdraw = true;
				CoTheTrungDon = true;
			}
		}
		// ============= giới hạn di chuyển
		if (huongdichuyen == 2 && x - w_check / 2 <= 0) {
			x = w_check / 2;
		} else if (huongdichuyen == 1 && x + w_check / 2 >= GamePlay.getInstance().screen.map.width) {
			x = GamePlay.getInstance().screen.map.width - w_check / 2;
		}
		// ================== khởi tạo lại
		init_Again_Position_Check();
		XuLy_TrongLuc();
		// BinhKhiPho maps each body frame to a weapon frame; -1 hides the weapon, and otherwise it
		// copies the body's isdraw, so it blinks with the character.
		if (CamVuKhi && vukhi != null) {
			switch (vukhi.ID) {
				case VUKHI.ID_CONNHIKHUC:
					if (BinhKhiPho.CONNHIKHUC[index_frame] == -1)
						vukhi.isdraw = false;
					else {
						vukhi.index_frame = BinhKhiPho.CONNHIKHUC[index_frame];
						vukhi.isdraw = isdraw;
					}
					break;
				case VUKHI.ID_PHITIEU:
					if (BinhKhiPho.TIEU[index_frame] == -1)
						vukhi.isdraw = false;
					else {
						vukhi.index_frame = BinhKhiPho.TIEU[index_frame];
						vukhi.isdraw = isdraw;
					}
					break;
				case VUKHI.ID_CONDAO:
					if (BinhKhiPho.CONDAO[index_frame] == -1)
						vukhi.isdraw = false;
					else {
						vukhi.index_frame = BinhKhiPho.CONDAO[index_frame];
						vukhi.isdraw = isdraw;
					}
					break;
			}
			// The weapon shares the body's anchor point.
			vukhi.set_position(x, y);
		}
	}

	/**
	 * First pass moves and expires stars; second pass lets each remaining star hit at most one
	 * living monster.
	 */
	public void updatePhiTieu() {
		int i = 0;
		if (phitieu != null && phitieu.size() > 0) {
			for (i = 0; i < phitieu.size(); i++) {
				if (phitieu.elementAt(i) != null) {
					phitieu.elementAt(i).Loop(phitieu.elementAt(i).max_count_delay, 0);
					// Direction 2 moves left, any other value moves right.
					if (phitieu.elementAt(i).huongdichuyen == 2) {
						phitieu.elementAt(i).x -= phitieu.elementAt(i).sp_x;
						phitieu.elementAt(i).set_position_check(phitieu.elementAt(i).x - phitieu.elementAt(i).w_check / 2, phitieu.elementAt(i).y - phitieu.elementAt(i).h_check / 2);
					} else {
						phitieu.elementAt(i).x += phitieu.elementAt(i).sp_x;
						phitieu.elementAt(i).set_position_check(phitieu.elementAt(i).x - phitieu.elementAt(i).w_check / 2, phitieu.elementAt(i).y - phitieu.elementAt(i).h_check / 2);
					}
					// A star is dropped once it has travelled two thirds of the screen width from
					// its x_save.
					if (Math.abs(phitieu.elementAt(i).x - phitieu.elementAt(i).x_save) >= GUIManager.WIDTH * 2 / 3) {
						phitieu.removeElementAt(i);
						i--;
					}
				}
			}
		}
		if (phitieu != null && phitieu.size() > 0) {
			for (i = 0; i < phitieu.size(); i++) {
				if (GamePlay.getInstance().screen.quaivat != null && GamePlay.getInstance().screen.quaivat.size() > 0) {
					boolean _flag = false;
					// Dead monsters are skipped; on the first hit _flag stops the scan so one star
					// never damages two monsters.
					for (int j = 0; j < GamePlay.getInstance().screen.quaivat.size(); j++) {
						if (GamePlay.getInstance().screen.quaivat.elementAt(j) != null) {
							if (!GamePlay.getInstance().screen.quaivat.elementAt(j).Chet)
								if (StaticObj.CheckVaCham(phitieu.elementAt(i), GamePlay.getInstance().screen.quaivat.elementAt(j))) {
									if (GUIManager.isPlaySound) {
										StaticSound.play_Sou_Enemy_TrungDon();
									}
									GamePlay.getInstance().screen.quaivat.elementAt(j).CaiDat_TrungDon(true, ATK_WEAPON);
									MANA += 2;
									if (MANA >= MAX_MANA) {
										MANA = MAX_MANA;
									}
									_flag = true;
								}
						}
						if (_flag)
							break;
					}
					// The star that hit is removed and i-- rechecks the element that took its
					// place.
					if (_flag) {
						phitieu.removeElementAt(i);
						i--;
					}
				}
			}
		}
	}

	/**
	 * The hit effect is placed at the character's x, 36 px (72 on the large style) above the feet;
	 * the branches differ only in mirroring.
	 */
	public void addEffTrungDon() {
		int y_quaivat = 36;
		xHieuUngTrungDon = 0;
		yHieuUngTrungDon = 0;
		int _sprite = 0;
		if (huongdichuyen == 2) {
			xHieuUngTrungDon = x;
			yHieuUngTrungDon = y - (GUIManager.STYLE_SCREEN == 0 ? y_quaivat : 72);
			_sprite = Graphics.TRANS_NONE;
		} else {
			xHieuUngTrungDon = x;
			yHieuUngTrungDon = y - (GUIManager.STYLE_SCREEN == 0 ? y_quaivat : 72);
			_sprite = Graphics.TRANS_MIRROR;
		}
		if (HieuUngTrungDon == null) {
			HieuUngTrungDon = new Vector<braveNia.game.Pages.Object.Object>();
		}
		braveNia.game.Pages.Object.Object eff_trungdon = new braveNia.game.Pages.Object.Object(xHieuUngTrungDon, yHieuUngTrungDon);
		eff_trungdon.loadImage(StaticImage.imgHieuUngTrungDon);
		eff_trungdon._Sprite = _sprite;
		// With a delay of 1, update advances this effect one frame every two ticks.
		eff_trungdon.max_count_delay = 1;
		HieuUngTrungDon.addElement(eff_trungdon);
	}

	/**
	 * Places the box behind the character, 55 px (110) on the side opposite the facing direction
	 * and 98 (196) above the feet, where it and the charge effect show while the skill charges.
	 */
	public void addEffSkill() {
		double _x = 0;
		double _y = 0;
		int _Sprite = 0, _Sprite2 = 0;
		if (huongdichuyen == 2) {
			_x = x + (GUIManager.STYLE_SCREEN == 0 ? 55 : 110);
			_y = y - (GUIManager.STYLE_SCREEN == 0 ? 98 : 196);
			_Sprite = Graphics.TRANS_NONE;
			_Sprite2 = Graphics.TRANS_MIRROR;
			// The trail is anchored by its left edge when travelling left and by its right edge
			// when travelling right.
			effHopQuaLucBay.Align = Graphics.VCENTER | Graphics.LEFT;
		} else {
			_x = x - (GUIManager.STYLE_SCREEN == 0 ? 55 : 110);
			_y = y - (GUIManager.STYLE_SCREEN == 0 ? 98 : 196);
			_Sprite = Graphics.TRANS_MIRROR;
			_Sprite2 = Graphics.TRANS_NONE;
			effHopQuaLucBay.Align = Graphics.VCENTER | Graphics.RIGHT;
		}
		skillhopqua.set_position(_x, _y);
		// The saved point is the origin for the one-screen-width travel limit in update.
		skillhopqua.save_position(_x, _y);
		skillhopqua.index_frame = 0;
		skillhopqua._Sprite = _Sprite;
		skillhopqua.max_count_delay = 1;
		skillhopqua.isdraw = true;
		skillhopqua.Align = Graphics.HCENTER | Graphics.VCENTER;
		skillhopqua.isAction = false;
		// Speed of 20 px per tick (40 on the large style) once launched.
		skillhopqua.sp_x = (GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
		skillhopqua.huongdichuyen = huongdichuyen;
		effNangLuongHopQua.set_position(_x, _y);
		effNangLuongHopQua.index_frame = 0;
		effNangLuongHopQua._Sprite = _Sprite;
		effNangLuongHopQua.max_count_delay = 1;
		effNangLuongHopQua.isdraw = true;
		effNangLuongHopQua.Align = Graphics.HCENTER | Graphics.VCENTER;
		effHopQuaLucBay.set_position(_x, _y);
		effHopQuaLucBay.index_frame = 0;
		effHopQuaLucBay._Sprite = _Sprite2;
		effHopQuaLucBay.max_count_delay = 1;
		effHopQuaLucBay.isdraw = false;
	}

	/**
	 * The spawn side follows huongdichuyen while the travel direction follows huong; the shown
	 * caller passes huongdichuyen for both. Facing right at x 100 on style 0, a star spawns at
	 * (135, y - 40) and moves 15 px per tick.
	 */
	public void addPhiTieu(int huong) {
		double x_p = 0;
		double y_p = 0;
		int y_quaivat = 40;
		int _sprite = 0;
		if (huongdichuyen == 2) {
			x_p = x - (GUIManager.STYLE_SCREEN == 0 ? 35 : 70);
			y_p = y - (GUIManager.STYLE_SCREEN == 0 ? y_quaivat : (y_quaivat * 2));
			_sprite = Graphics.TRANS_NONE;
		} else {
			x_p = x + (GUIManager.STYLE_SCREEN == 0 ? 35 : 70);
			y_p = y - (GUIManager.STYLE_SCREEN == 0 ? y_quaivat : (y_quaivat * 2));
			_sprite = Graphics.TRANS_MIRROR;
		}
		if (phitieu == null) {
			phitieu = new Vector<braveNia.game.Pages.Object.Object>();
		}
		braveNia.game.Pages.Object.Object tieu_p = new braveNia.game.Pages.Object.Object(x_p, y_p);
		tieu_p.loadImage(StaticImage.imgPhiTieu);
		tieu_p.set_size();
		tieu_p.set_size_check(tieu_p.width, tieu_p.height);
		tieu_p._Sprite = _sprite;
		tieu_p.max_count_delay = 1;
		tieu_p.huongdichuyen = huong;
		tieu_p.sp_x = (GUIManager.STYLE_SCREEN == 0 ? 15 : 30);
		phitieu.addElement(tieu_p);
	}

	/**
	 * ============================= hàm khởi tạo lại x_check, y_check
	 * ======================
	 */
	public void init_Again_Position_Check() {
		// The hit box is centred on x, shifted 10 px (20) back from the facing direction, and its
		// bottom edge is at y, the feet.
		if (huongdichuyen == 1) {
			set_position_check(x - w_check / 2 - (GUIManager.STYLE_SCREEN == 0 ? 10 : 20), y - h_check);
		} else {
			set_position_check(x - w_check / 2 + (GUIManager.STYLE_SCREEN == 0 ? 10 : 20), y - h_check);
		}
	}

	/**
	 * ================ hàm hỗ trợ trong lúc nhảy ============
	 */
	public void XuLy_TrongLuc() {
		// Runs only while airborne: position moves by sp_y and then gravity adds a_y. On style 0 a
		// jump at -20 with a_y 2 rises 20, 18, ... 2 px, 110 px over ten ticks, before falling.
		if (!CoTheNhay) {
			y += sp_y;
			sp_y += a_y;
			init_Again_Position_Check();
			// On touching the ground line the box is snapped onto it, jumping is allowed again,
			// and the idle state is entered.
			if (y_check + h_check >= y_matdat) {
				y_check = y_matdat - h_check;
				y = y_check + h_check;
				CoTheNhay = true;
				CaiDat_Dungyen();
			}
		}
	}

	/**
	 * ========================= Đứng yên ==============================
	 */
	public void CaiDat_Dungyen() {
		// Refused while dying, hit or using the skill; calling it while already idle does not
		// restart the animation.
		if (!Chet && !TrungDon && !Skill) {
			if (!DungYen) {
				resetStatus();
				DungYen = true;
				index_frame = 0;
				Frame_Start = 0;
				Frame_End = 2;
				count_delay = 0;
				max_count_delay = 3;
			}
		}
	}

	/**
	 * Ping-pongs through the range using step: with frames 0 to 2 it plays 0, 1, 2, 1, 0, holding
	 * each frame 4 ticks at max_count_delay 3.
	 */
	public void Xuly_DungYen(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			if (step == 0) {
				index_frame++;
				if (index_frame >= _f_ketthuc) {
					index_frame = _f_ketthuc;
					step = 1;
				}
			} else {
				index_frame--;
				if (index_frame <= _f_batdau) {
					index_frame = _f_batdau;
					step = 0;
				}
			}
		}
	}

	/**
	 * ========================= Di chuyển ==================================
	 */
	public void CaiDat_DiChuyen(int _huong) {
		// Walking is blocked during attacks too; the direction is updated on every call, even when
		// already walking.
		if (!Chet) {
			if (!TrungDon && !Skill && !Danh) {
				if (!DiChuyen) {
					resetStatus();
					DiChuyen = true;
					index_frame = 3;
					count_delay = 0;
					max_count_delay = 2;
					Frame_Start = 3;
					Frame_End = 10;
				}
				huongdichuyen = _huong;
			}
		}
	}

	/**
	 * Frames loop 3 to 10 while x moves by sp_x on every tick, not only on frame changes.
	 */
	public void Xuly_DiChuyen(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			if (index_frame > _f_ketthuc) {
				index_frame = _f_batdau;
			}
		}
		if (huongdichuyen == 1) {
			x += sp_x;
		} else {
			x -= sp_x;
		}
	}

	/**
	 * ========================= Nhảy ===================================
	 */
	public void CaiDat_Nhay(int _huong) {
		// Jumping needs the ground and is allowed mid-attack, where resetStatus cancels the
		// attack.
		if (!Chet) {
			if (!TrungDon && !Skill) {
				if (!Nhay && CoTheNhay) {
					resetStatus();
					Nhay = true;
					CoTheNhay = false;
					index_frame = 11;
					Frame_Start = 11;
					Frame_End = 15;
					count_delay = 0;
					max_count_delay = 2;
					// Cleared so a jump started without a direction does not drift.
					huongnhay = -1;
					sp_y = -(GUIManager.STYLE_SCREEN == 0 ? 20 : 40);
				}
				// A direction applies one sp_x step and turns the character; repeated calls while
				// airborne steer the jump.
				if (_huong != -1) {
					huongnhay = _huong;
					huongdichuyen = _huong;
				}
			}
		}
	}

	/**
	 * Rising holds at frame 13 at most; falling continues up to the range end, 15, and stays
	 * there.
	 */
	public void Xuly_Nhay(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			if (sp_y < 0) {
				if (index_frame < 13) {
					index_frame++;
				}
			} else {
				if (index_frame < _f_ketthuc) {
					index_frame++;
				}
			}
		}

		// huongnhay is consumed after one step, so each directed call moves the character only
		// once.
		if (huongnhay == 1) {
			x += sp_x;
			huongnhay = -1;
		} else if (huongnhay == 2) {
			x -= sp_x;
			huongnhay = -1;
		}
	}

	/**
	 * ========================= Trúng đòn ==================================
	 */
	public void CaiDat_TrungDon(int damge) {
		// Ignored during death, skill, hit or the blink window. Being hit gives 4 mana before HP
		// drops: HP 16 taking 5 goes to 11 and plays the hit state, while HP 3 taking 5 is clamped
		// to 0 and starts death.
		if (!Chet && !Skill && !TrungDon && CoTheTrungDon) {
			if (GUIManager.isPlaySound) {
				StaticSound.play_Sou_ong_gia_bi_danh();
			}
			addEffTrungDon();
			MANA += 4;
			if (MANA >= MAX_MANA) {
				MANA = MAX_MANA;
			}
			HP -= damge;
			if (HP <= 0) {
				HP = 0;
				CaiDat_Chet();
			} else {
				resetStatus();
				TrungDon = true;
				CoTheTrungDon = false;
				index_frame = 28;
				Frame_Start = 28;
				Frame_End = 28;
				count_delay = 0;
				max_count_delay = 3;
				time_trungdon = 0;
				maxtime_trungdon = 10;
				// Cancels upward speed so a hit mid-jump starts falling; CoTheNhay stays false, so
				// gravity keeps running.
				if (sp_y < 0) {
					sp_y = 0;
				}
			}
		}
	}

	/**
	 * The range is the single frame 28, so after 4 ticks the frame passes it. resetStatus must
	 * come first because CaiDat_Dungyen refuses while TrungDon is set.
	 */
	public void Xuly_TrungDon(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			if (index_frame > _f_ketthuc) {
				index_frame = _f_batdau;
				resetStatus();
				CaiDat_Dungyen();
			}
		}
	}

	/**
	 * ========================= Tuyệt chiêu ==================================
	 */
	public void CaiDat_TuyetChieu() {
		// Needs the ground, full mana and no hit or death; mana is emptied and the screen frozen
		// until launch.
		if (!Chet && !TrungDon && CoTheNhay) {
			if (!Skill && MANA >= MAX_MANA) {
				if (GUIManager.isPlaySound) {
					StaticSound.Sou_Skill.play();
				}
				MANA = 0;
				resetStatus();
				Skill = true;
				index_frame = 29;
				Frame_Start = 29;
				Frame_End = 31;
				count_delay = 0;
				max_count_delay = 1;
				// step 0 marks the charge phase in Xuly_TuyetChieu.
				step = 0;
				addEffSkill();
				// freeze =========================
				GamePlay.getInstance().screen.CaiDat_Freeze(true);
			}
		}
	}

	/**
	 * Phase 0 plays the 12 charge frames, two ticks each. Phase 1 steps body frames 29 to 31: at
	 * frame 30 the screen unfreezes and the box launches 40 px (80) in front of the character on
	 * frame 1 with its trail, and past 31 the character returns to idle.
	 */
	public void Xuly_TuyetChieu(int _f_batdau, int _f_ketthuc) {
		if (step == 0) {
			if (effNangLuongHopQua.isdraw) {
				effNangLuongHopQua.count_delay++;
				if (effNangLuongHopQua.count_delay > effNangLuongHopQua.max_count_delay) {
					effNangLuongHopQua.count_delay = 0;
					effNangLuongHopQua.index_frame++;
					if (effNangLuongHopQua.index_frame >= effNangLuongHopQua.count_frame) {
						effNangLuongHopQua.index_frame = 0;
						effNangLuongHopQua.isdraw = false;
						step = 1;
					}
				}
			}
		} else {
			count_delay++;
			if (count_delay > max_count_delay) {
				count_delay = 0;
				index_frame++;
				if (index_frame == _f_ketthuc - 1) {
					GamePlay.getInstance().screen.CaiDat_Freeze(false);
					if (GUIManager.STYLE_SCREEN == 0) {
						if (huongdichuyen == 2) {
							skillhopqua.set_position(x - 40, y - 55);
						} else {
							skillhopqua.set_position(x + 40, y - 55);
						}
					} else {
						if (huongdichuyen == 2) {
							skillhopqua.set_position(x - 80, y - 110);
						} else {
							skillhopqua.set_position(x + 80, y - 110);
						}
					}
					skillhopqua.isdraw = true;
					skillhopqua.isAction = true;
					skillhopqua.index_frame = 1;
					effHopQuaLucBay.isdraw = true;
				}
				if (index_frame > _f_ketthuc) {
					index_frame = _f_batdau;
					resetStatus();
					CaiDat_Dungyen();
				} else if (index_frame > _f_batdau && index_frame < _f_ketthuc - 1) {
					skillhopqua.isdraw = false;
				}
			}
		}
	}

	/**
	 * ========================= Chết ========================================
	 */
	public void CaiDat_Chet() {
		// Death holds frame 28 with a delay of 10, so Xuly_TuyetChieu's counterpart Xuly_Chet ends
		// the game after 11 ticks.
		if (!Chet) {
			resetStatus();
			Chet = true;
			index_frame = 28;
			count_delay = 0;
			max_count_delay = 10;
			Frame_Start = 28;
			Frame_End = 28;
		}
	}

	/**
	 * When the frame passes 28 the character and any held weapon are hidden, isEnd is set and
	 * GamePlay.endgame(false) is called.
	 */
	public void Xuly_Chet(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			if (index_frame > _f_ketthuc) {
				index_frame = _f_batdau;
				isdraw = false;
				isEnd = true;
				GamePlay.getInstance().endgame(false);
				if (CamVuKhi && vukhi != null) {
					vukhi.isdraw = false;
				}
			}
		}
	}

	/**
	 * ========================= Cầm vũ khí ================================
	 */
	public void CamVuKhi(int idVuKhi) {
		// Grants 10 uses; an id other than the three listed leaves vukhi as it was while CamVuKhi
		// becomes true.
		CamVuKhi = true;
		SoLanDanhBangVuKhi = 10;
		switch (idVuKhi) {
			case VUKHI.ID_CONNHIKHUC:
				vukhi = new braveNia.game.Pages.Object.Object();
				vukhi.loadImage(StaticImage.imgConNhiKhuc);
				vukhi.ID = VUKHI.ID_CONNHIKHUC;
				break;
			case VUKHI.ID_PHITIEU:
				vukhi = new braveNia.game.Pages.Object.Object();
				vukhi.loadImage(StaticImage.imgActionPhiTieu);
				vukhi.ID = VUKHI.ID_PHITIEU;
				break;
			case VUKHI.ID_CONDAO:
				vukhi = new braveNia.game.Pages.Object.Object();
				vukhi.loadImage(StaticImage.imgConDao);
				vukhi.ID = VUKHI.ID_CONDAO;
				break;
		}
	}

	/**
	 * ========================= Rã đòn ====================================
	 */
	public void CaiDat_RaDon() {
		// Attacks need the ground and no hit or skill. A weapon attack is ignored while one is
		// playing, but a punch pressed during a punch queues another combo stage, up to 4.
		if (!Chet && !TrungDon && !Skill && CoTheNhay) {
			if (CamVuKhi) {// đánh bằng vũ khí
				if (vukhi != null && !Danh) {
					if (GUIManager.isPlaySound) {
						StaticSound.play_Sou_RaDon();
					}
					resetStatus();
					Danh = true;
					count_delay = 0;
					max_count_delay = 1;
					// All weapons start at frame 32; the thrown weapon ends at 33, the others at
					// 34.
					switch (vukhi.ID) {
						case VUKHI.ID_CONNHIKHUC:
							index_frame = 32;
							Frame_Start = 32;
							Frame_End = 34;
							break;
						case VUKHI.ID_PHITIEU:
							index_frame = 32;
							Frame_Start = 32;
							Frame_End = 33;
							break;
						case VUKHI.ID_CONDAO:
							index_frame = 32;
							Frame_Start = 32;
							Frame_End = 34;
							break;
					}
				}
			} else {
				if (!Danh) {// đánh đấm
					if (GUIManager.isPlaySound) {
						StaticSound.play_Sou_RaDon();
					}
					resetStatus();
					Danh = true;
					index_frame = 16;
					count_delay = 0;
					max_count_delay = 2;
					Frame_Start = 16;
					Frame_End = 17;
					indexCombo = 0;
					combo = 1;
					max_combo = 4;// comboMax
				} else {
					// đánh combo
					if (combo < max_combo) {
						combo++;
					}
				}
			}
		}
	}

	/**
	 * Punch stages are 16-17, 18-19, 20-21 and 22-27, with hits checked at 17, 19, 21 and 25. With
	 * combo 2 the frames run 16, 17 (hit), then stage 1 at 18, 19 (hit), and at 20 indexCombo
	 * reaches 2 and idle starts.
	 */
	public void Xuly_RaDon(int _f_batdau, int _f_ketthuc) {
		if (CamVuKhi) {// đánh bằng vũ khí
			if (vukhi != null) {
				switch (vukhi.ID) {
					case VUKHI.ID_CONNHIKHUC:
						Xuly_RaDon_ConNhiKhuc(_f_batdau, _f_ketthuc);
						break;
					case VUKHI.ID_PHITIEU:
						Xuly_RaDon_PhiTieu(_f_batdau, _f_ketthuc);
						break;
					case VUKHI.ID_CONDAO:
						Xuly_RaDon_ConDao(_f_batdau, _f_ketthuc);
						break;
				}
			}
		} else {
			count_delay++;
			if (count_delay > max_count_delay) {
				count_delay = 0;
				index_frame++;
				switch (index_frame) {
					case 17:
					case 19:
					case 21:
					case 25:
						check_danh_trung_quai_vat(ATK);
						break;
				}
				if (index_frame > _f_ketthuc) {
					// sang trạng thái tiếp theo
					indexCombo++;
					if (indexCombo == combo) {
						CaiDat_Dungyen();
					} else {
						if (GUIManager.isPlaySound) {
							StaticSound.play_Sou_RaDon();
						}
						switch (indexCombo) {
							case 1:
								index_frame = 18;
								Frame_Start = 18;
								Frame_End = 19;
								break;
							case 2:
								index_frame = 20;
								Frame_Start = 20;
								Frame_End = 21;
								break;
							case 3:
								index_frame = 22;
								Frame_Start = 22;
								Frame_End = 27;
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Frames 32, 33, 34 with the hit at 34; the next step spends one use, drops the weapon when
	 * none remain, and returns to idle.
	 */
	public void Xuly_RaDon_ConNhiKhuc(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			switch (index_frame) {
				case 34:
					check_danh_trung_quai_vat(ATK_WEAPON);
					break;
			}

			if (index_frame > _f_ketthuc) {
				index_frame = _f_ketthuc;
				SoLanDanhBangVuKhi--;
				if (SoLanDanhBangVuKhi <= 0) {
					SoLanDanhBangVuKhi = 0;
					CamVuKhi = false;
					vukhi = null;
				}
				CaiDat_Dungyen();
			}
		}
	}

	/**
	 * The star is spawned on frame 33 and the throw then spends one use like the other weapons.
	 */
	public void Xuly_RaDon_PhiTieu(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			switch (index_frame) {
				case 33:
					addPhiTieu(huongdichuyen);
					break;
			}
			if (index_frame > _f_ketthuc) {
				index_frame = _f_ketthuc;
				SoLanDanhBangVuKhi--;
				if (SoLanDanhBangVuKhi <= 0) {
					SoLanDanhBangVuKhi = 0;
					CamVuKhi = false;
					vukhi = null;
				}
				CaiDat_Dungyen();
			}
		}
	}

	public void Xuly_RaDon_ConDao(int _f_batdau, int _f_ketthuc) {
		count_delay++;
		if (count_delay > max_count_delay) {
			count_delay = 0;
			index_frame++;
			switch (index_frame) {
				case 34:
					check_danh_trung_quai_vat(ATK_WEAPON);
					break;
			}
			if (index_frame > _f_ketthuc) {
				index_frame = _f_ketthuc;
				SoLanDanhBangVuKhi--;
				if (SoLanDanhBangVuKhi <= 0) {
					SoLanDanhBangVuKhi = 0;
					CamVuKhi = false;
					vukhi = null;
				}
				CaiDat_Dungyen();
			}
		}
	}

	/**
	 * Strike zone is phamViGaySatThuong wide, from x toward the facing side, spanning the hit box
	 * height; only monsters on that side of x are tested. Every overlapping monster takes the
	 * damage, with 2 mana per hit.
	 */
	private void check_danh_trung_quai_vat(int damge) {
		if (!Chet && !TrungDon) {
			if (GamePlay.getInstance().screen.quaivat != null && GamePlay.getInstance().screen.quaivat.size() > 0) {
				for (int i = 0; i < GamePlay.getInstance().screen.quaivat.size(); i++) {
					if (GamePlay.getInstance().screen.quaivat.elementAt(i) != null) {
						if (!Skill) {
							if (huongdichuyen == 1 && GamePlay.getInstance().screen.quaivat.elementAt(i).x >= x) {
								if (StaticObj.isColLeftTop((int) x, (int) y_check, phamViGaySatThuong, h_check, (int) GamePlay.getInstance().screen.quaivat.elementAt(i).x_check, (int) GamePlay.getInstance().screen.quaivat.elementAt(i).y_check, GamePlay.getInstance().screen.quaivat.elementAt(i).w_check,
										GamePlay.getInstance().screen.quaivat.elementAt(i).h_check)) {
									if (GUIManager.isPlaySound) {
										StaticSound.play_Sou_Enemy_TrungDon();
									}
									GamePlay.getInstance().screen.quaivat.elementAt(i).CaiDat_TrungDon(true, damge);
									MANA += 2;
									if (MANA >= MAX_MANA) {
										MANA = MAX_MANA;
									}
								}
							} else if (huongdichuyen == 2 && GamePlay.getInstance().screen.quaivat.elementAt(i).x <= x) {
								if (StaticObj.isColLeftTop((int) x - phamViGaySatThuong, (int) y_check, phamViGaySatThuong, h_check, (int) GamePlay.getInstance().screen.quaivat.elementAt(i).x_check, (int) GamePlay.getInstance().screen.quaivat.elementAt(i).y_check, GamePlay.getInstance().screen.quaivat.elementAt(i).w_check,
										GamePlay.getInstance().screen.quaivat.elementAt(i).h_check)) {
									if (GUIManager.isPlaySound) {
										StaticSound.play_Sou_Enemy_TrungDon();
									}
									GamePlay.getInstance().screen.quaivat.elementAt(i).CaiDat_TrungDon(true, damge);
									MANA += 2;
									if (MANA >= MAX_MANA) {
										MANA = MAX_MANA;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		int i = 0;
		if (huongdichuyen == 1) {
			drawRegion(g, Graphics.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM);
		} else
			drawRegion(g, Graphics.TRANS_MIRROR, Graphics.HCENTER | Graphics.BOTTOM);
		if (CamVuKhi && vukhi != null) {
			if (huongdichuyen == 1) {
				vukhi.drawRegion(g, Graphics.TRANS_NONE, Graphics.HCENTER | Graphics.BOTTOM);
			} else
				vukhi.drawRegion(g, Graphics.TRANS_MIRROR, Graphics.HCENTER | Graphics.BOTTOM);
		}
		if (phitieu != null && phitieu.size() > 0) {
			for (i = 0; i < phitieu.size(); i++) {
				if (phitieu.elementAt(i) != null) {
					phitieu.elementAt(i).drawRegion(g, phitieu.elementAt(i)._Sprite, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
		// The shadow sits on the screen's ground line under the hit box centre, so it stays on the
		// ground during a jump.
		g.drawImage(StaticImage.imgBongNv, (int) x_check + w_check / 2, GamePlay.getInstance().screen.y_matdat, Graphics.HCENTER | Graphics.VCENTER);
		if (GUIManager.TestMode) {
			g.setColor(0xffffff);
			g.drawLine((int) x, 0, (int) x, GUIManager.HEIGHT);
		}
		if (HieuUngTrungDon != null && HieuUngTrungDon.size() > 0) {
			for (i = 0; i < HieuUngTrungDon.size(); i++) {
				if (HieuUngTrungDon.elementAt(i) != null) {
					HieuUngTrungDon.elementAt(i).drawRegion(g, HieuUngTrungDon.elementAt(i)._Sprite, Graphics.HCENTER | Graphics.VCENTER);
				}
			}
		}
		skillhopqua.drawRegion(g, skillhopqua._Sprite, skillhopqua.Align);
		effNangLuongHopQua.drawRegion(g, effNangLuongHopQua._Sprite, effNangLuongHopQua.Align);
		effHopQuaLucBay.drawRegion(g, effHopQuaLucBay._Sprite, effHopQuaLucBay.Align);
	}

	@Override
	public void destroy() {
		super.destroy();
		if (skillhopqua != null) {
			skillhopqua.destroy();
			skillhopqua = null;
		}
		if (effNangLuongHopQua != null) {
			effNangLuongHopQua.destroy();
			effNangLuongHopQua = null;
		}
		if (effHopQuaLucBay != null) {
			effHopQuaLucBay.destroy();
			effHopQuaLucBay = null;
		}
	}
}
