/*
 * Static helpers for drawing and measuring text on one shared Graphics2D. setPersonalG2D must
 * supply that graphics first; every other method uses it and fails while it is null.
 */
package miller.noah.ld26;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class FontDrawer {

	private static FontMetrics fontMetrics;
	private static Rectangle stringBounds;
	private static Graphics2D g2d;
	
	public static void drawTextCenter(String str, int x, int y)
	{
		

		
		FontMetrics fontMetrics = g2d.getFontMetrics();
		Rectangle stringBounds = fontMetrics.getStringBounds(str, g2d).getBounds();
		
		// This centres the string on x and y. bounds.y is the negative ascent, so for width 40,
		// height 20 and y −15, the point (100, 100) becomes (80, 105).
		x -= stringBounds.width / 2;
		y -= ((stringBounds.height / 2) + stringBounds.y);
		
		g2d.drawString(str, x, y);
		// Draw text centered at x, y
	}
	
	public static void setColor(Color color)
	{
		g2d.setColor(color);
	}
	
	public static void setFont(Font font)
	{
		g2d.setFont(font);
	}
	
	public static int stringLength(String str)
	{
	    // Unlike drawTextCenter, which uses locals, this stores the metrics and bounds in the
	    // static fields.
	    fontMetrics = g2d.getFontMetrics();
	    stringBounds = fontMetrics.getStringBounds(str, g2d).getBounds();
	    return stringBounds.width;

	}
	
	public static void setPersonalG2D(Graphics2D setg2d)
	{
		g2d = setg2d;
	}
	
}
