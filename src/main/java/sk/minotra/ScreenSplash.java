/*
 * Opens the menu after 80 update ticks. A key mapped to action 5, or any touch, opens it sooner.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;


//********************************************************************
//SPLASH
//********************************************************************

/**
 * ScreenSplash class provides splash screen at the begining of the application.
 * 
 */
public class ScreenSplash implements IScreen {
	MainCanvas mainCanvas;
	int updateCounter = 0;
	
	public ScreenSplash(MainCanvas mc){
		mainCanvas  = mc;
	}
	public void update(long lastRunLenght) {
		updateCounter = updateCounter + 1 ;

		// Because this tests for equality, the switch fires once, on the 80th call. Any later
		// calls only count past 80.
		if ( updateCounter == 80){
		  X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}
		
		mainCanvas.repaint();
	}

	public void paint(Graphics g) {
		g.setColor(0x000000);
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		if (Keys.isActionGeneratedByKey(5, keyCode)) {
		  X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}
}

  public void pointerPressed(int x, int y)
  {
    // Any touch, anywhere, skips the wait.
    X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
	}

	public void pointerReleased(int x, int y) {
	
	}

	public void pointerDragged(int x, int y) {

	}
	
	public void afterHide() {
	}

	public void beforeShow() {
	}

}
