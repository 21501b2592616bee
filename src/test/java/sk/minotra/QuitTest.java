/*
 * Runs the tests in name order because the second one ends the MIDlet, after which the first could
 * no longer drive it. The quit question opens from the menu with the right soft key; its right
 * soft key goes back to the menu, and its left one saves and ends the program.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuitTest {

	@BeforeClass
	public static void toMenu() throws Exception {
		Phone.startToMenu();
	}

	@Test
	public void a_theRightSoftKeyGoesBackToTheMenu() throws Exception {
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitForScreen(ScreenQuit.class);
		// The context icons' colour at the lower-right corner shows that the question's soft-key
		// icons are painted.
		assertEquals(Phone.colorOf("/context_icons.png"), Phone.color(Phone.frame(), 235, 427));
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitForScreen(ScreenMenu.class);
	}

	@Test
	public void b_theLeftSoftKeySavesTheProgressForTheNextStartAndEndsTheMidlet() throws Exception {
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitForScreen(ScreenQuit.class);
		// Values are set that differ from the defaults, so each one can be told apart after
		// reloading.
		Player.setCash(4321);
		Player.setStage(7);
		Player.setStatValue(Player.STAT_AGILITY, 3);
		Player.setInventoryItemValue(5, 2);
		Player.equipItem(ShopItems.SHOP_ITEM_EMERALD_WAND);
		Player.setSpellValue(Varr.SPELL_FROST, 2);
		Player.setConsumableCount(1, 6);
		Phone.key(Phone.SOFT_LEFT);
		Phone.waitFor("the MIDlet to end", new Phone.Check() {
			public boolean ok() {
				return MIDletBridge.getCurrentMIDlet() != X.singleton;
			}
		});

		// The static Player state is rebuilt and overwritten with other values, so loadGame must
		// bring back every checked value from the record store. Phone.start's in-memory store
		// keeps the record for the whole JVM after the MIDlet ends.
		new Player();
		Player.setCash(0);
		Player.setStage(0);
		Player.setInventoryItemValue(5, 0);
		Player.equipItem(ShopItems.SHOP_ITEM_HELLSTAFF);
		Player.setSpellValue(Varr.SPELL_FROST, 0);
		MainCanvas.loadGame();
		assertEquals(4321, Player.getCash());
		assertEquals(7, Player.getStage());
		assertEquals(3, Player.getStatValueExBonus(Player.STAT_AGILITY));
		assertEquals(2, Player.getInventoryItemStatus(5));
		assertEquals(ShopItems.SHOP_ITEM_EMERALD_WAND, Player.getEquipedStaff());
		assertEquals(2, Player.getSpellStatus(Varr.SPELL_FROST));
		assertEquals(6, Player.getConsumableCount(1));
	}
}
