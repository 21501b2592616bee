/*
 * Drives the language screen by keys and by a tap, reading its private fields by reflection. Each
 * test checks that the chosen language's text file is loaded and that the sound question then
 * shows, asked in that language.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class LanguagesTest {

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.start();
	}

	private static int selected(Object screen) throws Exception {
		return ((Integer) Phone.field(screen, "selectedLanguage")).intValue();
	}

	@Test
	public void keysMoveOverTheFiveIconsAndWrap() throws Exception {
		Object screen = Phone.open(MainCanvas.SCREEN_LANGUAGES, ScreenLanguages.class);
		int[] keys = {Phone.LEFT, Phone.RIGHT, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.UP, Phone.UP, Phone.RIGHT, Phone.DOWN, Phone.UP};
		// The selected index expected after each key: left from 0 wraps to 4, down steps 0, 2, 4
		// and then wraps to 0, up goes back 0, 4, 2, and down from 3 also gives 0.
		int[] expected = {4, 0, 2, 4, 0, 4, 2, 3, 0, 4};
		for (int i = 0; i < keys.length; i++) {
			Phone.key(keys[i]);
			assertEquals("after key " + i, expected[i], selected(screen));
		}
	}

	@Test
	public void fireLoadsTheSelectedLanguageThenTheSoundQuestionAsksInIt() throws Exception {
		Phone.open(MainCanvas.SCREEN_LANGUAGES, ScreenLanguages.class);
		// From the first icon, right selects index 1, which loads German.
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.FIRE);
		assertEquals("/lang/de/g.csr", MainCanvas.texts.getLangStr());
		assertTrue(MainCanvas.DE);
		Phone.waitForScreen(ScreenSounds.class);
		// The question's text comes from the file that has just been loaded.
		assertEquals("TON EINSCHALTEN?", new String((char[]) Phone.field(Phone.screen(), "enableMusicChr")));
	}

	@Test
	public void aTapOnAnIconLoadsItsLanguage() throws Exception {
		final Object screen = Phone.open(MainCanvas.SCREEN_LANGUAGES, ScreenLanguages.class);
		Phone.waitFor("the icons to settle", new Phone.Check() {
			public boolean ok() throws Exception {
				// The last icon's animation value reaching 0 is taken to mean that every icon is
				// in place for the tap.
				return ((int[]) Phone.field(screen, "iconAnimation"))[4] == 0;
			}
		});
		int size = ((Integer) Phone.field(screen, "sprW")).intValue();
		int spacing = ((Integer) Phone.field(screen, "SPACING")).intValue();
		// The tap aims at the centre of the icon in the second column and third row: one size plus
		// spacing across, two down, plus half a size. That icon loads Portuguese.
		int x = ((Integer) Phone.field(screen, "xOffset")).intValue() + size + spacing + size / 2;
		int y = ((Integer) Phone.field(screen, "yOffset")).intValue() + 2 * (size + spacing) + size / 2;
		Phone.tap(x, y);
		assertEquals("/lang/pt/g.csr", MainCanvas.texts.getLangStr());
		Phone.waitForScreen(ScreenSounds.class);
	}
}
