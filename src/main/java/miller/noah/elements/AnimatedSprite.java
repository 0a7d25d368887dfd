package miller.noah.elements;

import java.awt.image.BufferedImage;

import miller.noah.ld26.ResourceLoader;

/*
 * Simple enumeration to load all the sprites at runtime.
 * Sprites are stored in one png sprite strip per sprite named below.
 * Sprites are strip-animated, and are ALL loadable by name.
 */
public enum AnimatedSprite {
	SPIDER_IDLE_R ("spider_idle_R", 2),
	SPIDER_IDLE_L ("spider_idle_L", 2),
	SPIDER_JUMP_R ("spider_jump_R", 1),
	SPIDER_JUMP_L ("spider_jump_L", 1),
	
	GREEB_CRYSTAL ("greeb_crystal" , 6),
	GREEB_FLOWER  ("greeb_flower" , 6),
	GREEB_GRASS   ("greeb_grass" , 13),
	GREEB_ROCK    ("greeb_rock" , 7),
	GREEB_RECT    ("greeb_rect" , 7),
	
	THING_BAT("thing_bat", 2),
	THING_BEAR("thing_bear", 2),
	THING_CHEST("thing_chest", 1),
	THING_DINOSAUR("thing_dinosaur", 1),
	THING_MOLE ("thing_mole", 23),
	THING_POTATO ("thing_potato", 2),
	THING_SKULL ("thing_skull", 1),
	THING_SNAKE ("thing_snake", 2),
	
	THING_PYR ("thing_pyramid", 7),
	SUN("thing_sun", 9),
	
	TUT1("tut1", 1),
	TUT2("tut2", 1);
	
	// store sprites
	private BufferedImage[] spriteArray;
	// width and height
	public int width;
	public int height;
	
	/*
	 * Set up all the sprites.
	 */
	AnimatedSprite(String fileName, int animationLength){
		// One slot per frame. animationLength must be at least 1, since the width below divides by
		// it.
		spriteArray = new BufferedImage[animationLength];
		
		// load the sprite strip 
		BufferedImage animationSheet = ResourceLoader.loadImage("/images/"+fileName+".png");
		height = animationSheet.getHeight();
		// Frame width is truncated: a 100-pixel strip with 3 frames gives width 33, and the last
		// pixel column is never used.
		width = animationSheet.getWidth() / animationLength;
		
		// break up into individual pictures.
		for(int i=0; i<animationLength; i++)
			spriteArray[i] = animationSheet.getSubimage(i * width, 0, width, height);	
	}
	
	/*
	 * Get an image to be displayed.
	 */
	public BufferedImage getSprite(int frame){
		// frame must be in 0..animationLength()-1, or this throws ArrayIndexOutOfBoundsException.
		return spriteArray[frame];
	}
	
	public int animationLength(){
		return spriteArray.length;
	}
}
