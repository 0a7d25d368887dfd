/*
 * Loads a tiny map image and checks how pixel colours turn into terrain tiles and entities. It
 * also checks that a block draws its outline only on sides that do not touch another block.
 */
package miller.noah.ld26;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.BeforeClass;
import org.junit.Test;

import miller.noah.elements.Map;
import miller.noah.entities.Bat;
import miller.noah.entities.Decal;
import miller.noah.entities.Entity;
import miller.noah.entities.Greeble;
import miller.noah.entities.MapElement;
import miller.noah.entities.Pyramid;
import miller.noah.entities.Spider;
import miller.noah.entities.Sun;

/*
 * testmap.png is 4 columns by 5 rows, each of Map's colours once:
 * black at 0,3 with the dinosaur below it at 0,4, the spawn at 2,3.
 */
public class MapTest {

	@BeforeClass
	public static void start()
	{
		new Runner(640, 480);
	}
	
	/**
	 * Compares exact runtime classes, so an instance of a subclass is not counted under its
	 * parent.
	 */
	private static int count(Map map, Class<?> kind)
	{
		int n = 0;
		for(Entity e : map.entities)
			if(e.getClass() == kind)
				n++;
		return n;
	}
	
	@Test
	public void pixelsBecomeTilesAndEntities()
	{
		Map map = new Map("/testmap.png");
		assertEquals(4, map.mapW);
		assertEquals(5, map.mapH);
		
		int blocks = 0;
		for(MapElement[] column : map.terrain)
			for(MapElement e : column)
				if(e.type == MapElement.ElementType.BLOCK)
					blocks++;
		assertEquals(2, blocks);
		assertTrue(map.isBlock(0, 3) && map.isBlock(0, 4));
		
		// The typed counts add up to 9 + 5 + 1 + 1 + 1 = 17, so the eighteenth entity can only be
		// the spider, appended last.
		assertEquals(9, count(map, Decal.class));
		assertEquals(5, count(map, Greeble.class));
		assertEquals(1, count(map, Bat.class));
		assertEquals(1, count(map, Pyramid.class));
		assertEquals(1, count(map, Sun.class));
		assertEquals(18, map.entities.size());
		Entity spider = map.entities.get(17);
		assertTrue(spider instanceof Spider);
		// The spawn pixel at column 2, row 3 becomes pixel position 32,48.
		assertEquals(2 * 16, spider.x, 0);
		assertEquals(3 * 16, spider.y, 0);
	}
	
	@Test
	public void blocksOutlineOnlyOpenEdges()
	{
		Map map = new Map("/testmap.png");
		BufferedImage img = new BufferedImage(64, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = img.createGraphics();
		g2d.setColor(Color.white);
		// With white as the current colour, the tile at 0,3 is drawn at offset 0,0, so its cell
		// covers pixels 0 to 16 across and 48 to 64 down.
		map.terrain[0][3].draw(g2d, 0, 0);
		
		// floor above and right, off the map on the left, the dinosaur's block below
		assertEquals(Color.white.getRGB(), img.getRGB(8, 48));
		assertEquals(Color.white.getRGB(), img.getRGB(16, 56));
		assertEquals(Color.white.getRGB(), img.getRGB(0, 56));
		// Its bottom edge at y 64 is shared with the block at 0,4, so it stays black.
		assertEquals(Color.black.getRGB(), img.getRGB(8, 64));
	}
}
