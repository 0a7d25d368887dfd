package miller.noah.elements;

import java.awt.image.BufferedImage;

import miller.noah.ld26.ResourceLoader;

/*
 * Reads a png into a grid of ARGB values, indexed [column][row].
 */
public class MapReader {

	public static int[][] loadRGBMap(String fileName){
		BufferedImage img = ResourceLoader.loadImage(fileName);
		int[][] rgbMap = new int[img.getWidth()][img.getHeight()];
		
		for(int c=0 ; c<img.getWidth() ; c++)
			for(int r=0 ; r<img.getHeight() ; r++)
				rgbMap[c][r] = img.getRGB(c, r);
		return rgbMap;
	}
}
