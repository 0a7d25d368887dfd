/*
 * Checks per-tick state of single entities after a Runner has been built, since entities need one
 * to exist. Decals cycle frames, greebles keep theirs, and bats and pyramids move around the pixel
 * centre of their cell.
 */
package miller.noah.ld26;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import miller.noah.elements.AnimatedSprite;
import miller.noah.entities.Bat;
import miller.noah.entities.Decal;
import miller.noah.entities.Greeble;
import miller.noah.entities.Pyramid;

public class EntityTest {

	@BeforeClass
	public static void start()
	{
		new Runner(640, 480);
	}
	
	@Test
	public void framesAdvanceAndWrapButGreeblesStay()
	{
		Decal bear = new Decal(0, 0, AnimatedSprite.THING_BEAR, 2);
		int[] frames = new int[6];
		for(int i = 0; i < 6; i++)
		{
			bear.tick();
			frames[i] = bear.spriteFrame;
		}
		// Six ticks give frames 0, 0, 1, 1, 1, 0, so the count wraps back to zero rather than
		// running on.
		assertArrayEquals(new int[] {0, 0, 1, 1, 1, 0}, frames);
		
		Greeble grass = new Greeble(0, 0, AnimatedSprite.GREEB_GRASS, 12345);
		for(int i = 0; i < 100; i++)
			grass.tick();
		// 12345 % 13 is 8, so a greeble's frame comes from its last argument and no tick alters
		// it.
		assertEquals(12345 % 13, grass.spriteFrame);
	}
	
	@Test
	public void batCirclesAndPyramidBobs()
	{
		Bat bat = new Bat(5, 7, AnimatedSprite.THING_BAT, 15);
		Pyramid pyramid = new Pyramid(5, 7, AnimatedSprite.THING_PYR, 50);
		double left = 80, lowest = 112, highest = 112;
		for(int i = 0; i < 700; i++)
		{
			bat.tick();
			pyramid.tick();
			// Cell 5,7 is pixel 80,112 with 16-pixel cells, and the bat keeps exactly 144 pixels
			// from it on every tick.
			assertEquals(144, Math.hypot(bat.x - 80, bat.y - 112), 1e-9);
			left = Math.min(left, bat.x);
			lowest = Math.max(lowest, pyramid.y);
			highest = Math.min(highest, pyramid.y);
			assertEquals(80, pyramid.x, 0);
		}
		// Across 700 ticks the bat reaches the far left of its circle, and the pyramid swings 18
		// pixels above and below its centre without moving sideways.
		assertEquals(80 - 144, left, 0.1);
		assertEquals(112 + 18, lowest, 0.1);
		assertEquals(112 - 18, highest, 0.1);
	}
}
