/*
 * Entity that animates its sprite, advancing a frame every speed+1 ticks.
 */
package miller.noah.entities;

import miller.noah.elements.AnimatedSprite;

public class Decal extends Entity {

	public Decal(int col, int row, AnimatedSprite setSprite, int setSpriteSpeed) {
		super(col, row);
		setSprite(setSprite, setSpriteSpeed);
		
	}
}
