/*
 * Builds the Runner before any window exists, then a fixed 640 by 480 canvas inside a frame, with
 * Main itself as the canvas's key listener. The loop ticks the game, hands a fresh back-buffer
 * Graphics2D to FontDrawer, draws into it, disposes it and shows the buffer.
 */
package miller.noah.ld26;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferStrategy;

import javax.swing.JFrame;

/*
 * Opens the window, hands the keys to GameKey and runs
 * the loop at 60 ticks a second.
 */
public class Main extends KeyAdapter {
	
	public static void main(String[] args) throws InterruptedException
	{
		// The runner comes first: map elements read it when their class loads.
		Runner runner = new Runner(640, 480);
		
		Canvas canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(640, 480));
		canvas.addKeyListener(new Main());
		
		JFrame frame = new JFrame("spider");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setResizable(false);
		frame.add(canvas);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		canvas.requestFocus();
		
		// createBufferStrategy needs a displayable component, so it only works after pack and
		// setVisible.
		canvas.createBufferStrategy(2);
		BufferStrategy strategy = canvas.getBufferStrategy();
		
		long nextTick = System.nanoTime();
		while(true)
		{
			runner.tick();
			
			Graphics2D g2d = (Graphics2D) strategy.getDrawGraphics();
			FontDrawer.setPersonalG2D(g2d);
			runner.draw(g2d);
			g2d.dispose();
			strategy.show();
			
			// The schedule advances from the previous target rather than from now: 1000000000L /
			// 60 is 16666666 ns, so a wait of 5300000 ns sleeps 5 ms plus 300000 ns. After a slow
			// frame the wait is negative, and frames run back to back until they catch up.
			nextTick += 1000000000L / 60;
			long wait = nextTick - System.nanoTime();
			if(wait > 0)
				Thread.sleep(wait / 1000000, (int)(wait % 1000000));
		}
	}
	
	public void keyPressed(KeyEvent e)
	{
		// The same map from key code to GameKey serves press and release, so a release clears
		// exactly the flag its press set.
		GameKey.getKeyFromInt(e.getKeyCode()).pressed = true;
	}
	
	public void keyReleased(KeyEvent e)
	{
		GameKey.getKeyFromInt(e.getKeyCode()).pressed = false;
	}
}
