package braveNia.game;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.GMain.GMidlet;
import braveNia.game.Pages.GamePages.Page;

/**
 * The device's part under Robolectric: starts GMidlet on a 480x320 landscape screen, runs the
 * game's ticks on the main looper, draws a frame on a cleared screen after each tick as a display would, and feeds
 * touches (with pointer ids), the Back key and typed text to the game's view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public abstract class GameHost {
    protected GMidlet activity;
    protected GameMain view;
    protected Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
    private final Map<Integer, float[]> pointers = new LinkedHashMap<Integer, float[]>();
    private long downTime;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(GMidlet.class).setup().get();
        view = GameMain.getInstance();
        tick(1);
    }

    protected Page page() {
        return view.currenPage;
    }

    /** Runs n ticks of the game, drawing a frame after each. */
    protected void tick(int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameMain.DELAY));
            screen.eraseColor(Color.BLACK);
            view.draw(new Canvas(screen));
        }
    }

    /** A finger goes down; others already down stay. */
    protected void down(int id, int x, int y) {
        if (pointers.isEmpty()) {
            downTime = SystemClock.uptimeMillis();
        }
        pointers.put(id, new float[] { x, y });
        send(pointers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, id);
    }

    protected void up(int id, int x, int y) {
        pointers.put(id, new float[] { x, y });
        send(pointers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, id);
        pointers.remove(id);
    }

    protected void tap(int x, int y) {
        down(0, x, y);
        up(0, x, y);
        tick(1);
    }

    /** Taps the middle of the key's touch area. */
    protected void tap(Button key) {
        tap(key.x + key.w / 2, key.y + key.h / 2);
    }

    /** Runs ticks until done holds, at most max of them; true when it held. */
    protected boolean tickUntil(BooleanSupplier done, int max) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            tick(1);
        }
        return done.getAsBoolean();
    }

    private void send(int action, int id) {
        int n = pointers.size();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        int i = 0;
        int index = 0;
        for (Map.Entry<Integer, float[]> p : pointers.entrySet()) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = p.getKey();
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = p.getValue()[0];
            coords[i].y = p.getValue()[1];
            if (p.getKey() == id) {
                index = i;
            }
            i++;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            action |= index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    protected void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        tick(1);
    }

    /** Types the text one character a tick; "\b" deletes. */
    protected void type(String text) {
        for (char c : text.toCharArray()) {
            KeyEvent[] events = c == '\b'
                    ? new KeyEvent[] { new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL) }
                    : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(new char[] { c });
            for (KeyEvent e : events) {
                activity.dispatchKeyEvent(e);
            }
            tick(1);
        }
    }
}
