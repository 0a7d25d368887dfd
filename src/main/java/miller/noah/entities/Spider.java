/*
 * Player-controlled entity that clings to solid tiles on floors and walls, crawls along them,
 * jumps off and falls under gravity, and shows the intro and ending text. Each tick, playerControl
 * reads keys, picks a surface orientation from the contact flags, then either crawls or falls,
 * moving one pixel at a time and rechecking collisions after each step. The tick then publishes
 * the position, updates the sprite and checks for the end region. Contact state lives in the
 * boolean fields refreshed by updatePositionBooleans and updateCornerBooleans, and these must be
 * refreshed after every position change.
 */
package miller.noah.entities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.Random;

import miller.noah.elements.AnimatedSprite;
import miller.noah.ld26.FontDrawer;
import miller.noah.ld26.GameKey;
import miller.noah.ld26.Runner;
import miller.noah.ld26.Sound;

//spider is the primary character
public class Spider extends Entity {

	/**
	 * Static copies of the position, rewritten every tick so other code can read it without a
	 * reference to the spider.
	 */
	public static double spiderX, spiderY;
	
	/**
	 * Once set, ambient sounds stop and draw pins the spider to the latched end position.
	 */
	public boolean isEnd = false;
	
	public Spider(int c, int r) {
		super(c, r);
		this.setSprite(AnimatedSprite.SPIDER_IDLE_L, 20);
	}

	private int ticks = 0;
	/**
	 * ticks counts draw calls, so the intro lines show for the first 300 frames.
	 */
	private int ticksTillBgEnd = 300;
	
	public void tick() {
		super.tick();
		this.playerControl();
		//tells runner where spider is
		spiderX = x;
		spiderY = y;
		
		this.manageSprite();
		
		//check if spider has entered the end
		if((x/blockWidth) > 585 && (y/blockWidth) < 50 && !inAir) {
			isEnd = true;
			if(finalX == 0) {
				finalX = (int)x;
				finalY = (int)y;
			}
		}
		
		if(!isEnd)
			this.manageMusic();
	}
	
	Font font1 = new Font("Consolas", Font.PLAIN, 40), font2 = new Font("Consolas", Font.PLAIN, 24);
	
	public void draw(Graphics2D g2d, int viewX, int viewY) {
		// quadRot is the number of quarter turns passed to Entity's draw: unrotated in air,
		// otherwise chosen by the surface being gripped, with the view shifted one block for the
		// wall cases.
		int quadRot = 0;
		if(inAir)
			quadRot = 0;
		else {
			switch(orientation) {
			case RIGHT: viewY -= blockWidth; quadRot = 3; break;
			case LEFT: viewX -= blockWidth; quadRot = 1; break;
			case UP: quadRot = 2; break;
			case DOWN: quadRot = 0; break;
			}
		}

		if(ticksTillBgEnd > ticks) {
			ticks++;
			FontDrawer.setColor(Color.white);
			FontDrawer.setFont(font2);
			FontDrawer.drawTextCenter("the sun should be setting now...", 320, 100);
			FontDrawer.drawTextCenter("i would like to see it", 320, 150);
		}
		
		if(isEnd) {
			FontDrawer.setFont(font1);
			FontDrawer.setColor(new Color(0xFF0088));
			FontDrawer.drawTextCenter("what a nice sunset...", 320, 400);
			FontDrawer.setFont(font2);
			FontDrawer.drawTextCenter("sam porter, 2013", 320, 460);
			// Repeated every frame after the end, so the spider stays snapped to the floor at the
			// latched spot.
			snapRelevantDirection(DOWN);
			x = finalX;
			y = finalY;
		}
		
		super.draw(g2d, viewX, viewY, quadRot);
	}
	
	
	//########################################MOVEMENT###############################
	
	
	private int finalX = 0, finalY = 0;
	
	
	/**
	 * Speeds are in pixels per tick; the movement loops apply them one pixel at a time.
	 */
	private double xSpeed = 0f;
	private double ySpeed = 0f;
	private final double crawlSpeed = 4f;
	private final double initJSpeed = 12f;
	
	/**
	 * Shared direction codes for dirPress, orientation (the side being gripped, DOWN meaning the
	 * floor), dirMove and jumpDir; NONE means no key or no wall jump.
	 */
	private final int RIGHT = 0;
	private final int LEFT = 1;
	private final int UP = 2;
	private final int DOWN = 3;
	private final int NONE = 4;
	
	private int dirPress, orientation, dirMove, jumpDir;
	private boolean onFloor, underCeiling, nextRight, nextLeft;
	/**
	 * Diagonal probes from updateCornerBooleans, used to wrap round ledge corners.
	 */
	private boolean sRU, sRD, sLU, sLD;
	private boolean inAir;
	private boolean jumpPressed = false;
	
	public void playerControl() {
		updateDirections();
		
		// Edge detection: only the press transition jumps, so holding the key does not jump
		// repeatedly.
		boolean jumpPressPrev = jumpPressed;
		jumpPressed = GameKey.UP.pressed;
		boolean jumpTapped = !jumpPressPrev && jumpPressed;
		
		if(jumpTapped && !inAir) {
			inAir = true;
			Sound.jump.play();
			ticksSinceSound = cliplength;
			// From the floor the spider launches upward at 12 px per tick; from a wall ySpeed is
			// zeroed and fallProcedure supplies the sideways push from jumpDir.
			switch(orientation) {
			case RIGHT: ySpeed = 0; break;
			case LEFT: ySpeed = 0; break;
			case UP: ySpeed = initJSpeed; xSpeed = 0; break;
			case DOWN: ySpeed = -initJSpeed; xSpeed = 0; break;
			}
			
			jumpDir = orientation;
		}
		if(inAir) fallProcedure();
		else scuttleProcedure();
		
		// Landing: floor, right-wall, or (while airborne) left-wall contact ends the fall and
		// zeroes both speeds.
		if(onFloor || nextRight || (nextLeft && inAir)) {
			inAir = false;
			updateDirections();
			xSpeed = 0f;
			ySpeed = 0f;
		}
		// Touching only a ceiling gives no grip, so the spider drops.
		if(!inAir && underCeiling && !onFloor && !nextRight && !nextLeft) {
			inAir = true;
			xSpeed = 0f;
			ySpeed = 0f;
		}
	}
	
	Random rndm = new Random();
	int ticksTillNextSound = 300;
	private void manageMusic() {
		ticksSinceSound++;
		if(ticksTillNextSound < ticksSinceSound) {
			ticksSinceSound = 0;
			// Gap before the next clip is 60 × (5 + 0..4), i.e. 300 to 540 ticks.
			ticksTillNextSound = 60*(5+rndm.nextInt(5));
			
			switch(rndm.nextInt(9)) {
			case 0: Sound.amb1.play(); break;
			case 1: Sound.amb2.play(); break;
			case 2: Sound.amb3.play(); break;
			case 3: Sound.amb4.play(); break;
			case 4: Sound.amb5.play(); break;
			case 5: Sound.amb6.play(); break;
			case 6: Sound.amb7.play(); break;
			case 7: Sound.amb8.play(); break;
			case 8: Sound.amb9.play(); break;
			}
		}
	}
	
	private final int cliplength = 8;
	private int ticksSinceSound = 0;
	
	private void scuttleProcedure() {
		updateCornerBooleans();
		updateDirections();
		// dirMove, derived by updateDirections, becomes a 4 px per tick velocity along the
		// surface.
		switch(dirMove) {
		case RIGHT: xSpeed = crawlSpeed; ySpeed = 0; break;
		case LEFT: xSpeed = -crawlSpeed; ySpeed = 0; break;
		case UP: xSpeed = 0; ySpeed = -crawlSpeed; break;
		case DOWN: xSpeed = 0; ySpeed = crawlSpeed; break;
		}
		
		if(dirPress == NONE) {} //if not pressed
		else {
			// Steps up to four pixels, stopping at the first wall contact; skipped when
			// relevantBoolean says the move direction is already blocked.
			if(Math.abs(xSpeed) >= 1 && !relevantBoolean(dirMove)) {
				for(int i = 0; i < Math.abs(xSpeed); i++) {
					x += Math.signum(xSpeed);
					updatePositionBooleans();
					if(xSpeed > 0 ? nextRight : nextLeft)
						break;
				}
			}
			if(Math.abs(ySpeed) >= 1 && !relevantBoolean(dirMove)) {
				for(int i = 0; i < Math.abs(ySpeed); i++) {
					y += Math.signum(ySpeed);
					updatePositionBooleans();
					if(ySpeed > 0 ? onFloor : underCeiling)
						break;
				}
			}
		}
		
		updateCornerBooleans();
		// With no edge contact and no diagonal tile, nothing holds the spider, so it starts
		// falling.
		if(!onFloor && !nextLeft && !nextRight) {
			if(!sLD && !sLU && !sRD && !sRU)
				inAir = true;
		}
		if(underCeiling && !onFloor && !nextLeft && !nextRight) {
			ySpeed = 0f;
			xSpeed = 0f;
			inAir = true;
		}
		
		// Clearing jumpDir makes a walk off an edge use fallProcedure's steerable branch.
		jumpDir = NONE;
	}
	
	private double lateralJump = 4;
	private double grav = .5f;
	
	private void fallProcedure() {
		if(jumpDir == RIGHT || jumpDir == LEFT) {
			
			// Wall jump pushes away from the wall: 4 ± 2 px per tick, so leaving a right wall
			// while holding RIGHT gives xSpeed -6, and holding nothing gives -2.
			xSpeed = (jumpDir == RIGHT ? -1 : 1) * (lateralJump + ((GameKey.UP.pressed ||
					(jumpDir == RIGHT && GameKey.RIGHT.pressed) || 
					(jumpDir == LEFT && GameKey.LEFT.pressed))
					? 2 : -2));
			
		}	else {
			
			xSpeed = 0;
			if(GameKey.RIGHT.pressed)
				xSpeed += crawlSpeed;
			if(GameKey.LEFT.pressed)
				xSpeed -= crawlSpeed;
			// Releasing UP while rising divides the upward speed by 1.3 each tick, e.g. -12
			// becomes about -9.2, giving shorter hops.
			if(ySpeed < 0 && !GameKey.UP.pressed)
				ySpeed /= 1.3;
		}
		// With UP held, a 12 px per tick launch takes 24 ticks at 0.5 per tick to reach its peak.
		ySpeed += grav;
		
		if((Math.abs(xSpeed) >= 1)) {
			updatePositionBooleans();
			if(xSpeed > 0 ? !nextRight : !nextLeft) {
				for(int i = 0; i < Math.abs(xSpeed); i++) {
					x += Math.signum(xSpeed);
					updatePositionBooleans();
					if((xSpeed > 0) ? (nextRight) : (nextLeft))
						break;
				}
			}
		}
		updatePositionBooleans();
		// Already touching in the vertical direction of travel, so no vertical move this tick.
		if(!(ySpeed > 0 ? !onFloor : !underCeiling)) return;
		for(int i = 0; i < Math.abs(ySpeed); i++) {
			y += Math.signum(ySpeed);
			updatePositionBooleans();
			if(ySpeed > 0 ? onFloor : underCeiling)
				break;
		}
	}
	
	/**
	 * Contact flag for the side in dir; any other code counts as blocked.
	 */
	private boolean relevantBoolean(int dir) {
		switch(dir) {
		case RIGHT: return nextRight;
		case LEFT: return nextLeft;
		case UP: return underCeiling;
		case DOWN: return onFloor;
		default: return true;
		}
	}
	
	private void updateDirections() {
		if(GameKey.RIGHT.pressed) dirPress = RIGHT;
		else if(GameKey.LEFT.pressed) dirPress = LEFT;
		else dirPress = NONE;
		
		updatePositionBooleans();
		// Precedence: a pressed key turns the spider onto an adjacent wall, otherwise the floor
		// wins over walls.
		if(onFloor && nextLeft && (dirPress == LEFT || dirPress == UP)) orientation = LEFT;
		else if(onFloor && nextRight && (dirPress == RIGHT || dirPress == UP)) orientation = RIGHT;
		else if(onFloor && dirPress == DOWN) orientation = DOWN;
		else if(nextRight && dirPress == RIGHT) orientation = RIGHT;
		else if(nextLeft && dirPress == LEFT) orientation = LEFT;
		else if(onFloor) orientation = DOWN;
		else if(nextRight) orientation = RIGHT;
		else if(nextLeft) orientation = LEFT;
		
		// Maps the pressed key to a move relative to the gripped surface, e.g. on a right wall
		// RIGHT climbs UP; an unmatched case leaves dirMove unchanged.
		switch(orientation) {
		case RIGHT: switch(dirPress) {
		case RIGHT: dirMove = UP; break;
		case LEFT: dirMove = DOWN; break;
		case DOWN: dirMove = DOWN; break;
		case UP: break;
		}break;
		case LEFT: switch(dirPress) {
		case LEFT: dirMove = UP; break;
		case RIGHT: dirMove = DOWN; break;
		case DOWN: dirMove = UP; break;
		case UP: break;
		}break;
		case UP: break;
		case DOWN: switch(dirPress) {
		case RIGHT: dirMove = RIGHT; break;
		case LEFT: dirMove = LEFT; break;
		case DOWN: dirMove = LEFT; break;
		case UP: break;
		}break;
		}
		
		// With no edge contact, a diagonal tile below lets the spider wrap round a ledge: onto the
		// floor on that side, or down 3 px and snapped onto the wall on the other.
		if(!nextRight && !nextLeft && !underCeiling && !onFloor){
			updateCornerBooleans();
			switch(dirPress) {
			case RIGHT:
			case UP: 
				//if grabbing ledges on air
				if(sRD) {
					orientation = DOWN;
					ySpeed = 0;
					dirMove = RIGHT;
				}
				else if(sLD) {
					orientation = LEFT;
					xSpeed = 0;
					ySpeed = 0;
					dirMove = DOWN;
					y += 3;
					snapRelevantDirection(orientation);
				}
				else inAir = true;
				break;
			case LEFT:
			case DOWN:
				//if grabbing ledges on air
				if(sLD) {
					dirMove = LEFT;
					orientation = DOWN;
					ySpeed = 0;
				}
				else if(sRD) {
					orientation = RIGHT;
					xSpeed = 0;
					ySpeed = 0;
					dirMove = DOWN;
					y += 3;
					snapRelevantDirection(orientation);
				}
				else inAir = true;
			}
		}
		
		if(!nextLeft && !nextRight && !onFloor)
			inAir = true;
	}
	
	/**
	 * Steps one pixel at a time toward dir until touching; does nothing in air or when already in
	 * contact.
	 */
	private void snapRelevantDirection(int dir) {
		if(inAir)
			return;
		int xS = 0, yS = 0;
		if(dir == LEFT || dir == RIGHT)
			xS = (dir == RIGHT ? 1 : -1);
		else 
			yS = (dir == DOWN ? 1 : -1);
		
		updatePositionBooleans();
		if(relevantBoolean(dir)) return;
		for(int i = 0; !relevantBoolean(dir); i++) {
			x += xS;
			y += yS;
			updatePositionBooleans();
		}
	}
	
	
	//#######################################SPRITE###################################
	private boolean faceR = true;
	
	private void manageSprite() {
		if(!inAir) {
			switch(orientation) {
			case RIGHT: if(dirMove == UP) faceR = true; else if (dirMove == DOWN) faceR = false; break;
			case LEFT: if(dirMove == UP) faceR = false; else if (dirMove == DOWN) faceR = true; break;
			case UP: if(dirMove == RIGHT) faceR = false; else if (dirMove == DOWN) faceR = true; break;
			case DOWN: if(dirMove == RIGHT) faceR = true; else if (dirMove == LEFT) faceR = false; break;
			}
		} else {
			// In air the sprite faces right only while moving right; zero speed faces left.
			faceR = xSpeed > 0;
		}
		
		
		// Switching between the idle and jump families resets the sprite, then swap picks the
		// variant matching faceR.
		if(inAir) {
			if(sprite == AnimatedSprite.SPIDER_IDLE_R || sprite == AnimatedSprite.SPIDER_IDLE_L) 
				setSprite(AnimatedSprite.SPIDER_JUMP_R, 20);
			swap(AnimatedSprite.SPIDER_JUMP_R, AnimatedSprite.SPIDER_JUMP_L);
		} else {
			if(sprite == AnimatedSprite.SPIDER_JUMP_R || sprite == AnimatedSprite.SPIDER_JUMP_L) 
				setSprite(AnimatedSprite.SPIDER_IDLE_R, 20);
			swap(AnimatedSprite.SPIDER_IDLE_R, AnimatedSprite.SPIDER_IDLE_L);
		}
	}
	
	private void swap(AnimatedSprite rSprite, AnimatedSprite lSprite) {
		if(faceR && sprite != rSprite) swapSprite(rSprite);
		else if(!faceR && sprite != lSprite) swapSprite(lSprite);
	}
	
	
	//##################################COLLISION BOOLEAN HANDLING####################
	
	private void updatePositionBooleans() {
		// Each flag tests two tiles along one edge of a one-tile body at (x, y), using 1 px insets
		// so a flush position checks a single tile.
		onFloor = 
				Runner.runner.isSolid((int)((x + 1)/blockWidth), (int)(y/blockWidth) + 1) || 
				Runner.runner.isSolid((int)((x - 1)/blockWidth) + 1, (int)(y/blockWidth) + 1);
		underCeiling = 
				Runner.runner.isSolid((int)((x + 1)/blockWidth), (int)((y - 1)/blockWidth)) ||
				Runner.runner.isSolid((int)((x - 1)/blockWidth) + 1, (int)((y - 1)/blockWidth));
		nextRight = Runner.runner.isSolid((int)(x/blockWidth) + 1, (int)((y + 1)/blockWidth)) ||
				Runner.runner.isSolid((int)(x/blockWidth) + 1, (int)((y - 1)/blockWidth) + 1);
		nextLeft = Runner.runner.isSolid((int)((x - 1)/blockWidth), (int)((y + 1)/blockWidth)) ||
				Runner.runner.isSolid((int)((x - 1)/blockWidth), (int)((y - 1)/blockWidth) + 1);
	}
	
	private void updateCornerBooleans() {
		// Probes sit at fixed pixel offsets beyond each corner to find diagonal tiles.
		sRU = Runner.runner.isSolid((int)((x + 24)/blockWidth), (int)((y - 8)/blockWidth));
		sRD = Runner.runner.isSolid((int)((x + 24)/blockWidth), (int)((y + 24)/blockWidth));
		sLD = Runner.runner.isSolid((int)((x - 8)/blockWidth), (int)((y + 24)/blockWidth));
		sLU = Runner.runner.isSolid((int)((x - 8)/blockWidth), (int)((y - 8)/blockWidth));
	}
}
