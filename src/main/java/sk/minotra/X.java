package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet, the start of the program: it shows the one MainCanvas and ends on request.
 */
public class X extends MIDlet {

	public static X singleton;
	public static MainCanvas mainCanvas;

	public X() {
		singleton = this;
	}

	/**
	 * Also called on a resume after pauseApp, which keeps the canvas and its state.
	 */
	protected void startApp() {
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
		}
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public static void quitApp() {
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
