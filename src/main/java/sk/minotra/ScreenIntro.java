/*
 * Shows the logo centred over the menu background, then opens the language screen. This happens
 * after the 80th update, when a key for action 5 is released, or on any pointer press. The logo
 * and background images are loaded in beforeShow and freed in afterHide.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;

public class ScreenIntro implements IScreen {

	MainCanvas mainCanvas;

	int mode = 0;
	long modeDelay;
	int updateCounter = 0;



	public ScreenIntro(MainCanvas pMainCanvas) {
		mainCanvas = pMainCanvas;
	}

	public void beforeShow() {
		trace("bs");
		Resources.loadImages(new int[]{
					Resources.IMG_LOGO,
					Resources.IMG_BG,});
	}

	public void afterHide() {
		Resources.freeImages(new int[]{
					Resources.IMG_LOGO,
					Resources.IMG_BG,});
	}

	public void trace(String string) {
		System.out.println(string);
	}

	public void update(long lLastRun) {
		updateCounter++;
		//Switch to the language screen after 80 updates
		if(updateCounter == 80) {
			X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_LANGUAGES,null);
		}
		
		mainCanvas.repaint();
	}

	private void keyReleased_mainMenu(final int keyCode) {
		if (Keys.isActionGeneratedByKey(5, keyCode)) {
			X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_LANGUAGES, null);
		}
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		keyReleased_mainMenu(keyCode);
	}
	
	public void paintLogo(Graphics g) {
		Common.paintMenuBackground(g);
		// Shifting right by 1 halves each size, so on 240x432 the logo is centred at 120, 216.
		g.drawImage(Resources.resImgs[Resources.IMG_LOGO], MainCanvas.WIDTH >> 1, MainCanvas.HEIGHT >> 1, Graphics.VCENTER | Graphics.HCENTER);
	}

	public void paint(Graphics g) {
		//Reset the clip to default, we have access to whole screen now
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		g.setColor(0x000000);
		paintLogo(g);
	}

	public void pointerPressed(int pX, int pY) {
		X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_LANGUAGES, null);
	}

	public void pointerDragged(int pX, int pY) {
	}

	public void pointerReleased(int pX, int pY) {
	}
}
