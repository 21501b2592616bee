package sk.minotra;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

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

	private static String lines(String text, int width) {
		Vector lines = Common.separateTextToLines(text, width, font);
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			all.append('[').append(lines.elementAt(i)).append(']');
		}
		return all.toString();
	}

	private static int width(String text) {
		return font.stringWidth(text.toCharArray());
	}

	@Test
	public void wordsWrapAtTheWidth() {
		assertEquals("[AB AB][AB]", lines("AB AB AB", width("AB AB")));
		assertEquals("[AB][AB][AB]", lines("AB AB AB", width("AB AB") - 1));
	}

	@Test
	public void aCaretStartsANewLine() {
		assertEquals("[AB][CD]", lines("AB ^ CD", 1000));
		assertEquals("[][AB][CD]", lines("^ AB^CD", 1000));
	}

	@Test
	public void aWordWiderThanTheLineStandsAlone() {
		assertEquals("[A][LONGWORD][B]", lines("A LONGWORD B", width("A B")));
	}
}
