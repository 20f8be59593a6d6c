/*
 * Keeps the game's saved state in static fields and stores it in the SharedPreferences file
 * "Data". load fills the fields, using defaults for keys not yet saved, and save writes them back.
 * save reads the arrays that load creates, so load must run first. Arrays are stored as text:
 * status_Level as one digit per level, the score arrays comma-separated and the names
 * newline-separated.
 */
package braveNia.game.Pages.Util;

import android.content.SharedPreferences;
import braveNia.game.Pages.GMain.GMidlet;

public class Data {
	public static final short maxlevel = 15;
	public static short[] status_Level;
	public static short level;
	public static short isNewGame;
	public static String GAME_NAME = "";
	public static String domain = "203.0.113.36";
	public static String Partner = "";
	public static String Magame= "";
	public static String Version = "1.0";

	
	public static final short numTop = 10;
	public static String[] top_names = null;
	public static double[] top_scores = null;
	public static double total_score;
	
	public static short modePlaySound;
	public static final int MAXSKILL = 10;
	public static int damgeWeapon;
	public static int damgePunch;
	public static int damgeSkill;
	public static int hpLimit;
	public static double money;
	public static double[] scores;

	/**
	 * Reads the saved state. A new player has only level 1 open, isNewGame 1, the sound on and an
	 * empty high score table.
	 */
	public static void load() {
		SharedPreferences p = GMidlet.getInstance().getSharedPreferences("Data", 0);
		isNewGame = (short) p.getInt("isNewGame", 1);
		modePlaySound = (short) p.getInt("modePlaySound", 1);
		// money is written with putFloat, so it comes back at float precision rather than full
		// double precision.
		money = p.getFloat("money", 0);
		// One digit a level: 1 open, 0 locked.
		String status = p.getString("status_Level", "1");
		status_Level = new short[maxlevel];
		// A shorter string leaves the later levels at 0, and characters past maxlevel are ignored.
		for (int i = 0; i < maxlevel && i < status.length(); i++) {
			status_Level[i] = (short) (status.charAt(i) - '0');
		}
		scores = readDoubles(p.getString("scores", ""), maxlevel);
		top_scores = readDoubles(p.getString("top_scores", ""), numTop);
		top_names = new String[numTop];
		// The limit of -1 keeps trailing empty names, so a table whose last entries are blank
		// still splits back into ten; entries that are missing become "".
		String[] names = p.getString("top_names", "").split("\n", -1);
		for (int i = 0; i < numTop; i++) {
			top_names[i] = i < names.length ? names[i] : "";
		}
	}

	public static void save() {
		StringBuilder status = new StringBuilder();
		for (short open : status_Level) {
			status.append(open);
		}
		GMidlet.getInstance().getSharedPreferences("Data", 0).edit()
				.putInt("isNewGame", isNewGame)
				.putInt("modePlaySound", modePlaySound)
				.putFloat("money", (float) money)
				.putString("status_Level", status.toString())
				.putString("scores", join(scores))
				.putString("top_scores", join(top_scores))
				.putString("top_names", String.join("\n", top_names))
				.apply();
	}

	/**
	 * Parses up to n comma-separated values; missing or empty parts stay 0 and extra parts are
	 * dropped. "" gives n zeros, and "5.0,,2.5" with n = 3 gives {5.0, 0, 2.5}. Text that is not a
	 * number throws NumberFormatException out of load.
	 */
	private static double[] readDoubles(String s, int n) {
		double[] values = new double[n];
		String[] parts = s.split(",");
		for (int i = 0; i < n && i < parts.length; i++) {
			if (!parts[i].isEmpty()) {
				values[i] = Double.parseDouble(parts[i]);
			}
		}
		return values;
	}

	/**
	 * Produces the comma form that readDoubles reads back: {1.5, 2.0} gives "1.5,2.0", and an
	 * empty array gives "".
	 */
	private static String join(double[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			sb.append(i == 0 ? "" : ",").append(values[i]);
		}
		return sb.toString();
	}
}
