/*
 * Plays the real game map headlessly, setting GameKey flags directly and calling tick and draw as
 * the main loop does. Movement, camera, colour blending, drawing, the ending and sound resources
 * are each checked through observable positions, colours or pixels.
 */
package miller.noah.ld26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import miller.noah.elements.ColorManager;
import miller.noah.entities.Spider;

/*
 * Drives the game as Main does: one Runner, GameKey set by hand,
 * tick() and draw() once a frame.
 */
public class RunnerTest {

	Runner runner;
	Spider spider;
	
	@Before
	public void start()
	{
		runner = new Runner(640, 480);
		// The spider is taken as the last entity, the same ordering MapTest checks for the spawn.
		spider = (Spider) runner.entities.get(runner.entities.size() - 1);
		// One tick runs before every test, so positions read in a test come after the first
		// update.
		runner.tick();
	}
	
	@After
	public void releaseKeys()
	{
		// Pressed flags live on the enum constants, so they persist across tests unless cleared
		// here.
		for(GameKey key : GameKey.values())
			key.pressed = false;
	}
	
	private void ticks(int n)
	{
		for(int i = 0; i < n; i++)
			runner.tick();
	}
	
	private BufferedImage frame()
	{
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = img.createGraphics();
		FontDrawer.setPersonalG2D(g2d);
		runner.draw(g2d);
		return img;
	}
	
	/**
	 * Draws only the background, in white, onto a black image and returns every pixel, so two
	 * calls can be compared for any change.
	 */
	private int[] backgroundLines()
	{
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = img.createGraphics();
		g2d.setColor(Color.white);
		runner.background.draw(g2d);
		return img.getRGB(0, 0, 640, 480, null, 0, 640);
	}
	
	private static KeyEvent key(int id, int code)
	{
		return new KeyEvent(new Canvas(), id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}
	
	/**
	 * Sums the absolute differences of the red, green and blue channels, for example 100,100,100
	 * to 101,99,100 gives 2.
	 */
	private static int gap(Color color, int rgb)
	{
		Color to = new Color(rgb);
		return Math.abs(color.getRed() - to.getRed()) + Math.abs(color.getGreen() - to.getGreen())
				+ Math.abs(color.getBlue() - to.getBlue());
	}
	
	@Test
	public void keyHandlerSetsAndClearsArrowKeys()
	{
		Main handler = new Main();
		handler.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT));
		handler.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP));
		// Pressing and releasing Q must leave the arrow flags as they were.
		handler.keyPressed(key(KeyEvent.KEY_PRESSED, KeyEvent.VK_Q));
		handler.keyReleased(key(KeyEvent.KEY_RELEASED, KeyEvent.VK_Q));
		assertTrue(GameKey.RIGHT.pressed && GameKey.UP.pressed && !GameKey.LEFT.pressed);
		
		handler.keyReleased(key(KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT));
		assertFalse(GameKey.RIGHT.pressed);
		assertTrue(GameKey.UP.pressed);
	}
	
	@Test
	public void rightCrawlsAndUpJumpsOncePerPress()
	{
		double groundY = spider.y, startX = spider.x;
		GameKey.RIGHT.pressed = true;
		ticks(10);
		assertTrue(spider.x > startX);
		
		GameKey.RIGHT.pressed = false;
		GameKey.UP.pressed = true;
		ticks(5);
		assertTrue(spider.y < groundY);
		// Sixty more ticks bring the spider back to exactly its starting height.
		ticks(60);
		assertEquals(groundY, spider.y, 0);
		// still held: no second jump
		for(int i = 0; i < 60; i++)
		{
			runner.tick();
			assertEquals(groundY, spider.y, 0);
		}
	}
	
	@Test
	public void earlyReleaseGivesShortHop()
	{
		double groundY = spider.y, heldPeak = groundY, tapPeak = groundY;
		GameKey.UP.pressed = true;
		for(int i = 0; i < 60; i++)
		{
			runner.tick();
			heldPeak = Math.min(heldPeak, spider.y);
		}
		// Release, a one-tick press, then release again gives a tap whose peak must be lower than
		// the peak from holding UP.
		GameKey.UP.pressed = false;
		runner.tick();
		GameKey.UP.pressed = true;
		runner.tick();
		GameKey.UP.pressed = false;
		for(int i = 0; i < 60; i++)
		{
			runner.tick();
			tapPeak = Math.min(tapPeak, spider.y);
		}
		assertTrue(heldPeak < tapPeak && tapPeak < groundY);
	}
	
	@Test
	public void jumpingLeftShowsTheLeftJumpStrip()
	{
		// 120 ticks first, presumably so the spider starts from a settled state.
		ticks(120);
		GameKey.LEFT.pressed = true;
		ticks(5);
		GameKey.UP.pressed = true;
		ticks(3);
		BufferedImage img = frame();
		// the left strip's placeholder is dark along its leading edge
		assertEquals(0xff600000, img.getRGB((int) spider.x - runner.viewX + 1, (int) spider.y - runner.viewY + 8));
	}
	
	@Test
	public void wallIsClimbedAndWallJumpPushesAway()
	{
		double groundY = spider.y;
		GameKey.LEFT.pressed = true;
		ticks(150);
		// After 150 ticks holding LEFT, the spider rests at x 16, the right side of column 0, and
		// has climbed above the ground.
		assertEquals(16, spider.x, 0);
		assertTrue(spider.y < groundY);
		
		GameKey.LEFT.pressed = false;
		GameKey.UP.pressed = true;
		ticks(10);
		assertTrue(spider.x > 16);
	}
	
	@Test
	public void viewEasesOntoSpider()
	{
		double last = Double.MAX_VALUE;
		for(int i = 0; i < 150; i++)
		{
			runner.tick();
			// 320,240 is the centre of the 640 by 480 view, and the distance to the spider must
			// strictly shrink each tick unless it is already under 15.
			double dist = Math.hypot(runner.viewX + 320 - spider.x, runner.viewY + 240 - spider.y);
			assertTrue(dist < last || (dist == last && dist < 15));
			last = dist;
		}
		assertTrue(last < 15);
	}
	
	@Test
	public void colourStepsOneUnitEverySecondTick()
	{
		ColorManager manager = new ColorManager(new Color(100, 100, 100));
		Color to = new Color(110, 90, 100);
		// The first tick leaves the colour unchanged and the second moves each differing channel
		// one step: red 100 to 101, green 100 to 99, blue unchanged.
		manager.tick(to);
		assertEquals(new Color(100, 100, 100), manager.curCol);
		manager.tick(to);
		assertEquals(new Color(101, 99, 100), manager.curCol);
	}
	
	@Test
	public void drawingColoursDriftTowardColourMapsAtSpider()
	{
		// The spider's cell indexes all four colour maps by column then row, as MapReader builds
		// them.
		int col = (int)(spider.x / 16), row = (int)(spider.y / 16);
		Color[] before = {runner.solidColor, runner.lineColor, runner.outLineColor, runner.bgColor};
		ticks(20);
		assertTrue(gap(runner.solidColor, runner.colorMap1[col][row]) < gap(before[0], runner.colorMap1[col][row]));
		assertTrue(gap(runner.lineColor, runner.colorMap2[col][row]) < gap(before[1], runner.colorMap2[col][row]));
		assertTrue(gap(runner.outLineColor, runner.colorMap3[col][row]) < gap(before[2], runner.colorMap3[col][row]));
		assertTrue(gap(runner.bgColor, runner.colorMap4[col][row]) < gap(before[3], runner.colorMap4[col][row]));
	}
	
	@Test
	public void frameFillsFloorAndBackgroundLinesTurn()
	{
		ticks(60);
		BufferedImage img = frame();
		// an empty floor cell to the left of the spawn
		assertEquals(runner.bgColor.getRGB(), img.getRGB(10 * 16 + 8 - runner.viewX, 58 * 16 + 8 - runner.viewY));
		
		int[] lines = backgroundLines();
		ticks(60);
		assertFalse(Arrays.equals(lines, backgroundLines()));
	}
	
	@Test
	public void holdingRightClimbsToSunsetAndStaysThere()
	{
		double groundY = spider.y, highest = groundY;
		GameKey.RIGHT.pressed = true;
		// The loop stops at 3000 ticks even if the ending flag never becomes true.
		for(int i = 0; i < 3000 && !spider.isEnd; i++)
		{
			runner.tick();
			highest = Math.min(highest, spider.y);
		}
		assertTrue(spider.isEnd);
		assertTrue(highest < groundY);
		
		frame();
		double endX = spider.x, endY = spider.y;
		ticks(30);
		frame();
		// After drawing and 30 further ticks, the spider's position has not moved at all.
		assertEquals(endX, spider.x, 0);
		assertEquals(endY, spider.y, 0);
	}
	
	@Test
	public void everyClipIsAReadableWav() throws Exception
	{
		// Reading the header through AudioSystem checks that jump and ambient clips 1 to 9 are on
		// the classpath and in a format it can read.
		assertNotNull(AudioSystem.getAudioInputStream(Sound.class.getResource("/jump.wav")));
		for(int i = 1; i <= 9; i++)
			assertNotNull(AudioSystem.getAudioInputStream(Sound.class.getResource("/ambient" + i + ".wav")));
	}
}
