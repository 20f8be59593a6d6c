package braveNia.game.Pages.Util;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.android.Graphics;

/**
 * Slides a page in or out over NUM_STEP ticks by translating what it paints.
 */
public class Effect_Show_Page {
    public static final int NUM_STEP = 8;

    /** 1 slides along x, anything else along y. */
    public int kieu;
    public int distance;
    /** The side the page leaves toward and comes in from: 1 or -1. */
    public int huong;
    /** 1 while sliding in, 2 while sliding out, 0 when no slide runs. */
    public int _Command;
    public int step;
    public int offset;
    public Action done;

    public void initInfo(int kieu, int distance, int huong) {
        this.kieu = kieu;
        this.distance = distance;
        this.huong = huong;
    }

    /** Starts a slide: 1 in, 2 out; done runs when it ends. */
    public void initEffectChangeState(int state, Action done) {
        _Command = state;
        this.done = done;
        step = 0;
        offset = huong * (state == 1 ? distance : 0);
    }

    public void update() {
        if (_Command == 0) {
            return;
        }
        step++;
        int moved = distance * Math.min(step, NUM_STEP) / NUM_STEP;
        offset = huong * (_Command == 1 ? distance - moved : moved);
        if (step >= NUM_STEP) {
            _Command = 0;
            done.perform();
        }
    }

    public void translate(Graphics g) {
        g.translate(kieu == 1 ? offset : 0, kieu == 1 ? 0 : offset);
    }

    public void ResetTranslate(Graphics g) {
        g.translate(kieu == 1 ? -offset : 0, kieu == 1 ? 0 : -offset);
    }
}
