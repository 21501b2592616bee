/*
 * Offers five languages as icons: one centred on top and two rows of two below it, chosen with
 * keys or a pointer tap. Choosing one loads that language's text bundle into MainCanvas.texts and
 * sets its flag, and the next update opens the sounds screen. Each icon drops in from one sprite
 * height above its slot, and the next icon starts once the previous one is under half a height
 * away. Layout and animation values are computed from the sprite size in beforeShow, which must
 * therefore run before painting.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.text.ResourceBundle;
import sk.minotra.util.Keys;

public class ScreenLanguages implements IScreen {

	
	MainCanvas mainCanvas;

	int mode;
	long modeDelay;


	private int[] iconAnimation = {0,0,0,0,0,0};
	private int ICON_ANIMATION;

	public final int LANG_EN = 0;
	public final int LANG_DE = 1;
	public final int LANG_ES = 2;
	public final int LANG_FR = 3;
	public final int LANG_PT = 4;

	private int sprW = 0;
	private int sprH = 0;
	private int yOffset = 0;
	private int xOffset = 0;
		
	private int SPACING = 0;

	private int selectedLanguage = 0;

	private boolean hideScreen = false;

	private int iHide = 0;

	public ScreenLanguages(MainCanvas pMainCanvas) {
		mainCanvas = pMainCanvas;
	}

	public void beforeShow() {
		Resources.loadImages(new int[]{
					Resources.IMG_BG,
					Resources.IMG_LANG_SELECT,});

		Resources.loadSprites(new int[]{Resources.SPR_LANGUAGES,});

		sprW = Resources.resSprs[Resources.SPR_LANGUAGES].getWidth();
		sprH = Resources.resSprs[Resources.SPR_LANGUAGES].getHeight();
		// Example for a 70x70 sprite on 240x432: SPACING is 10, yOffset is (432-210-20)>>1 = 101,
		// and xOffset is (240-140-10)/2 = 45. This centres three rows and two columns with SPACING
		// gaps.
		SPACING = sprW / 7;
		yOffset = (MainCanvas.HEIGHT - (sprH * 3) - (2 * SPACING)) >> 1;
		xOffset = ((MainCanvas.WIDTH) - (sprW * 2) - SPACING) / 2;

		ICON_ANIMATION = sprH;
		iconAnimation = new int[]{sprH, sprH, sprH, sprH, sprH, sprH};
	}

	public void afterHide() {
		Resources.freeImages(new int[]{
					Resources.IMG_BG,
					Resources.IMG_LANG_SELECT,});

		Resources.freeSprites(new int[]{
					Resources.SPR_LANGUAGES,});

	}

	public void trace(String string) {
		System.out.println(string);
	}

	public void update(long lLastRun) {
		animateIcons();
		animateHide();
		mainCanvas.repaint();
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {									
		// Action 2 moves two places on: 0 to 2, 1 to 3, 2 to 4, with 3 and 4 wrapping to 0. Action
		// 1 moves back two: 4 to 2, 3 to 1, 2 to 0, with 1 going to 0 and 0 wrapping to 4. Actions
		// 3 and 4 step by one, wrapping between 0 and 4.
		if (Keys.isActionGeneratedByKey(2, keyCode)) {
			if (selectedLanguage < 4) {
				if (selectedLanguage == 3) {
					selectedLanguage = 0;
				} else {
					selectedLanguage += 2;
				}
			} else {
				selectedLanguage = 0;
			}
		} else if (Keys.isActionGeneratedByKey(1, keyCode)) {
			if (selectedLanguage == 1) {
				selectedLanguage = 0;
			} else if (selectedLanguage > 0 && selectedLanguage != 1) {
				selectedLanguage -= 2;
			} else {
				selectedLanguage = 4;
			}
		} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
			if (selectedLanguage > 0) {
				--selectedLanguage;
			} else {
				selectedLanguage = 4;
			}

		} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
			if (selectedLanguage < 4) {
				++selectedLanguage;
			} else {
				selectedLanguage = 0;
			}

		} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
			// The texts load immediately, but the screen switch waits for the next update through
			// animateHide.
			loadLanguage(selectedLanguage);
			hideScreen = true;
			iHide = -1;
		}
		System.out.println("selectedLanguage: " + selectedLanguage);
	}

	/**
	 * Only the chosen flag is set true, and the other language flags are left as they are. An
	 * index outside 0 to 4 changes nothing.
	 */
	public void loadLanguage(final int language) {
		switch (language) {
			case LANG_EN:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/en/g.csr");
				MainCanvas.EN = true;
				break;

			case LANG_DE:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/de/g.csr");
				MainCanvas.DE = true;
				break;

			case LANG_ES:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/es/g.csr");
				MainCanvas.ES = true;
				break;

			case LANG_FR:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/fr/g.csr");
				MainCanvas.FR = true;
				break;

			case LANG_PT:
				MainCanvas.texts = new ResourceBundle(X.singleton, "/lang/pt/g.csr");
				MainCanvas.PT = true;
				break;
			default:
				break;
		}

	}



	public void animateIcons() {
		for (int i = 0; i < 6; i++) {
			if (iconAnimation[i] == 0) {
				continue;
			}
			// A value below 2 drops to 0, otherwise half of it, rounded down, is subtracted. So 70
			// runs 70, 35, 18, 9, 5, 3, 2, 1, 0.
			if (iconAnimation[i] < 2) {
				iconAnimation[i] = 0;
			}
			iconAnimation[i] = iconAnimation[i] - (iconAnimation[i] >> 1);
			if (i < 5) {
				// An icon still at full offset has not started yet. It drops one below full once
				// the previous icon is under half, and if it is still at full the loop stops so
				// later icons wait. With 70, icon 1 starts on the second update, when icon 0 goes
				// from 35 to 18.
				if (iconAnimation[i] < (ICON_ANIMATION >> 1) && (iconAnimation[i+1] == ICON_ANIMATION)) {
					--iconAnimation[i + 1];
				}
				if (iconAnimation[i+1] == ICON_ANIMATION) {
					i = 6;
				}
			}
		}

	}

	public void animateHide() {
		if (hideScreen) {
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_SOUNDS, null);
		}
	}
	
	public void paintLangIcons(Graphics g) {
		int x = xOffset;
		int y = yOffset;

		int frame=0;
		for (int i = 0; i < 5; i++) {
			frame=i;
			if (i == 0) {
				x = xOffset + ((sprW + SPACING) / 2);
				y = yOffset - iconAnimation[0];
			}
			if (i == 1) {
				x = xOffset;
				y = yOffset + (sprH + SPACING) - iconAnimation[1];
			}
			if (i == 2) {
				x = xOffset + (sprW + SPACING);
				// Icons 2 and 4 start from the y of the icon on their left, which already includes
				// that icon's offset, and then subtract their own offset.
				y = y - iconAnimation[2];
			}
			if (i == 3) {
				x = xOffset;
				y = yOffset + (sprH + SPACING) + (sprH + SPACING) - iconAnimation[3];
			}
			if (i == 4) {
				x = xOffset + (sprW + SPACING);
				y = y - iconAnimation[4];
			}
			if (selectedLanguage == i) {
				g.drawImage(Resources.resImgs[Resources.IMG_LANG_SELECT], x, y, Graphics.TOP | Graphics.LEFT);
			}
			// The fifth icon is drawn with sprite frame 5, while the others use their own index.
			if (i == 4) {
				frame=5;
			}
			Resources.resSprs[Resources.SPR_LANGUAGES].setFrame(frame);
			Resources.resSprs[Resources.SPR_LANGUAGES].setPosition(x, y);
			Resources.resSprs[Resources.SPR_LANGUAGES].paint(g);
		}
		
	}

	public void paint(Graphics g) {
		//Reset the clip to default, we have access to whole screen now
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		//Clear background
		Common.paintMenuBackground(g);
		if (hideScreen) {
			// After a selection, the icons are drawn one pixel to the left until the screen switch
			// takes effect.
			g.translate(iHide, 0);
		}

		paintLangIcons(g);
	}

	public void pointerPressed(int pX, int pY) {
		int x = xOffset;
		int y = yOffset;

		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				x = xOffset + ((sprW + SPACING) / 2);
				y = yOffset - iconAnimation[0];
			}
			if (i == 1) {
				x = xOffset;
				y = yOffset + (sprH + SPACING) - iconAnimation[1];
			}
			if (i == 2) {
				x = xOffset + (sprW + SPACING);
				y = y - iconAnimation[2];
			}
			if (i == 3) {
				x = xOffset;
				y = yOffset + (sprH + SPACING) + (sprH + SPACING) - iconAnimation[3];
			}
			if (i == 4) {
				x = xOffset + (sprW + SPACING);
				y = y - iconAnimation[4];
			}
			//check  if mouse pointer is on selected menu item range
			if (pX > x && pX < x + sprW && pY > y && pY < y + sprH) {
				selectedLanguage = i;
				loadLanguage(selectedLanguage);
				hideScreen = true;
				iHide = -1;
			}
		}
	}

	public void pointerDragged(int pX, int pY) {
	}

	public void pointerReleased(int pX, int pY) {
	}
}
