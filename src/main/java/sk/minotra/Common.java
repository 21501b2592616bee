package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;

/**
 * Drawing and text helpers shared by the menu screens: background, the menu table, soft-key icons,
 * scroll bar, shop buttons and text laid out in lines. Also switches the music on and off.
 */
public class Common {

	public static int SND_MENU = Sounds.SOUND_MENU;

	/** Screen size the layout is built for, taken once by setPort. */
	private static int portW = MainCanvas.WIDTH;
	private static int portH = MainCanvas.HEIGHT;

	/** Corner of the soft key last touched, 1 left or 2 right, shown pressed for a few frames. */
	private static int fnTouched = 0;
	private static int fnTouchFrames = 0;

	public static void setPort() {
		portW = MainCanvas.WIDTH;
		portH = MainCanvas.HEIGHT;
	}

	/**
	 * Music on plays the given sound looping; music off stops it.
	 */
	public static void changeMusic(int sound) {
		MainCanvas.music = !MainCanvas.music;
		MainCanvas.soundManager.SetSoundOn(MainCanvas.music);
		if (MainCanvas.music) {
			MainCanvas.soundManager.Play(sound, -1);
		} else {
			MainCanvas.soundManager.Stop();
		}
	}

	public static void paintMenuBackground(Graphics g) {
		paintTiled(Resources.resImgs[Resources.IMG_BG], g);
	}

	/**
	 * Covers the screen with copies of the image.
	 */
	public static void paintTiled(Image tile, Graphics g) {
		for (int y = 0; y < portH; y += tile.getHeight()) {
			for (int x = 0; x < portW; x += tile.getWidth()) {
				g.drawImage(tile, x, y, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	public static int getTableW() {
		return Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth();
	}

	/**
	 * Height of a table with the given number of middle frames.
	 */
	public static int getTableH(int rows) {
		return (rows + 2) * Resources.resSprs[Resources.SPR_MENU_TABLE].getHeight();
	}

	/**
	 * Tables that hold a text window have two more middle frames.
	 */
	public static int getInfoTableH(int rows) {
		return getTableH(rows + 2);
	}

	public static int animatedTableTopBorder(int rows) {
		return (portH - getTableH(rows)) >> 1;
	}

	public static int animatedTableLeftBorder() {
		return (portW - getTableW()) >> 1;
	}

	/**
	 * The table's top frame at y, rows middle frames and the bottom frame, shifted right by the
	 * slide-in offset. A loaded heading image sits on the top edge.
	 */
	public static void paintAnimatedMenuTable(int y, int rows, int offset, Graphics g) {
		Sprite table = Resources.resSprs[Resources.SPR_MENU_TABLE];
		int x = animatedTableLeftBorder() + offset;
		for (int i = 0; i < rows + 2; i++) {
			table.setFrame(pieceFrame(i, rows));
			table.setPosition(x, y + i * table.getHeight());
			table.paint(g);
		}
		Image heading = Resources.resImgs[MainCanvas.ES ? Resources.IMG_HEADING2 : Resources.IMG_HEADING];
		if (heading != null) {
			g.drawImage(heading, x + (table.getWidth() >> 1), y, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Frame of piece i of a sheet cut into a first, a middle and a last piece, for a run of
	 * middles middle pieces between the first and the last.
	 */
	private static int pieceFrame(int i, int middles) {
		return i == 0 ? 0 : (i == middles + 1 ? 2 : 1);
	}

	public static void paintFNLeft(int icon, Graphics g) {
		paintFN(icon, 1, g);
	}

	public static void paintFNRight(int icon, Graphics g) {
		paintFN(icon, 2, g);
	}

	/**
	 * Icon 8 is the play key, every other icon a frame of the soft-key sheet.
	 */
	private static void paintFN(int icon, int corner, Graphics g) {
		Sprite spr = Resources.resSprs[icon == 8 ? Resources.SPR_CONTEXT_PLAY : Resources.SPR_FN_ICONS];
		spr.setFrame(icon == 8 ? 0 : icon);
		int shift = 0;
		if (fnTouched == corner && fnTouchFrames > 0) {
			shift = 2;
			fnTouchFrames--;
		}
		spr.setPosition(corner == 1 ? shift : portW - spr.getWidth() + shift, portH - spr.getHeight() + shift);
		spr.paint(g);
	}

	/**
	 * The screens act on the corner themselves; this only shows the touched soft key pressed.
	 */
	public static void fnTouch(int x, int y) {
		Sprite spr = Resources.resSprs[Resources.SPR_FN_ICONS];
		if (y < portH - (spr.getHeight() << 1)) {
			return;
		}
		if (x < spr.getWidth() << 1) {
			fnTouched = 1;
		} else if (x > portW - (spr.getWidth() << 1)) {
			fnTouched = 2;
		} else {
			return;
		}
		fnTouchFrames = 4;
	}

	/**
	 * A bar of rows middle frames at the right inside edge of the table, centred on the screen,
	 * with the pointer at percent of its length.
	 */
	public static void paintScrollbar(Graphics g, int rows, int percent) {
		Sprite bar = Resources.resSprs[Resources.SPR_SCROLLBAR];
		Image pointer = Resources.resImgs[Resources.IMG_SCROLLBAR_POINTER];
		int barH = (rows + 2) * bar.getHeight();
		int x = animatedTableLeftBorder() + getTableW() - (bar.getWidth() << 1);
		int y = (portH - barH) >> 1;
		for (int i = 0; i < rows + 2; i++) {
			bar.setFrame(pieceFrame(i, rows));
			bar.setPosition(x, y + i * bar.getHeight());
			bar.paint(g);
		}
		g.drawImage(pointer, x + (bar.getWidth() >> 1), y + (barH - pointer.getHeight()) * percent / 100, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * A left cap, middles middle pieces and a right cap from the row of the state (0 normal, 1
	 * focused, 2 pressed), with the text centred on it.
	 */
	public static void paintShopButton(Graphics g, String text, int x, int y, int middles, int state) {
		Sprite button = Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON];
		int w = button.getWidth();
		for (int i = 0; i < middles + 2; i++) {
			button.setFrame(state * 3 + pieceFrame(i, middles));
			button.setPosition(x + i * w, y);
			button.paint(g);
		}
		GFont font = Resources.resGFonts[Resources.GFONT_SMALL];
		Vector lines = separateTextToLines(text, Integer.MAX_VALUE, font);
		drawCenteredText(g, x, y + ((button.getHeight() - lines.size() * font.getHeight()) >> 1), (middles + 2) * w, lines, font);
	}

	/**
	 * Splits text into lines no wider than width, breaking between words; "^" starts a new line
	 * and a word wider than width stands alone on its line.
	 */
	public static Vector separateTextToLines(String text, int width, GFont font) {
		Vector lines = new Vector();
		String line = "";
		int wordStart = 0;
		for (int i = 0; i <= text.length(); i++) {
			char c = i < text.length() ? text.charAt(i) : '^';
			if (c != ' ' && c != '^') {
				continue;
			}
			String word = text.substring(wordStart, i);
			wordStart = i + 1;
			if (word.length() > 0) {
				if (line.length() == 0) {
					line = word;
				} else if (font.stringWidth((line + " " + word).toCharArray()) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = line + " " + word;
				}
			}
			if (c == '^' && (i < text.length() || line.length() > 0)) {
				lines.addElement(line);
				line = "";
			}
		}
		return lines;
	}

	public static void drawSeparatedText(Graphics g, int x, int y, Vector lines, GFont font) {
		for (int i = 0; i < lines.size(); i++) {
			font.drawString(g, ((String) lines.elementAt(i)).toCharArray(), x, y + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
		}
	}

	public static void drawCenteredText(Graphics g, int x, int y, int width, Vector lines, GFont font) {
		for (int i = 0; i < lines.size(); i++) {
			font.drawString(g, ((String) lines.elementAt(i)).toCharArray(), x + (width >> 1), y + i * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * One line clipped to width; a line wider than that is moved left by offset.
	 */
	public static void drawScrollingText(Graphics g, int offset, int x, int y, int width, char[] text, GFont font) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		g.clipRect(x, y, width, font.getHeight());
		font.drawString(g, text, font.stringWidth(text) > width ? x - offset : x, y, Graphics.TOP | Graphics.LEFT);
		g.setClip(clipX, clipY, clipW, clipH);
	}
}
