package braveNia.game.Pages.Util;

/**
 * Game-wide state in static fields, shared by every page.
 */
public class Data {
	/**
	 * Matches the highest level case, 15, in StaticImage.loadImgCharactorInGamePlay.
	 */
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
	
}
