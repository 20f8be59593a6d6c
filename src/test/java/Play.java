import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import android.graphics.Bitmap;
import braveNia.game.GameHost;

/**
 * Starts the game and replays the steps of -Dsteps ("tap X Y; down X Y; up X Y; back; type TEXT;
 * wait N"), writing target/play/N.png after each step and printing the page then shown. Run it with
 * mvn -B -q test -Dtest=Play -Dsteps="...".
 */
public class Play extends GameHost {

    @Test
    public void play() throws Exception {
        new File("target/play").mkdirs();
        int n = 0;
        show(n, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] w = step.trim().split("\\s+", 2);
            String[] arg = w.length > 1 ? w[1].split("\\s+") : new String[0];
            switch (w[0]) {
            case "tap":
                tap(Integer.parseInt(arg[0]), Integer.parseInt(arg[1]));
                break;
            case "down":
                down(0, Integer.parseInt(arg[0]), Integer.parseInt(arg[1]));
                tick(1);
                break;
            case "up":
                up(0, Integer.parseInt(arg[0]), Integer.parseInt(arg[1]));
                tick(1);
                break;
            case "back":
                back();
                break;
            case "type":
                type(w.length > 1 ? w[1] : "");
                break;
            case "wait":
                tick(Integer.parseInt(arg[0]));
                break;
            default:
                continue;
            }
            show(++n, step.trim());
        }
    }

    private void show(int n, String step) throws Exception {
        try (FileOutputStream out = new FileOutputStream("target/play/" + n + ".png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(n + ". " + step + " -> " + page().getClass().getSimpleName()
                + (activity.isFinishing() ? " (the game has closed)" : ""));
    }
}
