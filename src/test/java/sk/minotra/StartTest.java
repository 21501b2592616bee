/*
 * Tests the start-up path from the intro to the language screen, and the rotate sign shown in
 * landscape. NAME_ASCENDING with the a_, b_ and c_ prefixes fixes the run order, and each test
 * restarts the harness with Phone.start.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	@Test
	public void a_startShowsTheIntroAndFireOpensTheLanguages() throws Exception {
		Phone.start();
		assertTrue(Phone.screen() instanceof ScreenIntro);
		// Pixel 120,216 must take the logo colour and pixel 5,5 the brick tile colour, showing
		// both were drawn.
		assertEquals(Phone.colorOf("/inlogic_logo_branded.png"), Phone.pixel(120, 216));
		assertEquals(Phone.colorOf("/game_bricks_tiles.png"), Phone.pixel(5, 5));
		Phone.key(Phone.FIRE);
		Phone.waitForScreen(ScreenLanguages.class);
	}

	@Test
	public void b_aTapOnTheIntroOpensTheLanguages() throws Exception {
		Phone.start();
		Phone.open(MainCanvas.SCREEN_INTRO, ScreenIntro.class);
		Phone.tap(200, 50);
		Phone.waitForScreen(ScreenLanguages.class);
	}

	@Test
	public void c_aLandscapeScreenShowsTheRotateSignUntilPortraitComesBack() throws Exception {
		Phone.start();
		// Two landscape frames are drawn, and only the second one is checked.
		Phone.frame(432, 240);
		Image landscape = Phone.frame(432, 240);
		assertEquals(Phone.colorOf("/rot.png"), Phone.color(landscape, 216, 120));
		assertTrue(Phone.screen() instanceof ScreenLanguages);
		// The canvas keeps its portrait width of 240 while the rotate sign is shown.
		assertEquals(240, MainCanvas.WIDTH);
		// A portrait frame brings back normal drawing, with bricks at 2,2.
		Image portrait = Phone.frame();
		assertEquals(Phone.colorOf("/game_bricks_tiles.png"), Phone.color(portrait, 2, 2));
	}
}
