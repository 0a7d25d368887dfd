package miller.noah.entities;

import java.awt.Graphics2D;

import miller.noah.elements.Map;

/*
 * Walls that you can't pass.
 */
public class BlockTile extends MapElement{

	// col and row, for later reference
	public int col;
	public int row;
	
	// does the tile on each side of this have a tile?
	private boolean blockAbove;
	private boolean blockBelow;
	private boolean blockRight;
	private boolean blockLeft;
	
	
	/*
	 * CONSTRUCTOR
	 */
	public BlockTile (int c, int r) {
		type = ElementType.BLOCK;
		col = c;
		row = r;
	}
	
	
	/*
	 * Sets the adjacency lists of this tile. Is executed in the 
	 * map constructor after all blocks are set up.
	 */
	public void setBlockPositions(Map map){
		// Every terrain cell must be filled before this runs. Neighbours off the map count as
		// open.
		this.blockAbove = map.isBlock(col, row - 1);
		this.blockBelow = map.isBlock(col, row + 1);
		this.blockRight = map.isBlock(col + 1, row);
		this.blockLeft = map.isBlock(col - 1, row);
	}
	
	/*
	 * Draw the block, with lines defining edges (does not draw edge lines
	 * between two blocks). Buffer dist past edge of screen to draw sure
	 * that the player doesn't see a popping effect.
	 */
	public void draw(Graphics2D g2d, int vX, int vY){
		int cX = -vX + col * blockWidth;
		int cY = -vY + row * blockWidth;
		// cX and cY are the top-left corner in screen pixels. Blocks more than two block widths
		// past any screen edge are skipped.
		if(cX < -2 * blockWidth || cX > width + 2 * blockWidth 
			|| cY < -2 * blockWidth || cY > height + 2 * blockWidth)
			return;
		
		// Edges shared with another block are not drawn, so joined blocks outline as one shape.
		if(!blockAbove)
			g2d.drawLine(col * blockWidth - vX, row * blockWidth - vY, (col+1) * blockWidth - vX, row * blockWidth - vY);
		if(!blockBelow)
			g2d.drawLine(col * blockWidth - vX, (row+1) * blockWidth - vY, (col+1) * blockWidth - vX, (row+1) * blockWidth - vY);
		if(!blockRight)
			g2d.drawLine((col+1) * blockWidth - vX, row * blockWidth - vY, (col+1) * blockWidth - vX, (row+1) * blockWidth - vY);
		if(!blockLeft)
			g2d.drawLine(col * blockWidth - vX, row * blockWidth - vY, col * blockWidth - vX, (row+1) * blockWidth - vY);
	}
}
