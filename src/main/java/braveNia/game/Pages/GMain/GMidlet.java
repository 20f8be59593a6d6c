/*
 * Full-screen activity that hosts GameMain, lets pages open an address or close the game through
 * its static instance, and pauses the sounds while it is in the background.
 */
package braveNia.game.Pages.GMain;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import braveNia.game.Pages.CoreGame.GameMain;
import braveNia.game.Pages.Util.Data;
import braveNia.game.Pages.Util.StaticSound;

/**
 * The launcher activity: full screen, with GameMain as its content.
 */
public class GMidlet extends Activity {
    private static GMidlet instance;

    public static GMidlet getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and flags go before setContentView, because Android needs the title
        // feature requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(new GameMain(this));
    }

    /** Opens the address in the device's browser. */
    public void platformRequest(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Saves the data and closes the game. */
    public void exit() {
        // Saving before finish keeps the progress when the game closes.
        Data.save();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound pauses with the activity and resumes with it.
        StaticSound.pause(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticSound.pause(false);
    }
}
