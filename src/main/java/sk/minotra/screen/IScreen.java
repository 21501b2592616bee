package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;

/**
 * basic (screen) interface
 * all application screens should implement this iface
 */
public interface IScreen
{
	/**
	 * Every screen must implement all of these methods, since the interface gives no bodies.
	 */
	abstract public void update(long delta);
	
	abstract public void paint(Graphics g);
	
	abstract public void keyPressed(int keyCode);
	
	abstract public void keyReleased(int keyCode);
	
	abstract public void pointerPressed(int x, int y);
	
	abstract public void pointerDragged(int x, int y);
	
	abstract public void pointerReleased(int x, int y);
	
	// display events
	abstract public void afterHide();
	abstract public void beforeShow();		
}
