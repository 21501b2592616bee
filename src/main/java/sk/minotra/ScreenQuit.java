package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;

/**
 * Quit confirmation screen. The left soft key, or a touch in the lower-left quarter, saves and
 * quits. The right soft key, or the lower-right quarter, returns to the menu.
 */
public class ScreenQuit implements IScreen {
	MainCanvas mainCanvas;
	int mode;
	long modeDelay;
	private int iTableAnimation = 0;
	private int TABLE_ANIMATION;

	
	private char[] quitChr;
	

	Vector quitVector;
	
	public ScreenQuit(MainCanvas mainCanvas) {
		super();
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow() {
		if (MainCanvas.ES){
			Resources.loadImages(new int[] { Resources.IMG_BG, Resources.IMG_HEADING2 });
		} else {
			Resources.loadImages(new int[] { Resources.IMG_BG, Resources.IMG_HEADING });
		}
		// SPR_MENU_TABLE must be loaded before resetShowAnimation reads its width. GFONT_MENU
		// must be loaded before the text below is wrapped.
		Resources.loadSprites(new int[] { Resources.SPR_MENU_ICON, Resources.SPR_MENU_TABLE, Resources.SPR_FN_ICONS });
		Resources.loadGFonts(new int[] { Resources.GFONT_MENU });
		resetShowAnimation();
		quitChr = "QUIT".toCharArray();
		// The quit text is wrapped to half the canvas width once per show, not on every paint.
		quitVector = Common.separateTextToLines(MainCanvas.texts.getString("KONIEC") , mainCanvas.getWidth() / 2, Resources.resGFonts[Resources.GFONT_MENU]);
	}


	public void resetShowAnimation(){
		// The slide distance is three halves of SPR_MENU_TABLE's width. For example, width 40 gives 20,
		// then 60, and the offset counts down from there to 0.
		TABLE_ANIMATION = Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() >> 1;
		TABLE_ANIMATION *= 3;
		iTableAnimation = TABLE_ANIMATION;
	}
	
	public void afterHide() {
	}	
	
	
	public void trace(String msg) {
		System.out.println(msg);
	}

	/**
	 * Each tick removes a quarter of the remaining offset. Below 4 the shift yields 0, so the
	 * extra decrement makes it land exactly on 0, e.g. 60, 45, 34, 26, 20, 15, 12, 9, 7, 6, 5, 4,
	 * 3, 2, 1, 0.
	 */
	public void animateTable() {
		if (iTableAnimation != 0){
			if (iTableAnimation < 4){ iTableAnimation--;}
			iTableAnimation -= iTableAnimation >> 2;
		}
	}
	private boolean hideScreen = false;
	private int iHide = 0;
	public void animateHide() {
		if (hideScreen){
			// The offset doubles each tick, so it only moves if it starts non-zero. Once its size
			// exceeds twice the screen width, the screen switches to 1.
			iHide = iHide << 1;
			if (Math.abs(iHide)> (MainCanvas.WIDTH << 1)){
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
			}
		}
	}
	public void update(long lastRunLenght) {
		animateTable();
		animateHide();
		mainCanvas.repaint();
	}


	private void keyReleased_mainMenu(int keyCode) {
		if (Keys.isFKLeftCode(keyCode)) {
			// The game is saved before quitting. Calling serviceRepaints after repaint makes the
			// pending paint finish before this returns.
			MainCanvas.saveGame();
	              X.mainCanvas.quit();
            
	                X.mainCanvas.repaint();
	                X.mainCanvas.serviceRepaints();
			
		} else if (Keys.isFKRightCode(keyCode)) {
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}
	}


	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		switch (mode) {
		default:
			keyReleased_mainMenu(keyCode);
			break;
		
		}

		
	}

	public void paint(Graphics g) {
		g.setClip(0, 0,  MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintMenuBackground(g);
		
		if (hideScreen){
			g.translate(iHide, 0);
		}
		Common.paintAnimatedMenuTable(((MainCanvas.HEIGHT - Common.getTableH(0)) >> 1),4, iTableAnimation,g);
		// clip the text to the part of the table that has already slid in
		g.setClip((MainCanvas.WIDTH >> 1) - (TABLE_ANIMATION - iTableAnimation), 0, (TABLE_ANIMATION - iTableAnimation) << 1, MainCanvas.HEIGHT);
		Common.drawSeparatedText(g, (MainCanvas.WIDTH >> 1) - Resources.resGFonts[Resources.GFONT_MENU].charsWidth( new char[]{'Q','U'}, 0, 2 ) , (MainCanvas.HEIGHT >> 1) - (Resources.resGFonts[Resources.GFONT_MENU].getHeight() >> 1)  , quitVector ,Resources.resGFonts[Resources.GFONT_MENU]);
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintFNLeft(0,g);
		Common.paintFNRight(1,g);
	}

	public void pointerPressed(int x, int y) {
		// Touches are ignored until the table has fully slid in.
		if (iTableAnimation == 0){
			Common.fnTouch(x, y);
	
			if (y > mainCanvas.getHeight() / 2){
				if (x< mainCanvas.getWidth() / 2){
					MainCanvas.saveGame();
			              X.mainCanvas.quit();
		            
			                X.mainCanvas.repaint();
			                X.mainCanvas.serviceRepaints();
				}else{
					mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
				}
			}
		}
		
	}

	public void pointerReleased(int x, int y) {
}
	public void pointerDragged(int x, int y) {
	}

}
