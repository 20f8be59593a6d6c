/*
 * Holds one level's background image, chosen by whether the level is odd or even, and paints it
 * twice side by side.
 */
package braveNia.game.Pages.MyGamePlay;

import braveNia.game.android.Graphics;
import braveNia.game.android.Image;

public class Map {
	
	public int level;
	public int height, width;
	public Image imgbg; 
	
	public void initLv(int lv)
	{
		level = lv;
		loadImg();
		width = imgbg.getWidth();
		height = imgbg.getHeight();
	}	
	
	public void setSize(int w, int h){
		this.width= w;
		this.height= h;
	}
	public void loadImg()
	{
		try {
			// Level 3 gets bg_0.png and level 4 gets bg_1.png.
			if(level % 2 != 0)
				imgbg = Image.createImage("/map/bg_0.png");
			else
				imgbg = Image.createImage("/map/bg_1.png");
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void update() {
	}
	
	
	public void paint(Graphics g) {
		g.drawImage(imgbg, 0, 0, Graphics.LEFT | Graphics.TOP);
		
		// The second copy starts at the image's own width, not the width from setSize, so the two
		// copies span twice the image width.
		g.drawImage(imgbg,imgbg.getWidth(), 0, Graphics.LEFT | Graphics.TOP);

	}
	
	public void destroy() {
		imgbg = null;
	}

}
