/*
 * Reads an image from a classpath path and rethrows any loading exception as unchecked.
 */
package miller.noah.ld26;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class ResourceLoader {
	
	public static BufferedImage loadImage(String fileName)
	{

		try
		{
			return ImageIO.read(ResourceLoader.class.getResource(fileName));
		} catch(Exception e)
		{
			throw new RuntimeException(e);
		}
		
	}

}
