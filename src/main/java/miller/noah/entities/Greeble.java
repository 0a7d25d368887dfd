/*
 * Decal frozen on one frame: changeSprite false stops animation, and the start frame comes from
 * rand.
 */
package miller.noah.entities;

import miller.noah.elements.AnimatedSprite;

public class Greeble extends Decal{
	
	public Greeble(int col, int row, AnimatedSprite setSprite, int rand) {
		super(col, row, setSprite, 10);
		this.spriteFrame = rand % setSprite.animationLength();
		this.changeSprite = false;
	}
}
