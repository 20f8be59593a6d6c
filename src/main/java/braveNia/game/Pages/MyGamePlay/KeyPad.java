/*
 * Builds an on-screen touch pad from five Buttons appended to the shared Control.OthersCommand
 * vector, then reads their pressed state to drive the santa character of GamePlay's screen. The
 * buttons carry empty actions. holdKeyPad polls the movement buttons and the full-mana skill
 * highlight while buttons are held, and pointerPressed fires one jump, fight or skill call per
 * press. showKeyPad must run before holdKeyPad does anything. hideKeyPad clears the shared vector,
 * so the next show builds the buttons again.
 */
package braveNia.game.Pages.MyGamePlay;

import braveNia.game.Pages.CoreGame.Action;
import braveNia.game.Pages.CoreGame.Button;
import braveNia.game.Pages.CoreGame.Control;
import braveNia.game.Pages.CoreGame.GUIManager;
import braveNia.game.Pages.GamePages.GamePlay;

public class KeyPad {
	
	
	/**
	 * Indexes into Control.OthersCommand that follow the order load appends the buttons (left_,
	 * right_, fight_, jump_, skill_ images), so FIGHT is 2 and NHAY_LEN is 3; they hold only if
	 * the vector was empty when load ran.
	 */
	public class IDTOUCH {
		public static final int QUA_TRAI = 0;
		public static final int QUA_PHAI = 1;
		public static final int NHAY_LEN = 3;
		public static final int FIGHT = 2;
		public static final int SKILL = 4;
	}
	/**
	 * Set by showKeyPad and cleared by hideKeyPad; only holdKeyPad checks it.
	 */
	public boolean isShow = false;
	/**
	 * Guards load so that repeated showKeyPad calls don't append a second set of buttons after the
	 * first five.
	 */
	public boolean isLoad = false;
	
	public void load()
	{
		
		if(!isLoad)
		{
			System.out.println("----" + Control.OthersCommand.size());
			braveNia.game.Pages.Object.Object temp = null;
			Button button = null;
		
			temp = new braveNia.game.Pages.Object.Object();
			temp.create_Number_of_Image(2);
			temp.load_frame_image("/gameplay/left_0.png");
			temp.load_frame_image("/gameplay/left_1.png");
			temp.set_size();
			// The action does nothing; the pad is read by polling bgIcon.isAction in holdKeyPad
			// and pointerPressed.
			button = new Button(temp, null, new Action() {
				public void perform() {
				}
			});

			// Style 0 uses a 10-pixel left margin and a 20-pixel bottom margin, and the other
			// style doubles both; with HEIGHT 320 and a 40x40 icon, style 0 gives y = 320 - 20 -
			// 40 = 260, and the last two arguments become 60 and 60.
			if(GUIManager.STYLE_SCREEN == 0)
				button.RegisTouch(10, GUIManager.HEIGHT - 20 - button.bgIcon.height, button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			else
			button.RegisTouch(20, GUIManager.HEIGHT - 40 - button.bgIcon.height, button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			Control.OthersCommand.addElement(button);

			temp = new braveNia.game.Pages.Object.Object();
			temp.create_Number_of_Image(2);
			temp.load_frame_image("/gameplay/right_0.png");
			temp.load_frame_image("/gameplay/right_1.png");
			temp.set_size();
			button = new Button(temp, null, new Action() {
				public void perform() {
				}
			});

			// Starts two icon widths right of the first button's margin: a 40-wide icon in style 0
			// gives x = 10 + 80 = 90.
			if(GUIManager.STYLE_SCREEN == 0)
				button.RegisTouch(10 + button.bgIcon.width*2, GUIManager.HEIGHT - 20 - button.bgIcon.height, button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			else
				button.RegisTouch(10*2 + button.bgIcon.width*2, GUIManager.HEIGHT - 40 - button.bgIcon.height, button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			Control.OthersCommand.addElement(button);
			
			temp = new braveNia.game.Pages.Object.Object();
			temp.create_Number_of_Image(2);
			temp.load_frame_image("/gameplay/fight_0.png");
			temp.load_frame_image("/gameplay/fight_1.png");
			temp.set_size();
			button = new Button(temp, null, new Action() {
				public void perform() {
				}
			});

			// Anchored one margin in from the bottom-right corner, and unlike the other buttons it
			// passes -1 for the last two arguments.
			if(GUIManager.STYLE_SCREEN == 0)
				button.RegisTouch(GUIManager.WIDTH - 10 - button.bgIcon.width*(1), GUIManager.HEIGHT - 10 - button.bgIcon.height*(1), -1, -1);
			else
				button.RegisTouch(GUIManager.WIDTH - 10*2 - button.bgIcon.width*(1), GUIManager.HEIGHT - 10*2 - button.bgIcon.height*(1), -1, -1);
			Control.OthersCommand.addElement(button);
			
			temp = new braveNia.game.Pages.Object.Object();
			temp.create_Number_of_Image(2);
			temp.load_frame_image("/gameplay/jump_0.png");
			temp.load_frame_image("/gameplay/jump_1.png");
			temp.set_size();
			button = new Button(temp, null, new Action() {
				public void perform() {
				}
			});

			// Sits 85 pixels (170 in the other style) left of the fight button: with WIDTH 480 and
			// a 60-wide icon, fight x is 410 and this x is 325.
			if(GUIManager.STYLE_SCREEN == 0)
				button.RegisTouch(GUIManager.WIDTH - 10 - 70 - 15 - button.bgIcon.width*(1), GUIManager.HEIGHT - 10 - button.bgIcon.height*(1), button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			else
				button.RegisTouch(GUIManager.WIDTH - 10*2 - 140 - 15*2 - button.bgIcon.width*(1), GUIManager.HEIGHT - 10*2 - button.bgIcon.height*(1), button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			Control.OthersCommand.addElement(button);
			
			temp = new braveNia.game.Pages.Object.Object();
			temp.create_Number_of_Image(2);
			temp.load_frame_image("/gameplay/skill_0.png");
			temp.load_frame_image("/gameplay/skill_1.png");
			temp.set_size();
			button = new Button(temp, null, new Action() {
				public void perform() {
				}
			});

			// Same x as the fight button but 85 (or 170) pixels higher, placing it above fight.
			if(GUIManager.STYLE_SCREEN == 0)
				button.RegisTouch(GUIManager.WIDTH - 10 - button.bgIcon.width*(1), GUIManager.HEIGHT - 10 - 70 - 15 - button.bgIcon.height, button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			else
				button.RegisTouch(GUIManager.WIDTH - 10*2 - button.bgIcon.width*(1), GUIManager.HEIGHT - 10*2 - 140 - 15*2 - button.bgIcon.height, button.bgIcon.width*3/2, button.bgIcon.height*3/2);
			Control.OthersCommand.addElement(button);

			// Set only after all five buttons are appended.
			isLoad = true;
		}


	}
	
	public void showKeyPad()
	{
		isShow = true;
		load();
	}
	
	public void hideKeyPad()
	{
		isShow = false;
		// Clearing isLoad along with the vector lets the next showKeyPad append a fresh set at
		// indexes 0 to 4.
		isLoad = false;
		Control.resetOtherCommands();
	}
	
	/**
	 * Needs all five buttons in place because it reads index 4; the size check only covers a
	 * missing or empty vector.
	 */
	public void holdKeyPad()
	{
		if(!isShow)
			return;
		if(Control.OthersCommand == null || Control.OthersCommand.size() == 0)
			return;
		
		// While the skill button is not pressed and MANA has reached MAX_MANA, its icon loops with
		// Loop(3, 0); pointerPressed clears isLoop when the skill is used.
		if(!Control.OthersCommand.elementAt(IDTOUCH.SKILL).bgIcon.isAction)
		{
			if(GamePlay.getInstance().screen.santa.MANA >= GamePlay.getInstance().screen.santa.MAX_MANA)
			{
				Control.OthersCommand.elementAt(IDTOUCH.SKILL).isLoop = true;
				Control.OthersCommand.elementAt(IDTOUCH.SKILL).bgIcon.Loop(3, 0);
			}
		}
		
		// QUA_PHAI is checked before QUA_TRAI, so if both report isAction, direction 1 wins;
		// during a jump (Nhay) the direction goes to CaiDat_Nhay instead of CaiDat_DiChuyen.
		if(Control.OthersCommand.elementAt(IDTOUCH.QUA_PHAI).bgIcon.isAction)
		{
			if(GamePlay.getInstance().screen.santa.Nhay)
				GamePlay.getInstance().screen.santa.CaiDat_Nhay(1);
			else
				GamePlay.getInstance().screen.santa.CaiDat_DiChuyen(1);
		}
		else if(Control.OthersCommand.elementAt(IDTOUCH.QUA_TRAI).bgIcon.isAction)
		{
			if(GamePlay.getInstance().screen.santa.Nhay)
				GamePlay.getInstance().screen.santa.CaiDat_Nhay(2);
			else
				GamePlay.getInstance().screen.santa.CaiDat_DiChuyen(2);
		}
		else
		{
			// With neither movement button held, a character still flagged DiChuyen is stopped
			// through CaiDat_Dungyen.
			if(GamePlay.getInstance().screen.santa.DiChuyen)
				GamePlay.getInstance().screen.santa.CaiDat_Dungyen();
		}


	}
	
	/**
	 * Ignores x, y and isShow, and reads only the button states; it acts on the first held button
	 * in the order NHAY_LEN, FIGHT, SKILL, so one action fires per press.
	 */
	public void pointerPressed(int x, int y)
	{

		if(Control.OthersCommand == null || Control.OthersCommand.size() == 0)
			return;
		
		
		if(Control.OthersCommand.elementAt(IDTOUCH.NHAY_LEN).bgIcon.isAction)
			GamePlay.getInstance().screen.santa.CaiDat_Nhay(-1);
		else if(Control.OthersCommand.elementAt(IDTOUCH.FIGHT).bgIcon.isAction)
			GamePlay.getInstance().screen.santa.CaiDat_RaDon();
		else if(Control.OthersCommand.elementAt(IDTOUCH.SKILL).bgIcon.isAction)
		{
			// Ends the full-mana loop that holdKeyPad started, before the skill call.
			Control.OthersCommand.elementAt(IDTOUCH.SKILL).isLoop = false;
			GamePlay.getInstance().screen.santa.CaiDat_TuyetChieu();
		}
			
			
	}
	
	public void pointerDragged(int x, int y)
	{
		
	}
	
	public void pointerReleased(int x, int y)
	{
	

	}
	
	
}
