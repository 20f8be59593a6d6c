package braveNia.game.Pages.GamePages;

import braveNia.game.android.Graphics;

/**
 * A screen of the game. GameMain runs one tick as updateKeyPressed then update, and paints
 * paintBackground then paintMain.
 */
public abstract class Page {

    public void init() {
        loadImg();
        initCommand();
    }

    public abstract void loadImg();

    public abstract void sizeChanged();

    public abstract void initCommand();

    public abstract void update();

    public abstract void updateKeyPressed(boolean[] keypressed, boolean[] keyHold, int currentAscii);

    public abstract void pointerPressed(int id, int x, int y);

    public abstract void pointerDragged(int id, int x, int y);

    public abstract void pointerReleased(int id, int x, int y);

    public abstract void paintBackground(Graphics g);

    public abstract void paintMain(Graphics g);

    public abstract void destroy();
}
