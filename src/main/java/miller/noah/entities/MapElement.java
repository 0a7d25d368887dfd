package miller.noah.entities;

import java.awt.Graphics2D;

import miller.noah.elements.Map;
import miller.noah.ld26.Runner;

/*
 * Generic class for a map element.
 * Should be overriden whenever used.
 */
public class MapElement {
	
	/**
	 * Tile side in pixels, so cell (c, r) starts at pixel (c*16, r*16).
	 */
	public static final int blockWidth = 16;
	
	// width and height of the screen, to make sure insides aren't run when not in viewport
	protected static final int width = Runner.runner.screenWidth;
	protected static final int height = Runner.runner.screenHeight;

	public ElementType type;
	
	/**
	 * Map.isBlock tests for BLOCK, which decides which block edges are drawn.
	 */
	public static enum ElementType{
		BLOCK, FLOOR, ENTITY;
	}
	
	/*
	 * Sets the adjacency lists of this tile. Is executed in the 
	 * map constructor after all blocks are set up.
	 */
	public void setBlockPositions(Map map){
		
	}
	
	
	/*
	 * Draw the element. Does nothing unless overridden.
	 */
	public void draw(Graphics2D g2d, int vX, int vY){
		
	}
}
