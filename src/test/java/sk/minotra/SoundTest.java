/*
 * Tests the sound question screen, the menu's sound item and how SoundManager copes with bad
 * files. The harness starts to the menu once. Before each test, music and the sound manager are
 * switched off, so every test begins with music off. Answers are given by soft keys or by taps in
 * the lower corners.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.fx.SoundManager;

public class SoundTest {

	@BeforeClass
	public static void startMidlet() throws Exception {
		Phone.startToMenu();
	}

	@Before
	public void musicOff() {
		MainCanvas.music = false;
		MainCanvas.soundManager.SetSoundOn(false);
	}

	@Test
	public void theSoundQuestionsLeftSoftKeyOrLowerLeftTapTurnsMusicOn() throws Exception {
		Phone.open(MainCanvas.SCREEN_SOUNDS, ScreenSounds.class);
		// The pixel at 5,427 taking the context icon colour shows the soft key icons were drawn.
		assertEquals(Phone.colorOf("/context_icons.png"), Phone.color(Phone.frame(), 5, 427));
		Phone.key(Phone.SOFT_LEFT);
		assertTrue(MainCanvas.music);
		Phone.waitForScreen(ScreenMenu.class);

		// Music is switched off again, so the tap can be seen turning it back on.
		musicOff();
		Phone.open(MainCanvas.SCREEN_SOUNDS, ScreenSounds.class);
		Phone.tap(10, 420);
		assertTrue(MainCanvas.music);
		Phone.waitForScreen(ScreenMenu.class);
	}

	@Test
	public void theSoundQuestionsRightSoftKeyOrLowerRightTapLeavesMusicOff() throws Exception {
		Phone.open(MainCanvas.SCREEN_SOUNDS, ScreenSounds.class);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitForScreen(ScreenMenu.class);
		assertFalse(MainCanvas.music);

		Phone.open(MainCanvas.SCREEN_SOUNDS, ScreenSounds.class);
		Phone.tap(230, 420);
		Phone.waitForScreen(ScreenMenu.class);
		assertFalse(MainCanvas.music);
	}

	@Test
	public void theMenusSoundItemFlipsTheMusicAndItsLabel() throws Exception {
		final Object menu = Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		// Two Downs select menu item 2, whose label the checks below read.
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertTrue(MainCanvas.music);
		// waitFor retries the check, so the label does not have to change within the same key
		// event.
		Phone.waitFor("the label sound on", new Phone.Check() {
			public boolean ok() throws Exception {
				return ((String[]) Phone.field(menu, "menuItemsLabels"))[2].equals(MainCanvas.texts.getString("SOUNDS_ON"));
			}
		});
		Phone.key(Phone.FIRE);
		assertFalse(MainCanvas.music);
		Phone.waitFor("the label sound off", new Phone.Check() {
			public boolean ok() throws Exception {
				return ((String[]) Phone.field(menu, "menuItemsLabels"))[2].equals(MainCanvas.texts.getString("SOUNDS_OFF"));
			}
		});
	}

	@Test
	public void aMissingOrUnplayableSoundDoesNotStopTheGame() throws Exception {
		SoundManager sounds = new SoundManager(1);
		// The first entry names a file that does not exist; the test only needs no exception from
		// loading, playing or stopping.
		sounds.LoadPlayList(new String[]{"/missing.mid", "/menu.mid", "/game.mid"}, new byte[]{0, 1, 0}, new byte[]{4, 4, 4});
		sounds.SetSoundOn(true);
		sounds.Play(0, -1);
		sounds.Play(1, 1);
		sounds.Play(2, -1);
		sounds.Stop();
		// The menu still answers keys afterwards: Down moves the selection from 0 to 1.
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.DOWN);
		assertEquals(1, Phone.field(Phone.screen(), "menuSelected"));
	}
}
