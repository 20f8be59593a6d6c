/*
 * Caches the game's images in static fields, read from fixed resource paths. loadImg loads the
 * toolbar icons and the menu, popup, item and effect images. loadImgCharactorInGamePlay loads the
 * weapon frames plus the enemy or projectile frames that a given level needs.
 * destroyImgCharactorInGamePlay drops those per-level frames, and destroy releases only the
 * toolbar icons. The length of each array sets how many numbered frames are read, from 0 up to
 * length - 1, so changing a size changes which files are read.
 */
package braveNia.game.Pages.Util;

import braveNia.game.android.Image;

public class StaticImage {
	public static Image imgKhungInfo = null;
	public static Image imgKhungTextInfo = null;
	public static Image imgGameName = null;
	/**
	 * The lengths drive the load loops: style 1 reads piece_0 to piece_8, and style 2 reads
	 * piece_0 to piece_7.
	 */
	public static Image[] imgPopup_Style_1 = new Image[9];
	public static Image[] imgPopup_Style_2 = new Image[8];
	
	public static Image imgShadow = null;
	
	//effect change page
	public static Image[] imgEffectChangePage = new Image[5];
	
	//CAC Hinh anh danh Cho GamePlay
	public static Image[] imgEnemy_1 = new Image[24];
	public static Image[] imgEnemy_2 = new Image[18];
	public static Image[] imgEnemy_3 = new Image[18];
	public static Image[] imgEnemy_4 = new Image[27];
	public static Image[] imgEnemy_5 = new Image[18];
	/**
	 * Loaded by loadImg rather than per level, and not cleared by destroyImgCharactorInGamePlay.
	 */
	public static Image[] imgTuyet = new Image[3];
	public static Image[] imgLuuDan = new Image[3];
	public static Image[] imgEffLuuDanNo = new Image[8];
	public static Image[] imgConNhiKhuc = new Image[20];
	public static Image[] imgActionPhiTieu = new Image[19];
	public static Image[] imgConDao = new Image[20];
	public static Image[] imgPhiTieu = new Image[2];
	public static Image[] imgHieuUngTrungDon = new Image[4];	
	public static Image[] imgScrool = new Image[2];
	
	public static Image imgItemSmallCoin = null;
	public static Image imgItemLargeCoin = null;
	public static Image imgItemDao = null;
	public static Image imgItemConNhiKhuc = null;
	public static Image imgItemPhiTieu = null;
	public static Image[] imgItemManaBonus = new Image[3];
	public static Image imgBongNv = null;
	public static Image imgBullet = null;
	public static Image imgEffLua = null;
	
	/**
	 * One try covers every load, so the first file that fails stops all the rest and leaves later
	 * fields as they were (null on a first run). The error goes both to the stack trace and to
	 * DEBUG.addBug. IconToolBar loads first, so a failure there skips everything else.
	 */
	public static void loadImg()
	{
		try {
			IconToolBar.loadIconToolBar();
			
			imgKhungInfo = Image.createImage("/menu/bg_Info.png");
			imgKhungTextInfo = Image.createImage("/menu/bg_text_info.png");
			// The path depends on StaticMessage.langue, which must be set before this runs.
			imgGameName = Image.createImage("/text/" + StaticMessage.langue + "/stGameName.png");
			
			for (int i = 0, len = imgPopup_Style_1.length; i < len; i++) {
				imgPopup_Style_1[i] = Image.createImage("/popup/style_1/piece_" + i + ".png");
			}
			
			for (int i = 0, len = imgPopup_Style_2.length; i < len; i++) {
				imgPopup_Style_2[i] = Image.createImage("/popup/style_2/piece_" + i + ".png");
			}

			imgShadow = Image.createImage("/others/shadow.png");
			
			for (int i = 0, len = imgEffectChangePage.length; i < len; i++) {
				imgEffectChangePage[i] = Image.createImage("/EffectChangePage/" + i + ".png");
			}
			
			for (int i = 0, len = imgScrool.length; i < len; i++) {
				imgScrool[i] = Image.createImage("/others/scroll_" + i + ".png");
			}
			
			
			imgItemSmallCoin = Image.createImage("/item/small_coin.png");
			imgItemLargeCoin = Image.createImage("/item/large_coin.png");
			
			for (int i = 0, len = imgItemManaBonus.length; i < len; i++) {
				imgItemManaBonus[i] = Image.createImage("/item/mana_" + i + ".png");
			}
			
			imgItemDao = Image.createImage("/item/dao.png");
			imgItemConNhiKhuc = Image.createImage("/item/connhikhuc.png");
			imgItemPhiTieu = Image.createImage("/item/phitieu.png");
			imgBongNv = Image.createImage("/nhanvat/bong.png");
			imgBullet = Image.createImage("/nhanvat/dan.png");
			imgEffLua = Image.createImage("/nhanvat/lua.png");

			for (int i = 0, len = imgHieuUngTrungDon.length; i < len; i++) {
				imgHieuUngTrungDon[i] = Image.createImage("/nhanvat/effect/trungdon_" + i + ".png");
			}

			for (int i = 0, len = imgTuyet.length; i < len; i++) {
				imgTuyet[i] = Image.createImage("/gameplay/tuyet_" + i + ".png");
			}
		} catch (Exception e) {
			
			e.printStackTrace();
			DEBUG.addBug("--- Loi load hinh " + DEBUG.mode + " ---");
			DEBUG.addBug(e.toString());
		}

	}
	
	/**
	 * The weapon frames load for every level in their own try, so a failure there does not block
	 * the enemy frames. Frames from an earlier level remain unless destroyImgCharactorInGamePlay
	 * runs first: moving from level 7 to level 1 reloads enemy sets 1 to 3 but keeps level 7's
	 * imgEnemy_4 and imgEnemy_5.
	 */
	public static void loadImgCharactorInGamePlay(int level)
	{

		try {
			
			for (int i = 0, len = imgConNhiKhuc.length; i < len; i++) {
				imgConNhiKhuc[i] = Image.createImage("/nhanvat/santa/vukhi/connhikhuc/" + i + ".png");
			}

			for (int i = 0, len = imgConDao.length; i < len; i++) {
				imgConDao[i] = Image.createImage("/nhanvat/santa/vukhi/dao/" + i + ".png");
			}

			for (int i = 0, len = imgActionPhiTieu.length; i < len; i++) {
				imgActionPhiTieu[i] = Image.createImage("/nhanvat/santa/vukhi/phitieu/" + i + ".png");
			}

			for (int i = 0, len = imgPhiTieu.length; i < len; i++) {
				imgPhiTieu[i] = Image.createImage("/nhanvat/santa/vukhi/phitieu/tieu_" + i + ".png");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		try {
			// Levels 1-2 load enemy sets 1-3, levels 4-5 load sets 1-4, and levels 7, 8, 10, 11,
			// 13 and 14 load sets 1-5. Levels 12 and 15 load only the luudan and explosion frames.
			// Levels 3, 6 and 9, and any other value, load no level frames.
			switch (level) {
			case 1:
			case 2:
				// A failure here reaches the outer catch and is printed, as the inner tries below
				// print theirs.
				for (int i = 0, len = imgEnemy_1.length; i < len; i++) {
					imgEnemy_1[i] = Image.createImage("/nhanvat/enemy_1/" + i + ".png");
				}
				
				for (int i = 0, len = imgEnemy_2.length; i < len; i++) {
					imgEnemy_2[i] = Image.createImage("/nhanvat/enemy_2/" + i + ".png");
				}
				
				for (int i = 0, len = imgEnemy_3.length; i < len; i++) {
					imgEnemy_3[i] = Image.createImage("/nhanvat/enemy_3/" + i + ".png");
				}
				break;
			case 4:
			case 5:
				// load failures here are printed and leave the later frames unloaded
				try {
					for (int i = 0, len = imgEnemy_1.length; i < len; i++) {
						imgEnemy_1[i] = Image.createImage("/nhanvat/enemy_1/" + i + ".png");
					}
					
					for (int i = 0, len = imgEnemy_2.length; i < len; i++) {
						imgEnemy_2[i] = Image.createImage("/nhanvat/enemy_2/" + i + ".png");
					}
					
					for (int i = 0, len = imgEnemy_3.length; i < len; i++) {
						imgEnemy_3[i] = Image.createImage("/nhanvat/enemy_3/" + i + ".png");
					}
					
					for (int i = 0, len = imgEnemy_4.length; i < len; i++) {
						imgEnemy_4[i] = Image.createImage("/nhanvat/enemy_4/" + i + ".png");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 6:
				break;
			case 7:
			case 8:
			case 10:
			case 11:
			case 13:
			case 14:
				// load failures here are printed and leave the later frames unloaded
				try {
					for (int i = 0, len = imgEnemy_1.length; i < len; i++) {
						imgEnemy_1[i] = Image.createImage("/nhanvat/enemy_1/" + i + ".png");
					}
					
					for (int i = 0, len = imgEnemy_2.length; i < len; i++) {
						imgEnemy_2[i] = Image.createImage("/nhanvat/enemy_2/" + i + ".png");
					}
					
					for (int i = 0, len = imgEnemy_3.length; i < len; i++) {
						imgEnemy_3[i] = Image.createImage("/nhanvat/enemy_3/" + i + ".png");
					}
					
					for (int i = 0, len = imgEnemy_4.length; i < len; i++) {
						imgEnemy_4[i] = Image.createImage("/nhanvat/enemy_4/" + i + ".png");
					}
					
					for (int i = 0, len = imgEnemy_5.length; i < len; i++) {
						imgEnemy_5[i] = Image.createImage("/nhanvat/enemy_5/" + i + ".png");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			case 9:
				
				break;
			case 12:
			case 15:
			
				// These levels load no enemy frames, so the imgEnemy arrays keep whatever earlier
				// calls left in them.
				for (int i = 0, len = imgLuuDan.length; i < len; i++) {
					imgLuuDan[i] = Image.createImage("/nhanvat/boss_4/luudan_" + i + ".png");
				}
				
				for (int i = 0, len = imgEffLuuDanNo.length; i < len; i++) {
					imgEffLuuDanNo[i] = Image.createImage("/nhanvat/effect/no_" + i + ".png");
				}
				break;
			default:
				break;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}

		
	}

	/**
	 * Nulls every slot that loadImgCharactorInGamePlay fills, weapon frames included, but keeps
	 * loadImg's images such as imgTuyet and the item icons.
	 */
	public static void destroyImgCharactorInGamePlay()
	{
		for (int i = 0, len = imgEnemy_1.length; i < len; i++) {
			imgEnemy_1[i] = null;
		}
		
		for (int i = 0, len = imgEnemy_2.length; i < len; i++) {
			imgEnemy_2[i] = null;
		}
		
		for (int i = 0, len = imgEnemy_3.length; i < len; i++) {
			imgEnemy_3[i] = null;
		}
		
		for (int i = 0, len = imgEnemy_4.length; i < len; i++) {
			imgEnemy_4[i] = null;
		}
		
		for (int i = 0, len = imgEnemy_5.length; i < len; i++) {
			imgEnemy_5[i] = null;
		}
		
		for (int i = 0, len = imgLuuDan.length; i < len; i++) {
			imgLuuDan[i] = null;
		}
		
		for (int i = 0, len = imgEffLuuDanNo.length; i < len; i++) {
			imgEffLuuDanNo[i] = null;
		}		
	
		for (int i = 0, len = imgConNhiKhuc.length; i < len; i++) {
			imgConNhiKhuc[i] = null;
		}

		for (int i = 0, len = imgConDao.length; i < len; i++) {
			imgConDao[i] = null;
		}

		for (int i = 0, len = imgActionPhiTieu.length; i < len; i++) {
			imgActionPhiTieu[i] = null;
		}
		
		for (int i = 0, len = imgPhiTieu.length; i < len; i++) {
			imgPhiTieu[i] = null;
		}
		
		
	}
	
	/**
	 * Only the toolbar icons are released; all the static image fields above keep their
	 * references.
	 */
	public static void destroy()
	{
		IconToolBar.destroyIconToolBar();
	}
}
