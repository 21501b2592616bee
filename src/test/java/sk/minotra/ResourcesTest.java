/*
 * Checks the language files and the graphics against the main source. It scans the source for
 * getString keys and for Resources' switch cases, then loads each key, image, sprite sheet and
 * font in the running MIDlet. Fixed counts pin how many matches each pattern finds, so a pattern
 * that stops matching fails the test instead of passing with nothing checked.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.text.ResourceBundle;

public class ResourcesTest {

	/**
	 * English must come first, because the last check treats index 0 as English.
	 */
	private static final String[] LANGUAGES = {"en", "de", "es", "fr", "pt"};

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.start();
	}

	private static String source(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	@Test
	public void aLanguageFileGivesAKeysTextAndNullForAnUnknownKey() {
		ResourceBundle texts = new ResourceBundle(X.singleton, "/lang/de/g.csr");
		assertEquals("SPIELEN", texts.getString("PLAY"));
		assertNull(texts.getString("NO_SUCH_KEY"));
		// An unknown hashed key gives null as well.
		assertNull(texts.getHashedString(404));
	}

	@Test
	public void everyKeyTheCodeAsksForIsInEveryLanguageInItsOwnWords() throws Exception {
		Set keys = new TreeSet();
		File[] files = new File("src/main/java/sk/minotra").listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				// Only literal keys in the main package's own files are found; listFiles skips
				// sub-packages, and keys built at run time are not seen.
				Matcher m = Pattern.compile("getString\\(\"([A-Z0-9_]+)\"\\)").matcher(source(files[i].getPath()));
				while (m.find()) {
					keys.add(m.group(1));
				}
			}
		}
		// 98 distinct keys, since the TreeSet drops repeats.
		assertEquals(98, keys.size());
		String english = new ResourceBundle(X.singleton, "/lang/en/g.csr").getString("ENABLE_SOUNDS");
		for (int l = 0; l < LANGUAGES.length; l++) {
			ResourceBundle texts = new ResourceBundle(X.singleton, "/lang/" + LANGUAGES[l] + "/g.csr");
			Object[] all = keys.toArray();
			for (int k = 0; k < all.length; k++) {
				// A key absent from a language gives null, which ends the test at length() with an
				// exception.
				assertFalse(LANGUAGES[l] + " " + all[k], texts.getString((String) all[k]).length() == 0);
			}
			// Only English may ask the sound question in the English words, so each other file
			// must have its own translation.
			assertEquals(l == 0, texts.getString("ENABLE_SOUNDS").equals(english));
		}
	}

	@Test
	public void everyImageSpriteSheetAndFontLoads() throws Exception {
		String code = source("src/main/java/sk/minotra/Resources.java");
		// Image cases are those whose label is followed directly by an imgPath assignment; 37 are
		// expected.
		Matcher images = Pattern.compile("case (IMG_\\w+):\\s*imgPath").matcher(code);
		int count = 0;
		while (images.find()) {
			int index = Resources.class.getField(images.group(1)).getInt(null);
			Resources.loadImage(index);
			assertNotNull(images.group(1), Resources.resImgs[index]);
			count++;
		}
		assertEquals(37, count);
		// Sprite cases also set slicesX and slicesY, with comment lines allowed between them. The
		// raw frame count must equal their product, so 4 across and 2 down must give 8 frames.
		Matcher sprites = Pattern.compile("case (SPR_\\w+):\\s*imgPath[^;]*;\\s*slicesX = (\\d+);(?:\\s*//[^\\n]*)*\\s*slicesY = (\\d+)").matcher(code);
		count = 0;
		while (sprites.find()) {
			int index = Resources.class.getField(sprites.group(1)).getInt(null);
			Resources.loadSprite(index);
			assertNotNull(sprites.group(1), Resources.resSprs[index]);
			assertEquals(sprites.group(1), Integer.parseInt(sprites.group(2)) * Integer.parseInt(sprites.group(3)), Resources.resSprs[index].getRawFrameCount());
			count++;
		}
		assertEquals(85, count);
		// The four bitmap fonts the game loads, each of which must load without giving null.
		int[] fonts = {Resources.GFONT_MENU, Resources.GFONT_SMALL, Resources.GFONT_SMALL_STARS, Resources.GFONT_SMALL_COINS};
		for (int i = 0; i < fonts.length; i++) {
			Resources.loadGFont(fonts[i]);
			assertNotNull(Resources.resGFonts[fonts[i]]);
		}
	}
}
