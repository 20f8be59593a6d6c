package braveNia.game.Pages.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import braveNia.game.Pages.CoreGame.GUIManager;

/**
 * The game's music and sound effects, played through one SoundPool. The files are read from the
 * class path (/sound/...) and copied to the cache folder, where SoundPool can open them.
 */
public class StaticSound {

    /** One sound of the pool; music loops until stopped. */
    public static class Sound {
        public int soundId;
        public int streamId;
        public boolean loop;

        public Sound(int soundId, boolean loop) {
            this.soundId = soundId;
            this.loop = loop;
        }

        public void play() {
            stop();
            streamId = pool.play(soundId, 1f, 1f, loop ? 1 : 0, loop ? -1 : 0, 1f);
        }

        public void stop() {
            if (streamId != 0) {
                pool.stop(streamId);
                streamId = 0;
            }
        }
    }

    public static SoundPool pool;
    public static Sound Sou_bg_menu, Sou_bg_play, Sou_Skill;
    public static Sound Sou_Enemy_TrungDon, Sou_ong_gia_bi_danh, Sou_RaDon;

    public static void loadSound(Context context) {
        if (pool != null) {
            pool.release();
        }
        pool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
        Sou_bg_menu = load(context, "bg_menu", true);
        Sou_bg_play = load(context, "bg_play", true);
        Sou_Skill = load(context, "skill", false);
        Sou_Enemy_TrungDon = load(context, "enemy_trungdon", false);
        Sou_ong_gia_bi_danh = load(context, "ong_gia_bi_danh", false);
        Sou_RaDon = load(context, "radon", false);
    }

    private static Sound load(Context context, String name, boolean loop) {
        int id = 0;
        try {
            File file = new File(context.getCacheDir(), name + ".wav");
            InputStream in = StaticSound.class.getResourceAsStream("/sound/" + name + ".wav");
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            id = pool.load(file.getPath(), 1);
        } catch (Exception e) {
            e.printStackTrace();
            DEBUG.addBug("--- Loi load am thanh " + name + " ---");
        }
        return new Sound(id, loop);
    }

    public static void play_Sou_Enemy_TrungDon() {
        Sou_Enemy_TrungDon.play();
    }

    public static void play_Sou_ong_gia_bi_danh() {
        Sou_ong_gia_bi_danh.play();
    }

    public static void play_Sou_RaDon() {
        Sou_RaDon.play();
    }

    /** Pauses every sound while the game is hidden and resumes them after. */
    public static void pause(boolean pause) {
        if (pool != null) {
            if (pause) {
                pool.autoPause();
            } else {
                pool.autoResume();
            }
        }
    }

    /** Turns the sound on or off, starts or stops the menu music and keeps the choice. */
    public static void Switch_ON_OFF_SoundBG() {
        GUIManager.isPlaySound = !GUIManager.isPlaySound;
        Data.modePlaySound = (short) (GUIManager.isPlaySound ? 1 : 0);
        if (GUIManager.isPlaySound) {
            Sou_bg_menu.play();
        } else {
            Sou_bg_menu.stop();
        }
        Data.save();
    }
}
