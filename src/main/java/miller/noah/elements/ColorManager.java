package miller.noah.elements;

import java.awt.Color;

public class ColorManager {
	// need current and to colors
	public Color toCol;
	public Color curCol;
	
	// only update every few ticks
	private int tickUpdate = 2;
	private int tick = 0;
	
	public ColorManager(Color c) {
		toCol = c;
		curCol = c;
	}
	
	public void tick(Color toCol){
		tick ++;
		// The colour only steps on every tickUpdate-th call.
		if(tick % tickUpdate != 0) return;
		
		// set the toColor
		this.toCol = toCol;
		
		// get the target colors
		int r1 = toCol.getRed();
		int g1 = toCol.getGreen();
		int b1 = toCol.getBlue();
		
		// get the current colors
		int r2 = curCol.getRed();
		int g2 = curCol.getGreen();
		int b2 = curCol.getBlue();
		
		// check if reds match
		if(r1 != r2)
			r2 += (r1>r2?1:-1);
		// check if greens match
		if(g1 != g2)
			g2 += (g1>g2?1:-1);
		// check if blues match
		if(b1 != b2)
			b2 += (b1>b2?1:-1);
		
		// Channels are packed as RGB. Color(int) makes the result fully opaque.
		int color = (256*256) * r2 +
					(256) * g2 +
					(b2);
		
		curCol = new Color(color);
	}
}
