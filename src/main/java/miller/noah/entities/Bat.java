/*
 * Decal that circles its tile at a radius of 144 pixels, nine blocks; tick replaces x and y each
 * frame, and one turn takes about 314 ticks.
 */
package miller.noah.entities;

import miller.noah.elements.AnimatedSprite;

public class Bat extends Decal {
	// movement
	private int iX;
	private int iY;
	private int radius = MapElement.blockWidth * 9;
	
	double ang = 0;

	public Bat(int col, int row, AnimatedSprite setSprite, int setSpriteSpeed) {
		super(col, row, setSprite, setSpriteSpeed);
		setSprite(setSprite, setSpriteSpeed);
		x -= radius;
		iX = MapElement.blockWidth * col;
		iY = MapElement.blockWidth * row;
	}
	
	/*
	 * TICK
	 */
	public void tick(){
		super.tick();
		
		// move around
		ang += 0.02;
		x = iX + radius * Math.cos(ang);
		y = iY - radius * Math.sin(ang);
	}
}
