/*
 * Shows a yes/no prompt about sounds over the menu background and leaves for the menu screen once
 * the player answers. beforeShow loads the images, sprites and menu font, then resets the slide-in
 * offset. Each update shrinks that offset through animateTable, and paint clips the prompt text to
 * the part of the table that has slid in. Either answer, by soft key or by a touch in the lower
 * half, sets hideScreen, and the next update switches to the menu through animateHide. Only the
 * left answer calls Common.changeMusic with the menu track.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;

/**
 * Asks whether to enable sounds. The left soft key, or a lower-left touch, starts the menu music;
 * either choice then leaves for the menu.
 */
public class ScreenSounds implements IScreen {
	MainCanvas mainCanvas;
	int mode;
	long modeDelay;

	
	private int iTableAnimation = 0;
	private int TABLE_ANIMATION;

	
	private char[] enableMusicChr;
	public ScreenSounds(MainCanvas mainCanvas) {
		super();
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow() {

		System.out.println("h");
		if (MainCanvas.ES){
			Resources.loadImages(new int[] { Resources.IMG_BG, Resources.IMG_HEADING2 });
		} else {
		Resources.loadImages(new int[] { Resources.IMG_BG, Resources.IMG_HEADING });
		}	
		System.out.println("hh");
		// SPR_MENU_TABLE must be loaded before resetShowAnimation reads its width.
		Resources.loadSprites(new int[] { Resources.SPR_MENU_ICON, Resources.SPR_MENU_TABLE, Resources.SPR_FN_ICONS });
		System.out.println("hhh");
 		Resources.loadGFonts(new int[] { Resources.GFONT_MENU });
		System.out.println("hhhh");
		resetShowAnimation();
		System.out.println("hhhhh");
		enableMusicChr = MainCanvas.texts.getString("ENABLE_SOUNDS").toCharArray();
		System.out.println("hhhhhhhhhhhhhhhh");

	}


	/**
	 * Width 50 gives 25, then 75, which is where the offset starts counting down.
	 */
	public void resetShowAnimation(){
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
	 * Each call removes a quarter of the offset, rounded down, so 60 goes to 45, 34, 26 and so on.
	 * Below 4 the quarter rounds to 0, so the extra decrement is what lets it reach 0: 3 goes to
	 * 2, then 1, then 0.
	 */
	public void animateTable() {
		if (iTableAnimation != 0){
			if (iTableAnimation < 4){ iTableAnimation--;}
			iTableAnimation -= iTableAnimation >> 2;
		}
	}
	public void update(long lastRunLenght) {
		animateTable();
				animateHide();
		mainCanvas.repaint();
	}


	private boolean hideScreen = false;
	private int iHide = 0;
	/**
	 * No slide-out happens here. The switch comes on the first update after an answer sets
	 * hideScreen, and iHide stays at -1, so paint shifts by only one pixel before the switch.
	 */
	public void animateHide() {
		if (hideScreen){
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		}
	}

	/**
	 * Both soft keys lead back to the menu on the next update. Only the left one changes the music
	 * first.
	 */
	private void keyReleased_mainMenu(int keyCode) {
		if (Keys.isFKLeftCode(keyCode)) {
			Common.changeMusic(Common.SND_MENU);
			hideScreen = true;
			iHide = -1;
			
		} else if (Keys.isFKRightCode(keyCode)) {
			hideScreen = true;
			iHide = -1;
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
		
		// (HEIGHT - getTableH(0)) >> 1 is the top edge that centres the table vertically.
		Common.paintAnimatedMenuTable(((MainCanvas.HEIGHT - Common.getTableH(0)) >> 1),4, iTableAnimation,g);
		// clip the text to the part of the table that has already slid in
		g.setClip((MainCanvas.WIDTH >> 1) - (TABLE_ANIMATION - iTableAnimation), 0, (TABLE_ANIMATION - iTableAnimation) << 1, MainCanvas.HEIGHT);
		Resources.resGFonts[Resources.GFONT_MENU].drawString(g, enableMusicChr, MainCanvas.WIDTH >> 1 , MainCanvas.HEIGHT >> 1 , 3 );
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		Common.paintFNLeft(0,g);
		Common.paintFNRight(1,g);
	}

	/**
	 * The slide-in check guards only fnTouch. The lower-half choice below runs even while the
	 * table is still moving. Left of centre turns on the menu music, and right of centre only
	 * leaves.
	 */
	public void pointerPressed(int x, int y) {

		if (iTableAnimation == 0){
			Common.fnTouch(x, y);
			System.out.println("stlacil som sa");
		}
			
		if (y > mainCanvas.getHeight() / 2){
			if (x< mainCanvas.getWidth() / 2){
				Common.changeMusic(Common.SND_MENU);
				hideScreen = true;
				iHide = -1;
				
			}else{
				hideScreen = true;
				iHide = -1;
			}
		}
		
}

	public void pointerReleased(int x, int y) {

}
	public void pointerDragged(int x, int y) {

	}

}
