package miller.noah.entities;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;

import miller.noah.elements.AnimatedSprite;

/*
 * Generic class for the spider to extend.
 * When refernced as just an entity, it is
 * just a static sprite without any movement
 * or interaction.
 */
public class Entity extends MapElement{
	
	// position
	public double x;
	public double y;
	
	// controls if the entity should be a static image
	public boolean changeSprite = true;

	// sprite;
	AnimatedSprite sprite;
	// affine transform used for quad rotating
	AffineTransform at;
	AffineTransformOp op;
	
	// keep track of sprite
	private int spriteSpeed;
	private int tillSpriteUpdate;
	public int spriteFrame;
	public int shockTicks;
	
	// flag to decide whether to count sprite iteration.
	private boolean doUpdateSprite;
	
	
	/*
	 * CONSTRUCTOR
	 */
	Entity(int c, int r){
		// Position is in pixels, at the top-left corner of the cell.
		x = blockWidth * c;
		y = blockWidth * r;
		
		type = ElementType.ENTITY;
		changeSprite = true;
	}
	
	/**
	 * Restarts at frame 0. The first frame change comes after setSpriteSpeed + 1 ticks.
	 */
	public void setSprite(AnimatedSprite setSprite, int setSpriteSpeed){
		sprite = setSprite;
		spriteSpeed = setSpriteSpeed;
		spriteFrame = 0;
		tillSpriteUpdate = spriteSpeed;
		doUpdateSprite = true;
	}
	
	/**
	 * Keeps the current frame and timing. spriteFrame must be less than the new sprite's frame
	 * count, or getSprite goes out of range.
	 */
	public void swapSprite(AnimatedSprite setSprite){
		sprite = setSprite;
	}
	
	/*
	 * TICK
	 * Update the sprite
	 */
	public void tick(){
		// update the sprite
		if(this.sprite != null && this.changeSprite)
			this.updateSprite();
	}
	
	
	/*
	 * Draw the Spider Sprite. a gravity quadrant is given
	 * and the image is adjusted so it is always right side
	 * up compared to the player.
	 */
	public void draw(Graphics2D g2d, int viewX, int viewY, int quadRot){
		int cX = (int) (-viewX + x);
		int cY = (int) (-viewY + y);
		// An extra 300 pixels of margin beyond two block widths keeps large sprites from vanishing
		// while still partly visible.
		int margin = 300;
		if(cX < -2 * blockWidth - margin || cX > width + 2 * blockWidth + margin
				|| cY < -2 * blockWidth - margin || cY > height + 2 * blockWidth + margin)
			return;
		
		// draw the spider at quadrant facing
		at = AffineTransform.getQuadrantRotateInstance(quadRot);
		op = new AffineTransformOp(at, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		g2d.drawImage(sprite.getSprite(spriteFrame), op, (int) (x - viewX), (int) (y - viewY));
	}
	
	
	/*
	 * Draw the Sprite. No rendering needed.
	 */
	public void draw(Graphics2D g2d, int viewX, int viewY){
		int cX = (int) (-viewX + x);
		int cY = (int) (-viewY + y);
		int margin = 300;
		if(cX < -2 * blockWidth - margin || cX > width * blockWidth + margin
				|| cY < -2 * blockWidth - margin || cY > height + 2 * blockWidth + margin)
			return;
		
		g2d.drawImage(sprite.getSprite(spriteFrame), null, (int) (x - viewX), (int) (y - viewY));
	}
	
	
	public void updateSprite(){
		// Nothing advances until setSprite has been called.
		if(!this.doUpdateSprite) return;
		this.tillSpriteUpdate--;
		// The frame advances every spriteSpeed + 1 ticks and wraps: speed 10 with 6 frames gives a
		// 66-tick cycle.
		if(this.tillSpriteUpdate < 0){
			this.tillSpriteUpdate = this.spriteSpeed;
			this.spriteFrame++; this.spriteFrame %= this.sprite.animationLength();
		}
	}
	
	
}
