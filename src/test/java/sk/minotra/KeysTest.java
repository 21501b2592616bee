/*
 * Checks how Keys maps arrow and number keys to actions 1 to 5, and its held-action flags. It runs
 * with the MIDlet at the menu, so Keys.canvas is set and Phone's negative arrow codes resolve
 * through its game actions.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.util.Keys;

public class KeysTest {

	@BeforeClass
	public static void toMenu() throws Exception {
		Phone.startToMenu();
	}

	@Test
	public void arrowsAndNumberKeysGiveTheSameActions() {
		// Row n pairs the arrow code with the number key for action n+1. keys[action % 5] is the
		// next action's arrow, wrapping from fire back to up, so each action is also checked
		// against a wrong key.
		int[][] keys = {{Phone.UP, Canvas.KEY_NUM2}, {Phone.DOWN, Canvas.KEY_NUM8}, {Phone.LEFT, Canvas.KEY_NUM4},
				{Phone.RIGHT, Canvas.KEY_NUM6}, {Phone.FIRE, Canvas.KEY_NUM5}};
		for (int action = 1; action <= 5; action++) {
			assertTrue(Keys.isActionGeneratedByKey(action, keys[action - 1][0]));
			assertTrue(Keys.isActionGeneratedByKey(action, keys[action - 1][1]));
			assertFalse(Keys.isActionGeneratedByKey(action, keys[action % 5][0]));
			// Number key 1 and the left soft key map to action 0 and so match none of 1 to 5.
			assertFalse(Keys.isActionGeneratedByKey(action, Canvas.KEY_NUM1));
			assertFalse(Keys.isActionGeneratedByKey(action, Phone.SOFT_LEFT));
		}
	}

	@Test
	public void softKeysAreTheirOwn() {
		assertTrue(Keys.isFKLeftCode(Phone.SOFT_LEFT));
		assertFalse(Keys.isFKLeftCode(Phone.SOFT_RIGHT));
		assertTrue(Keys.isFKRightCode(Phone.SOFT_RIGHT));
		assertFalse(Keys.isFKRightCode(Phone.FIRE));
	}

	@Test
	public void anActionIsHeldFromPressToReleaseOrReset() {
		Keys.keyPressed(Canvas.KEY_NUM8);
		assertTrue(Keys.isActionPressed(2));
		Keys.keyReleased(Canvas.KEY_NUM8);
		assertFalse(Keys.isActionPressed(2));
		Keys.keyPressed(Phone.FIRE);
		// Reset clears fire even though it was never released.
		Keys.resetAllPressedKeysAndActions();
		assertFalse(Keys.isActionPressed(5));
	}

	@Test
	public void aScreenSeesTheKeyItsReleaseHandlesAsPressed() throws Exception {
		Object menu = Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		// Down moves the menu from row 0 to row 1, and after the key's release Keys no longer
		// reports action 2 as held.
		Phone.key(Canvas.KEY_NUM8);
		assertEquals(1, Phone.field(menu, "menuSelected"));
		assertFalse(Keys.isActionPressed(2));
	}
}
