package miller.noah.entities;

import java.awt.Graphics2D;

public class FloorTile extends MapElement{
	
	// col and row number
	public int col;
	public int row;
	
	
	/*
	 * ConSTRUCTOR
	 */
	public FloorTile (int c, int r) {
		type = ElementType.FLOOR;
		col = c;
		row = r;
	}
	
	
	/*
	 * Draw the floor, as filled space with no line seperators.
	 */
	public void draw(Graphics2D g2d, int viewX, int viewY){
		int cX = -viewX + col * blockWidth;
		int cY = -viewY + row * blockWidth;
		// Uses the same culling margin as BlockTile, two block widths past each screen edge.
		if(cX < -2 * blockWidth || cX > width + 2 * blockWidth 
			|| cY < -2 * blockWidth || cY > height + 2 * blockWidth)
			return;
		// Filled with the current paint of g2d and no outline, so neighbouring floors merge.
		g2d.fillRect(col * blockWidth - viewX, row * blockWidth - viewY, blockWidth, blockWidth);
	}
}
