/*
 * Named sound clips are loaded once as static constants from .wav resources at the classpath root.
 * Each play call starts a new thread that plays the clip. A clip that fails to load only prints
 * its stack trace.
 */
package miller.noah.ld26;

import java.applet.Applet;
import java.applet.AudioClip;

public class Sound {

	public static final Sound jump = new Sound("jump");
	
	public static final Sound amb1 = new Sound("ambient1");
	public static final Sound amb2 = new Sound("ambient2");
	public static final Sound amb3 = new Sound("ambient3");
	public static final Sound amb4 = new Sound("ambient4");
	public static final Sound amb5 = new Sound("ambient5");
	public static final Sound amb6 = new Sound("ambient6");
	public static final Sound amb7 = new Sound("ambient7");
	public static final Sound amb8 = new Sound("ambient8");
	public static final Sound amb9 = new Sound("ambient9");

	
	
	
	private AudioClip clip;

	private Sound(String name) {
		// The name "jump" becomes "/jump.wav", an absolute classpath path.
		name = "/" + name + ".wav";
		try {
			clip = Applet.newAudioClip(Sound.class.getResource(name));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void play() {
		try {
			// The clip plays on a fresh thread per call, so repeated calls each start their own
			// thread.
			new Thread() {
				@Override
				public void run() {
					clip.play();
				}
			}.start();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void nothing() {
	}
}
