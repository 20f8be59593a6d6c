/*
 * Hosts the game on one Android view. The first size report loads data, images and sounds and
 * starts the tick loop, and each later report goes to the current page. Each tick passes the
 * pending key and character state to the page, clears it, updates the page and asks for a redraw.
 * onDraw then paints the background, the page and any page change frame. Touches, Back and typed
 * characters are collected between ticks, and changePage swaps the page after clearing Control's
 * keys and dialog.
 */
package braveNia.game.Pages.CoreGame;

import java.util.Arrays;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import braveNia.game.Core.RGBFont;
import braveNia.game.Pages.GamePages.ChoiceLevel;
import braveNia.game.Pages.GamePages.GameKhac;
import braveNia.game.Pages.GamePages.GamePlay;
import braveNia.game.Pages.GamePages.GioiThieu;
import braveNia.game.Pages.GamePages.HighScore;
import braveNia.game.Pages.GamePages.Intro;
import braveNia.game.Pages.GamePages.MainMenu;
import braveNia.game.Pages.GamePages.Option;
import braveNia.game.Pages.GamePages.Page;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticImage;
import braveNia.game.Pages.Util.StaticSound;
import braveNia.game.android.Graphics;

/**
 * The game's view. Its loop runs on the main thread's Handler: each tick hands the keys to the
 * page, updates it and asks for a paint.
 */
public class GameMain extends View implements Runnable {
    /**
     * Pause in milliseconds between the end of one tick and the start of the next, so ticks come
     * at most about twenty a second.
     */
    public static final int DELAY = 50;

    /**
     * Set by the constructor; pages reach the view through getInstance to change page.
     */
    private static GameMain instance;
    public Page currenPage;
    public Handler handler = new Handler(Looper.getMainLooper());
    /** The last character typed, handed to the page on the next tick. */
    public int currentAscii;
    /** Frame of the page change effect, -1 when none runs. */
    public int effectFrame = -1;

    public GameMain(Context context) {
        super(context);
        instance = this;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static GameMain getInstance() {
        return instance;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        GUIManager.WIDTH = w;
        GUIManager.HEIGHT = h;
        // The doubled layout needs both sides large enough: 800x480 gives 1, 480x320 gives 0, and
        // a portrait 480x800 gives 0 because the width is under 800.
        GUIManager.STYLE_SCREEN = (w >= 800 && h >= 480) ? 1 : 0;
        // The first size report starts the game once; after that, only the page hears of the new
        // size. STYLE_SCREEN is set above before start reads it through RGBFont.initSize.
        if (currenPage == null) {
            start();
        } else {
            currenPage.sizeChanged();
        }
    }

    /** Loads the saved data, the shared images and the sounds, then opens the main menu. */
    public void start() {
        Data.load();
        // Data.load comes first because the sound switch is read from the loaded data.
        GUIManager.isPlaySound = Data.modePlaySound == 1;
        RGBFont.initSize();
        StaticImage.loadImg();
        StaticSound.loadSound(getContext());
        changePage(2, false);
        if (GUIManager.isPlaySound) {
            StaticSound.Sou_bg_menu.play();
        }
        requestFocus();
        // Starts the tick loop; each run posts the next one itself.
        handler.post(this);
    }

    public void changePage(int id, boolean effect) {
        // The old page is destroyed and Control's soft keys, dialog and other keys are cleared
        // before the new page is built, so none of the old page's keys or its dialog carry over.
        if (currenPage != null) {
            currenPage.destroy();
        }
        Control.resetSoftKeys();
        Control.resetDlg();
        Control.resetOtherCommands();
        switch (id) {
        case 2:
            currenPage = new MainMenu();
            break;
        case 3:
            currenPage = new GioiThieu();
            break;
        case 4:
            currenPage = new Intro();
            break;
        case 5:
            currenPage = new GamePlay();
            break;
        case 6:
            currenPage = new GameKhac();
            break;
        case 9:
            currenPage = new HighScore();
            break;
        case 12:
            currenPage = new Option();
            break;
        case 14:
            currenPage = new ChoiceLevel();
            break;
        }
        // 0 starts the change effect, which run advances one frame per tick.
        effectFrame = effect ? 0 : -1;
    }

    /** One tick of the game. */
    public void run() {
        // A press is seen by the page on exactly one tick, because keyPressed and the character
        // are cleared right after; keyHold is left as it is.
        currenPage.updateKeyPressed(Key.keyPressed, Key.keyHold, currentAscii);
        Arrays.fill(Key.keyPressed, false);
        currentAscii = 0;
        currenPage.update();
        // With four effect images, frames 0 to 3 are used and reaching 4 ends the effect.
        if (effectFrame >= 0 && ++effectFrame >= StaticImage.imgEffectChangePage.length) {
            effectFrame = -1;
        }
        invalidate();
        // Posted again after the work, so the period is DELAY plus the tick's own time.
        handler.postDelayed(this, DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Touches and paints can arrive before start has created a page.
        if (currenPage == null) {
            return;
        }
        Graphics g = new Graphics(canvas);
        currenPage.paintBackground(g);
        currenPage.paintMain(g);
        if (effectFrame >= 0) {
            g.drawImage(StaticImage.imgEffectChangePage[effectFrame], GUIManager.WIDTH / 2, GUIManager.HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (currenPage == null) {
            return false;
        }
        // For down and up events the action index names the finger that changed; a move event
        // carries every finger, so each one is passed on.
        int i = e.getActionIndex();
        int id = e.getPointerId(i);
        switch (e.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            currenPage.pointerPressed(id, (int) e.getX(i), (int) e.getY(i));
            break;
        case MotionEvent.ACTION_MOVE:
            for (int p = 0; p < e.getPointerCount(); p++) {
                currenPage.pointerDragged(e.getPointerId(p), (int) e.getX(p), (int) e.getY(p));
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
        case MotionEvent.ACTION_CANCEL:
            currenPage.pointerReleased(id, (int) e.getX(i), (int) e.getY(i));
            break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Back sets Key.keyPressed[Key.BACK]; a typed character (8 for delete) reaches the next tick. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Key.keyPressed[Key.BACK] = true;
            return true;
        }
        // getUnicodeChar gives 0 for keys with no character, and those fall to the default
        // handling. Only the last character typed before a tick is kept.
        int c = keyCode == KeyEvent.KEYCODE_DEL ? 8 : event.getUnicodeChar();
        if (c != 0) {
            currentAscii = c;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Lets the soft keyboard type into the game when a page asks for it. */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop, so run is not posted again on the main thread once the view is gone.
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
