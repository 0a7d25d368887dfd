/*
 * Holds the world state and publishes itself through the static runner. The constructor loads the
 * map, takes its entities and sets up the view. Each tick follows the view manager, then looks up
 * the spider's tile in four colour maps. It feeds each colour to its ColorManager and ticks every
 * entity. Each draw fills the screen, then paints the background, floor tiles, block tiles and
 * entities, using the colours from the last tick.
 */
package miller.noah.ld26;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

import miller.noah.elements.Background;
import miller.noah.elements.ColorManager;
import miller.noah.elements.Map;
import miller.noah.elements.MapReader;
import miller.noah.elements.ViewManager;
import miller.noah.entities.Entity;
import miller.noah.entities.MapElement;
import miller.noah.entities.Spider;

public class Runner {
	
	public static Runner runner;
	
	Background background;
	
	public int screenWidth;
	public int screenHeight;
	
	public int viewX = 0;
	public int viewY = 0;
	
	Color bgColor = Color.gray;
	Color outLineColor = Color.gray;
	Color lineColor = Color.gray;
	Color solidColor = Color.gray;
	
	/**
	 * Every manager starts from gray because all four colour fields are initialised to gray above.
	 */
	ColorManager cM1 = new ColorManager(solidColor);
	ColorManager cM2 = new ColorManager(lineColor);
	ColorManager cM3 = new ColorManager(outLineColor);
	ColorManager cM4 = new ColorManager(bgColor);
	
	ArrayList<Entity> entities = new ArrayList<Entity>();
	
	Map currentMap;
	
	/**
	 * Each map is indexed [column][row] by tile, so it must cover every tile the spider can
	 * occupy.
	 */
	int[][] colorMap1 = MapReader.loadRGBMap("/images/colorMap1.png");
	int[][] colorMap2 = MapReader.loadRGBMap("/images/colorMap2.png");
	int[][] colorMap3 = MapReader.loadRGBMap("/images/colorMap3.png");
	int[][] colorMap4 = MapReader.loadRGBMap("/images/colorMap4.png");
	
	ViewManager viewManager;
	
	Runner(int w, int h)
	{
		runner = this;
		
		screenWidth = w;
		screenHeight = h;
		
		background = new Background(w, h);
		
		currentMap = new Map("/images/1worldmap.png");
		
		// The list is replaced by the map's own, so the entities the map holds are the ones ticked
		// and drawn.
		entities  = currentMap.entities;
		
		viewManager = new ViewManager(screenWidth, screenHeight);
		
	}
	
	public void tick()
	{
		background.tick();
		viewManager.tick();
		
		// The view is copied after the view manager's tick, so draw uses this frame's offset.
		viewX = viewManager.setViewX;
		viewY = viewManager.setViewY;
		
		// The spider's pixel position becomes a tile index. With blockWidth 32, spiderX 100 gives
		// column 3.
		int pCol = (int)(Spider.spiderX / MapElement.blockWidth);
		int pRow = (int)(Spider.spiderY / MapElement.blockWidth);
		
		// Each manager takes the tile's target colour, and its resulting curCol replaces the field
		// used by draw.
		cM1.tick(new Color(colorMap1[pCol][pRow]));
		solidColor = cM1.curCol;
		cM2.tick(new Color(colorMap2[pCol][pRow]));
		lineColor = cM2.curCol;
		cM3.tick(new Color(colorMap3[pCol][pRow]));
		outLineColor = cM3.curCol;
		cM4.tick(new Color(colorMap4[pCol][pRow]));
		bgColor = cM4.curCol;
		
		for(Entity e: entities)
		{
			e.tick();
		}
	}
	
	public void draw(Graphics2D g2d)
	{
		
		
		g2d.setColor(solidColor);
		g2d.fillRect(0, 0, screenWidth, screenHeight);
		
		g2d.setColor(lineColor);
		background.draw(g2d);
		
		g2d.setColor(bgColor);
		// The rows and columns range over the view plus one screen and 50 pixels either side. They
		// are clamped to the map, then turned into tiles. With viewY 800, screenHeight 600 and
		// blockWidth 32, rowMin is 150/32 = 4.
		int rowMin = Math.max(0, viewY - screenHeight - 50)/MapElement.blockWidth;
        int rowMax = Math.min(viewY + screenHeight + 50, (currentMap.mapH * MapElement.blockWidth))/MapElement.blockWidth;
        int colMin = Math.max(0, viewX - screenWidth - 50)/MapElement.blockWidth;
        int colMax = Math.min(viewX + screenWidth + 50, (currentMap.mapW * MapElement.blockWidth))/MapElement.blockWidth;

        for(int row = rowMin; row < rowMax; row++)
        {
            for(int col = colMin; col < colMax; col++)
            {
            	MapElement drawElement = currentMap.terrain[col][row];
                
            	if(drawElement.type == MapElement.ElementType.FLOOR)
            	{
            		drawElement.draw(g2d, viewX, viewY);
            	}
            }
        }
        
        // Blocks take a second pass after all floors, so they paint over floor tiles; entities are
        // drawn last, on top.
        g2d.setColor(outLineColor);
        for(int row = rowMin; row < rowMax; row++)
        {
            for(int col = colMin; col < colMax; col++)
            {
            	MapElement drawElement = currentMap.terrain[col][row];
                
            	if(drawElement.type == MapElement.ElementType.BLOCK)
            	{
            		drawElement.draw(g2d, viewX, viewY);
            	}
            }
        }
		
		for(Entity e : entities)
		{
			e.draw(g2d, viewX, viewY);
		}
		
	}
	
	public boolean isSolid(int col, int row)
	{
		// A tile counts as solid exactly when the current map reports a block there.
		return currentMap.isBlock(col, row);
	}
	
	
	
}
