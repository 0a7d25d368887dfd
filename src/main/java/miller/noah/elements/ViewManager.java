package miller.noah.elements;

import miller.noah.entities.Spider;

public class ViewManager {
	// where to view
	public int setViewX = 0;
	public int setViewY = 0;
	
	private int width;
	private int height;
	
	/*
	 * CONSTRUCTOR
	 */
	public ViewManager (int w, int h){
		width = w;
		height = h;
		
		// Starting view position in pixels, before the first tick pulls it toward the spider.
		setViewX = 1440;
		setViewY = 6240;
	}
	
	/*
	 * Movement physics for when the spider moves 
	 * and we want to center on it
	 */
	private double xSpeed = 0;
	private double ySpeed = 0;
	
	
	/*
	 * TICK
	 * Moves the view, dragging a little behind the spider.
	 */
	public void tick(){
		double sX = Spider.spiderX - width/2;
		double sY = Spider.spiderY - height/2;

		double dist = Math.sqrt((setViewX - sX) * (setViewX - sX) + (setViewY - sY) * (setViewY - sY));
		double ang = Math.atan2(setViewY - sY, setViewX - sX);
		
		// The view covers a tenth of the remaining distance each tick, so it eases in and slows as
		// it nears the spider.
		xSpeed = (-0.1) * Math.cos(ang) * dist;
		ySpeed = (-0.1) * Math.sin(ang) * dist;
		
		// Compound assignment narrows back to int, dropping the fractional part of each step.
		setViewX += xSpeed;
		setViewY += ySpeed;
	}
}
