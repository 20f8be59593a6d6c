/*
 * Shows a popup menu of text images, centred over the menu background, that slides in and out
 * through an Effect_Show_Page. init builds the entry keys, then works out the popup and row
 * geometry that paintMain, pointerPressed and selectMenu share; entries are told apart by their
 * key strings. A first tap focuses a row and a second tap on it selects it. Selecting an entry or
 * pressing Back starts the leave effect with the page change passed as its action, while the sound
 * entry toggles in place.
 */
package braveNia.game.Pages.GamePages;

import java.util.Vector;

import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.CoreGame.Key;
import braveNia.game.Pages.Util.Effect_Show_Page;
import braveNia.game.Pages.Util.IconToolBar;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticObj;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Option extends Page {

    /**
     * Static, so the focused row is kept between instances of this page.
     */
    public static int index_menu = 0;
    public int h_menu;
    public int w_menu;
    public int dy_menu;
    public int x_menu;
    public int y_menu;
    /**
     * Keys of the entries. loadImg makes one text image per key, so imgStMenu has the same order
     * and length.
     */
    public Vector<String> optionMenu;
    public Image[] imgStMenu;
    public Image imgFocusText;
    public Image imgStTieuDe;
    public Image imgBg;
    /**
     * Read from GUIManager.flagOtherGame when the object is built; it decides whether a fourth
     * entry exists.
     */
    public boolean hasOtherGames = GUIManager.flagOtherGame;
    public int xPopup;
    public int yPopup;
    public int wPopup;
    public int hPopup;
    public Image imgSoundOn;
    public Image imgSoundOff;
    public Effect_Show_Page scroolpage;
    /**
     * Number of shadow tile rows in the popup; hPopup is this count times the tile height.
     */
    public int numHeightPopup = 0;

    public Option() {
        init();
    }

    public void init() {
        // The list is filled before super.init(). loadImg sizes imgStMenu from this list, so it
        // must be complete before any images load.
        optionMenu = new Vector<String>();
        optionMenu.addElement("stGioiThieu");
        optionMenu.addElement("stDiemCao");
        optionMenu.addElement("stAmThanh");
        if (hasOtherGames) {
            optionMenu.addElement("stGameKhac");
        }
        super.init();

        wPopup = GUIManager.WIDTH;
        {
            // popup height rounded up to whole shadow tiles
            int _tmpH = GUIManager.STYLE_SCREEN == 0 ? 140 : 140 * 2;
            // Ceiling division: with a 32 px tile, 140 gives 4 rows plus 1 for the 12 px
            // remainder, so hPopup is 160 and yPopup is 80 px above the screen centre.
            numHeightPopup = _tmpH / StaticImage.imgShadow.getHeight() + (_tmpH % StaticImage.imgShadow.getHeight() != 0 ? 1 : 0);
            hPopup = numHeightPopup * StaticImage.imgShadow.getHeight();
            xPopup = 0;
            yPopup = GUIManager.HEIGHT / 2 - hPopup / 2;
        }

        // Row size comes from the focus image, so every entry image is laid out in a slot of that
        // size.
        w_menu = imgFocusText.getWidth();
        h_menu = imgFocusText.getHeight();
        dy_menu = GUIManager.STYLE_SCREEN == 0 ? 5 : 10;
        x_menu = GUIManager.WIDTH >> 1;
        // Centres n rows with gaps only between them: with h_menu 30, dy_menu 5 and 3 rows, the
        // block is 100 px and starts 50 px above the popup centre.
        y_menu = yPopup + hPopup / 2 - ((h_menu + dy_menu) * (optionMenu.size()) - dy_menu) / 2;

        scroolpage = new Effect_Show_Page();
        // The effect starts in state 1 with an empty action on entry; state 2 is used for every
        // exit below.
        scroolpage.initInfo(1, GUIManager.WIDTH, -1);
        scroolpage.initEffectChangeState(1, new Action() {
            public void perform() {
            }
        });

    }

    public void loadImg() {
        try {
            imgBg = Image.createImage("/background/mainmenu.jpg");
            imgStTieuDe = StaticObj.loadImgText("stTieuDe_MainMenu");

            imgFocusText = Image.createImage("/menu/focus_text.png");

            imgStMenu = new Image[optionMenu.size()];
            for (int i = 0; i < imgStMenu.length; i++) {
                imgStMenu[i] = StaticObj.loadImgText(optionMenu.elementAt(i));
            }

            imgSoundOn = Image.createImage("/menu/soundOn.png");
            imgSoundOff = Image.createImage("/menu/soundOff.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sizeChanged() {
    }

    public void initCommand() {
        Control.leftSoftKey = new Button(IconToolBar.bgIcon[IconToolBar.bgIcon_small], IconToolBar.imgIcon[IconToolBar.BACK], new Action() {
            public void perform() {
                scroolpage.initEffectChangeState(2, new Action() {
                    public void perform() {
                        GameMain.getInstance().changePage(2, true);
                    }
                });
            }
        });
        Control.leftSoftKey.RegisTouch(-1, -1, -1, -1);
        Control.leftSoftKey.caidat_nutlun(StaticObj.dx_touch, StaticObj.dy_touch);
    }

    public void update() {
        scroolpage.update();
    }

    public void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii) {
        // Back is ignored unless scroolpage._Command is 0.
        if (scroolpage._Command == 0) {
            if (keypressed[Key.BACK]) {
                if (!Control.paintDlg && !Control.paintMenu) {
                    scroolpage.initEffectChangeState(2, new Action() {
                        public void perform() {
                            GameMain.getInstance().changePage(2, true);
                        }
                    });
                }
                Key.keyPressed[Key.BACK] = false;
            }
        }
    }

    public void pointerPressed(int id, int x, int y) {
        // Control gets the touch first. The menu sees it only when no button took it and y lies in
        // the rows' band, which includes the gap under the last row.
        if (!Control.pointerPressed(id, x, y)
                && !(y < y_menu || y >= y_menu + optionMenu.size() * (h_menu + dy_menu))) {
            // The gap below a row belongs to that row: with rows 35 px apart, y_menu + 40 gives
            // index 1.
            int _index = (y - y_menu) / (h_menu + dy_menu);
            if (!(x < x_menu - w_menu / 2 || x > x_menu + w_menu / 2)) {
                // A tap on another row only moves the focus; a tap on the focused row selects it.
                if (index_menu != _index) {
                    index_menu = _index;
                } else {
                    selectMenu(index_menu);
                }
            }
        }
    }

    public void pointerDragged(int id, int x, int y) {
        Control.pointerDragged(id, x, y);
    }

    public void pointerReleased(int id, int x, int y) {
        Control.pointerReleased(id, x, y);
    }

    /**
     * Entries are matched by key, not by index, so the optional fourth entry cannot shift the
     * others.
     */
    public void selectMenu(int i) {
        if (optionMenu.elementAt(i).equals("stGioiThieu")) {
            scroolpage.initEffectChangeState(2, new Action() {
                public void perform() {
                    GameMain.getInstance().changePage(3, true);
                }
            });
        } else if (optionMenu.elementAt(i).equals("stDiemCao")) {
            scroolpage.initEffectChangeState(2, new Action() {
                public void perform() {
                    GameMain.getInstance().changePage(9, true);
                    // 12 is the page number that MainMenu's left soft key opens. It is set inside
                    // the action, after changePage.
                    HighScore.state_to_go = 12;
                }
            });
        } else if (optionMenu.elementAt(i).equals("stAmThanh")) {
            // The sound toggle stays on this page, with no leave effect; paintMain shows the new
            // icon on the next frame.
            StaticObj.PrintOut("Am Thanh");
            // Switch ON OFF
            StaticSound.Switch_ON_OFF_SoundBG();
        } else if (optionMenu.elementAt(i).equals("stGameKhac")) {
            scroolpage.initEffectChangeState(2, new Action() {
                public void perform() {
                    GameMain.getInstance().changePage(6, true);
                    if (GUIManager.isPlaySound) {
                        StaticSound.Sou_bg_menu.stop();
                    }
                    // In style 1, both font sizes are set to 13 before the other page runs.
                    if (GUIManager.STYLE_SCREEN == 1) {
                        RGBFont.FONT_MEDIUM = 13;
                        RGBFont.FONT_SMALL = 13;
                    }
                }
            });
        }
    }

    public void paintBackground(Graphics g) {
        g.drawImage(imgBg, GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
        paintPopup(g);
    }

    public void paintMain(Graphics g) {
        // The menu is drawn inside the effect's translation, which is reset before the buttons are
        // painted so they do not slide.
        scroolpage.translate(g);

        // The title is vertically centred on the popup's top edge, so half of it sits above the
        // popup.
        g.drawImage(imgStTieuDe, xPopup + wPopup / 2, yPopup, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgFocusText, x_menu, y_menu + index_menu * (h_menu + dy_menu), Graphics.HCENTER | Graphics.TOP);

        for (int i = 0; i < optionMenu.size(); i++) {
            g.drawImage(imgStMenu[i], x_menu, y_menu + (h_menu + dy_menu) * i, Graphics.HCENTER | Graphics.TOP);
            // The on/off icon appears only beside the sound row while that row has focus, 10 px
            // left of the focus image's right edge.
            if (optionMenu.elementAt(i).equals("stAmThanh") && index_menu == i) {
                if (GUIManager.isPlaySound) {
                    g.drawImage(imgSoundOn, x_menu + w_menu / 2 - 10, y_menu + (h_menu + dy_menu) * i + h_menu / 2, Graphics.VCENTER | Graphics.LEFT);
                } else {
                    g.drawImage(imgSoundOff, x_menu + w_menu / 2 - 10, y_menu + (h_menu + dy_menu) * i + h_menu / 2, Graphics.VCENTER | Graphics.LEFT);
                }
            }
        }

        scroolpage.ResetTranslate(g);
        Control.paintCommand(g);
    }

    public void paintPopup(Graphics g) {
        // One extra column covers the remainder: WIDTH 240 with a 48 px tile gives 6 columns, 288
        // px, drawn past the screen edge.
        int w_num_pieces = GUIManager.WIDTH / StaticImage.imgShadow.getWidth() + 1;
        for (int i = 0; i < w_num_pieces; i++) {
            for (int j = 0; j < numHeightPopup; j++) {
                g.drawImage(StaticImage.imgShadow, xPopup + StaticImage.imgShadow.getWidth() * i, yPopup + StaticImage.imgShadow.getHeight() * j, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    public void destroy() {
        // Drops the references to all images loaded in loadImg.
        imgSoundOff = null;
        imgSoundOn = null;
        imgFocusText = null;
        imgStTieuDe = null;
        imgBg = null;
        for (int i = 0; i < imgStMenu.length; i++) {
            imgStMenu[i] = null;
        }
        imgStMenu = null;
    }
}
