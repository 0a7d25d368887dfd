/*
 * Background decal that is drawn only near the end area and slides horizontally at a fraction of
 * the view's speed.
 */
package miller.noah.entities;

import java.awt.Graphics2D;

import miller.noah.elements.AnimatedSprite;

public class Sun extends Decal {

	public Sun(int col, int row, AnimatedSprite setSprite, int setSpriteSpeed) {
		super(col, row, setSprite, setSpriteSpeed);
	}
	
	public void draw(Graphics2D g2d, int viewX, int viewY) {
		if(viewX > 8480 && viewY < 800) {
			double x1 = 8480;
			double y1 = 9120;
			
			double x2 = 9280;
			double y2 = 9280;
			
			double m = (y1-y2)/(x1-x2);
			
			// The slope is 0.2, so viewX 9480 puts the sun at 9480.
			x = (int)(m*(viewX-x1)+x2);
			y = viewY;
			super.draw(g2d, viewX, viewY);
		}
	}

}
