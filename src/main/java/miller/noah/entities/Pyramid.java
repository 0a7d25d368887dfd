/*
 * Animated entity that bobs vertically around its tile row, 18 pixels each way, one cycle taking
 * about 628 ticks; tick never changes x.
 */
package miller.noah.entities;

import miller.noah.elements.AnimatedSprite;

public class Pyramid extends Entity {
	
	// movement
	private int iY;
	double ang = 0;

	public Pyramid(int col, int row, AnimatedSprite setSprite, int setSpriteSpeed) {
		super(col, row);
		setSprite(setSprite, setSpriteSpeed);
		iY = MapElement.blockWidth * row;
	}
	
	/*
	 * TICK
	 */
	public void tick(){
		super.tick();
		
		// move around
		ang += 0.01;
		y = iY + 18 * Math.sin(ang);
	}
}
