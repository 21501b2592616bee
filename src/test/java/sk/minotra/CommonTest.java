/*
 * Checks text wrapping and bitmap-font drawing with the small font, which is loaded once from the
 * running MIDlet. Widths for Common.separateTextToLines are measured with that same font, and its
 * lines are joined in brackets so one string compares the whole split. Two tests draw with a tiny
 * font built in memory and read pixels back through Phone.color.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.graphics.GFont;

public class CommonTest {

	private static GFont font;

	@BeforeClass
	public static void loadFont() throws Exception {
		Phone.start();
		Resources.loadGFont(Resources.GFONT_SMALL);
		font = Resources.resGFonts[Resources.GFONT_SMALL];
	}

	/**
	 * Brackets show each line, empty ones too, so a leading caret shows as "[]" and the line count
	 * is visible.
	 */
	private static String lines(String text, int width) {
		Vector lines = Common.separateTextToLines(text, width, font);
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			all.append('[').append(lines.elementAt(i)).append(']');
		}
		return all.toString();
	}

	/**
	 * The same font measures the limit, so a width sits exactly at a fit or, minus one, one pixel
	 * short of it.
	 */
	private static int width(String text) {
		return font.stringWidth(text.toCharArray());
	}

	@Test
	public void wordsWrapAtTheWidth() {
		assertEquals("[AB AB][AB]", lines("AB AB AB", width("AB AB")));
		// One pixel less than "AB AB" no longer holds two words, so each word takes its own line.
		assertEquals("[AB][AB][AB]", lines("AB AB AB", width("AB AB") - 1));
	}

	@Test
	public void aCaretStartsANewLine() {
		assertEquals("[AB][CD]", lines("AB ^ CD", 1000));
		// A caret at the very start gives an empty first line, and a caret works with or without
		// spaces around it.
		assertEquals("[][AB][CD]", lines("^ AB^CD", 1000));
	}

	/** A font of the glyphs A, # and B with a see-through sheet, so a tag's colour shows. */
	private static GFont tagFont() {
		// The glyph widths 4, 3 and 5 add up to the sheet's 12 pixels. The sheet's pixels are all
		// zero with alpha kept, so the glyphs draw nothing of their own and only a tag's colour
		// can mark the image.
		return new GFont(Image.createRGBImage(new int[12 * 10], 12, 10, true), "A#B".toCharArray(), new short[]{4, 3, 5}, 1, 3);
	}

	@Test
	public void aColourTagColoursTheGlyphsAfterItInRightAnchoredText() {
		GFont tags = tagFont();
		Image img = Image.createImage(40, 10);
		// Right-anchored at x 20, the expected pixels put the glyph after the tag at x 15 to 19 in
		// the tag's colour, while x 12 before the tag and x 20 at the anchor stay the image's
		// white.
		tags.drawString(img.getGraphics(), "A#B".toCharArray(), 20, 0, Graphics.TOP | Graphics.RIGHT);
		assertEquals(0xffffff, Phone.color(img, 12, 5));
		assertEquals(0xaa0000, Phone.color(img, 15, 5));
		assertEquals(0xaa0000, Phone.color(img, 19, 5));
		assertEquals(0xffffff, Phone.color(img, 20, 5));
	}

	@Test
	public void oneCharTheFontLacksDrawsNothing() {
		Image img = Image.createImage(40, 10);
		tagFont().drawChar(img.getGraphics(), 20, 0, 'Q');
		// 'Q' is not among the glyphs, so the call must leave the white image untouched and must
		// not throw.
		assertEquals(0xffffff, Phone.color(img, 21, 5));
	}

	@Test
	public void aWordWiderThanTheLineStandsAlone() {
		// A word wider than the line is not split; it stands on its own line between its
		// neighbours.
		assertEquals("[A][LONGWORD][B]", lines("A LONGWORD B", width("A B")));
	}
}
