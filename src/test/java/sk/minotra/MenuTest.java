/*
 * Drives the main menu by keys and taps and reads its private mode, selection and scroll fields by
 * reflection. Each test opens a fresh menu through Phone.open, after the MIDlet has been walked to
 * the menu once. Pixel checks compare frames painted by Phone.frame with the single colour of a
 * picture.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.util.Rectangle;

public class MenuTest {

	/**
	 * The values of the menu's mode field as these tests read them; mode 1 is not used here.
	 */
	private static final int MENU = 0, INSTRUCTIONS = 2, ABOUT = 3, LOADING = 4;

	@BeforeClass
	public static void toMenu() throws Exception {
		Phone.startToMenu();
	}

	private static int intField(Object screen, String name) throws Exception {
		return ((Integer) Phone.field(screen, name)).intValue();
	}

	@Test
	public void upAndDownWrapOverTheFourRows() throws Exception {
		Object menu = Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.UP);
		// Up from the first row wraps to the last of four rows, 3, and down from there wraps back
		// to 0.
		assertEquals(3, intField(menu, "menuSelected"));
		Phone.key(Phone.DOWN);
		assertEquals(0, intField(menu, "menuSelected"));
		Phone.key(Phone.DOWN);
		assertEquals(1, intField(menu, "menuSelected"));
	}

	@Test
	public void fireTheLeftSoftKeyOrATapEntersARowAndTheRightSoftKeyComesBack() throws Exception {
		Object menu = Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		assertEquals(INSTRUCTIONS, intField(menu, "mode"));
		Phone.key(Phone.SOFT_RIGHT);
		assertEquals(MENU, intField(menu, "mode"));
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		// Back in the menu the selection is still row 1, so two downs reach row 3, About, and the
		// left soft key enters it as fire would.
		Phone.key(Phone.SOFT_LEFT);
		assertEquals(ABOUT, intField(menu, "mode"));
		Phone.key(Phone.SOFT_RIGHT);
		// A frame is painted before the row rectangles are read, so the tap aims at the menu as
		// drawn.
		Phone.frame();
		Rectangle row = ((Rectangle[]) Phone.field(menu, "buttonRectange"))[1];
		Phone.tap(row.x + row.width / 2, row.y + row.height / 2);
		assertEquals(INSTRUCTIONS, intField(menu, "mode"));
	}

	@Test
	public void theRightSoftKeyOrALowerRightTapOpensTheQuitQuestion() throws Exception {
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitForScreen(ScreenQuit.class);
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.frame();
		// A point near the lower-right corner of the 240x432 screen, where the right soft key's
		// tap target lies.
		Phone.tap(235, 428);
		Phone.waitForScreen(ScreenQuit.class);
	}

	@Test
	public void instructionsScrollByKeysAndDragWithinTheirWindowAndTheScrollBarFollows() throws Exception {
		final Object menu = Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.FIRE);
		// The scroll range is the text height minus the window height; it must be positive for
		// scrolling to be tested at all.
		final int range = intField(menu, "instTextH") - intField(menu, "instH");
		assertTrue(range > 0);
		int pointer = Phone.colorOf("/menu_scrollbar_pointer.png");
		// At the top of the text the scroll bar's pointer is at y 140; at the end it moves down to
		// y 290.
		assertEquals(pointer, Phone.color(Phone.frame(), 205, 140));

		Phone.drag(120, 300, 240);
		// Dragging up 60 pixels, from 300 to 240, scrolls the text to -60; dragging down 200
		// pixels from there stops at 0, the top.
		assertEquals(-60, intField(menu, "moveY"));
		Phone.drag(120, 200, 400);
		assertEquals(0, intField(menu, "moveY"));

		Phone.press(Phone.DOWN);
		Phone.waitFor("the end of the text", new Phone.Check() {
			public boolean ok() throws Exception {
				return -intField(menu, "moveY") >= range;
			}
		});
		// Keeping down held a further 200 ms past the end checks that the scroll stops there, at
		// most one pixel beyond the range.
		Thread.sleep(200);
		Phone.release(Phone.DOWN);
		assertTrue(-intField(menu, "moveY") <= range + 1);
		Image end = Phone.frame();
		assertTrue(pointer != Phone.color(end, 205, 140));
		assertEquals(pointer, Phone.color(end, 205, 290));
		Phone.key(Phone.SOFT_RIGHT);
		assertEquals(MENU, intField(menu, "mode"));
	}

	@Test
	public void aboutShowsTheLogoAndTheRightSoftKeyComesBack() throws Exception {
		Object menu = Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.UP);
		Phone.key(Phone.FIRE);
		assertEquals(ABOUT, intField(menu, "mode"));
		// Five pixels below aboutY at the centre column must carry the logo's colour.
		assertEquals(Phone.colorOf("/inlogic_logo.png"), Phone.color(Phone.frame(), 120, intField(menu, "aboutY") + 5));
		Phone.key(Phone.SOFT_RIGHT);
		assertEquals(MENU, intField(menu, "mode"));
	}

	@Test
	public void playShowsTheLoadingTextThenTheGameOnStageZeroOrTheShopLater() throws Exception {
		Player.setStage(0);
		MainCanvas.saveGame();
		ScreenMenu menu = (ScreenMenu) Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.FIRE);
		Phone.waitForScreen(ScreenGame.class);
		// The menu stays in loading mode while the game shows; painting it into an image of its
		// own shows the loading text in the main font's colour at the centre.
		assertEquals(LOADING, intField(menu, "mode"));
		Image loading = Image.createImage(240, 432);
		menu.paint(loading.getGraphics());
		assertEquals(Phone.colorOf("/font_main.png"), Phone.color(loading, 120, 225));
		Phone.leaveGame();

		Player.setStage(1);
		MainCanvas.saveGame();
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.FIRE);
		Phone.waitForScreen(ScreenShop.class);
	}
}
