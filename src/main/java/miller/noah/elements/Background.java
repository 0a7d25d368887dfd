package miller.noah.elements;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/*
 * Background.java
 * Draws a series of parallel lines rotating
 * about the center of the screen.
 */
public class Background {

	private int width;
	private int height;
	private float lineLength;
	
	private float lineInterval = 8;
	private int numberOfLines;
	
	Line2D.Float[] lines;
	
	private double angle = 0;
	private double angleSpeed = 0.001;
	
	public Background(int w, int h) {
		width = w;
		height = h;
		
		// Line length is the screen diagonal, so the lines still cover the screen at any angle.
		// For example, 800x600 gives 1000.
		lineLength = Math.round(Math.sqrt(width*width + height*height));
		// With length 1000 and interval 8, this gives 125 lines.
		numberOfLines = (int)(lineLength/lineInterval);
		
		lines = new Line2D.Float[numberOfLines];
		for(int i=0; i<numberOfLines; i++)
			lines[i] = new Line2D.Float();
	}
	
	
	/*
	 * TICK
	 * Rotate the parallel lines about the center of the screen.
	 */
	public void tick(){
		
		// bring the lines around
		angle += angleSpeed;
		
		for(int i=0; i<numberOfLines; i++){
			// Offsets are centred on zero: with 125 lines, y runs from -496 to 496.
			float y = (i - numberOfLines/2) * lineInterval;
			// Each endpoint is (±lineLength/2, y) rotated by angle, then moved to the screen
			// centre.
			float x1 = (float)(lineLength/2.0f * Math.cos(angle) - y * Math.sin(angle)) + width/2;
			float x2 = (float)(-lineLength/2.0f * Math.cos(angle) - y * Math.sin(angle)) + width/2;
			float y1 = (float)(lineLength/2.0f * Math.sin(angle) + y * Math.cos(angle)) + height/2;
			float y2 = (float)(-lineLength/2.0f * Math.sin(angle) + y * Math.cos(angle)) + height/2;
			lines[i].setLine(x1, y1, x2, y2);
		}
	}
	
	
	/*
	 * DRAW
	 * Draw the lines.
	 */
	public void draw(Graphics2D g2d){
		for(Line2D line : lines)
			g2d.draw(line);
	}
}
