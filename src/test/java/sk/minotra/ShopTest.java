/*
 * Drives the shop screen through the Phone harness. The shop() helper saves stage and cash, then
 * opens the shop from the menu, and tests steer it with keys. Results are checked through private
 * fields read by reflection ("mode", "SELECTED_SHOP_ITEM_ID", "menuItems") and through Player and
 * MainCanvas state. Player values and ScreenShop.SELECTED_CATEGORY are static, so they carry over
 * between tests and each test sets up the state it needs. The harness is started to the menu only
 * once, before all tests.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.util.Rectangle;

public class ShopTest {

	/**
	 * Values of the shop's private mode field: SHOP for the category and item list, DETAIL for one
	 * item's detail page.
	 */
	private static final int SHOP = 4, DETAIL = 5;

	@BeforeClass
	public static void toMenu() throws Exception {
		Phone.startToMenu();
	}

	/**
	 * Saves stage and cash and opens the shop from the menu's Play, on the stats.
	 */
	private static ScreenShop shop(int stage, int cash) throws Exception {
		Player.setStage(stage);
		Player.setCash(cash);
		// Writing the save here means the later loadGame in the upgrade test starts from these
		// stage and cash values plus the purchase.
		MainCanvas.saveGame();
		// The category is static, so without this reset a test would start on the category the
		// previous test left.
		ScreenShop.SELECTED_CATEGORY = 0;
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.FIRE);
		Phone.waitForScreen(ScreenShop.class);
		// Item rectangles only exist once the shop has painted, so this frame is needed before any
		// key or tap can pick an item.
		Phone.frame();
		return (ScreenShop) Phone.screen();
	}

	/** Keys handed to the shop, each followed by a frame, as the shop acts on what it painted. */
	private static void keys(int[] keys) throws Exception {
		for (int i = 0; i < keys.length; i++) {
			Phone.key(keys[i]);
			Phone.frame();
		}
	}

	private static int intField(Object shop, String name) throws Exception {
		// Unboxes the reflected value; a field that is not an Integer fails here with a
		// ClassCastException.
		return ((Integer) Phone.field(shop, name)).intValue();
	}

	/** The priest gown's detail, with the heretic cloak worn and both owned at level 1. */
	private static ScreenShop gownDetail() throws Exception {
		// Both inventory items are owned at level 1 and the cloak is worn, so the gown's detail
		// page offers both equipping and upgrading.
		Player.setInventoryItemValue(0, 1);
		Player.setInventoryItemValue(1, 1);
		Player.equipItem(ShopItems.SHOP_ITEM_HERETIC_CLOAK);
		ScreenShop shop = shop(45, 100);
		// Right moves to category 1, and Down, Right, Down walk the grid to the gown; the two
		// asserts confirm where the path ends.
		keys(new int[]{Phone.RIGHT, Phone.DOWN, Phone.RIGHT, Phone.DOWN, Phone.FIRE});
		assertEquals(DETAIL, intField(shop, "mode"));
		assertEquals(ShopItems.SHOP_ITEM_PRIEST_GOWN, intField(shop, "SELECTED_SHOP_ITEM_ID"));
		return shop;
	}

	@Test
	public void categoriesWrapTheGridOpensAndOnlyUnlockedItemsOpen() throws Exception {
		ScreenShop shop = shop(1, 0);
		int[] keys = {Phone.RIGHT, Phone.LEFT, Phone.LEFT, Phone.RIGHT};
		// The expected category after each key: Right goes 0 to 1 and Left goes back to 0. Left
		// from 0 wraps to 3 and Right from 3 wraps to 0.
		int[] categories = {1, 0, 3, 0};
		for (int i = 0; i < keys.length; i++) {
			Phone.key(keys[i]);
			assertEquals(categories[i], ScreenShop.SELECTED_CATEGORY);
		}
		// The first Down enters the grid at item 0 and the second reaches item 1, which is health.
		keys(new int[]{Phone.DOWN, Phone.DOWN});
		assertEquals(ShopItems.SHOP_ITEM_HEALTH, intField(shop, "SELECTED_SHOP_ITEM_ID"));
		Rectangle health = ((Rectangle[]) Phone.field(shop, "menuItems"))[1];
		// At stage 1 health is locked, so the pixel 12,12 inside its rectangle shows the locker
		// icon colour.
		assertEquals(Phone.colorOf("/shop_icon_locker.png"), Phone.color(Phone.frame(), health.x + 12, health.y + 12));
		// Fire on a locked item leaves the shop in list mode.
		Phone.key(Phone.FIRE);
		assertEquals(SHOP, intField(shop, "mode"));
		// Up moves back to item 0, which is strength and is unlocked, so Fire opens its detail.
		keys(new int[]{Phone.UP, Phone.FIRE});
		assertEquals(ShopItems.SHOP_ITEM_STRENGTH, intField(shop, "SELECTED_SHOP_ITEM_ID"));
		assertEquals(DETAIL, intField(shop, "mode"));
	}

	@Test
	public void upgradingAndBuyingTakeThePriceAreSavedAtOnceAndNeedTheCash() throws Exception {
		ScreenShop shop = shop(4, 1000);
		keys(new int[]{Phone.DOWN, Phone.FIRE});
		int price = ShopItems.PRICE[ShopItems.SHOP_ITEM_STRENGTH];
		// Fire on the detail page upgrades strength by one level and takes its price.
		Phone.key(Phone.FIRE);
		assertEquals(1000 - price, Player.getCash());
		assertEquals(1, Player.getStatValueExBonus(Player.STAT_STRENGTH));
		// Clearing the values in memory and then loading shows the purchase was saved by the shop
		// itself.
		Player.setCash(0);
		Player.setStatValue(Player.STAT_STRENGTH, 0);
		MainCanvas.loadGame();
		assertEquals(1000 - price, Player.getCash());
		assertEquals(1, Player.getStatValueExBonus(Player.STAT_STRENGTH));

		// With only 50 cash the next upgrade is refused, so cash and the level stay unchanged.
		Player.setCash(50);
		keys(new int[]{Phone.FIRE});
		assertEquals(50, Player.getCash());
		assertEquals(1, Player.getStatValueExBonus(Player.STAT_STRENGTH));

		Player.setCash(1000);
		// Soft right leaves the detail and Up returns to the category row. Left wraps from
		// category 0 to 3, and Down, Fire opens the first item there.
		keys(new int[]{Phone.SOFT_RIGHT, Phone.UP, Phone.LEFT, Phone.DOWN, Phone.FIRE});
		assertEquals(ShopItems.SHOP_ITEM_HEALTH_POTION, intField(shop, "SELECTED_SHOP_ITEM_ID"));
		int potions = Player.getConsumableCount(0);
		Phone.key(Phone.FIRE);
		// Buying a consumable charges the price of consumable 0 and adds one to its count.
		assertEquals(1000 - Player.getConsumablePrice(0), Player.getCash());
		assertEquals(potions + 1, Player.getConsumableCount(0));
	}

	@Test
	public void equippingARobeShowsItsBonusInTheStatTextsAndOnlyItsOwn() throws Exception {
		gownDetail();
		String cloak = Player.getInventoryItemBonusesStringed(ShopItems.SHOP_ITEM_HERETIC_CLOAK);
		String cloakNext = Player.getInventoryItemBonusesStringedForNextLevel(ShopItems.SHOP_ITEM_HERETIC_CLOAK);
		String strength = ShopItems.VALUE[ShopItems.SHOP_ITEM_STRENGTH];
		// The health value text is captured before the gown is worn, to show that the bonus suffix
		// appears only after equipping.
		assertFalse(ShopItems.VALUE[ShopItems.SHOP_ITEM_HEALTH].endsWith(" + 700"));
		// In the gown's detail, Right then Fire equips it as the robe.
		keys(new int[]{Phone.RIGHT, Phone.FIRE});
		assertEquals(ShopItems.SHOP_ITEM_PRIEST_GOWN, Player.getEquipedRobe());
		assertTrue(ShopItems.VALUE[ShopItems.SHOP_ITEM_HEALTH].endsWith(" + 700"));
		// Equipping the gown must not change the cloak's own bonus texts for its current or next
		// level.
		assertEquals(cloak, Player.getInventoryItemBonusesStringed(ShopItems.SHOP_ITEM_HERETIC_CLOAK));
		assertEquals(cloakNext, Player.getInventoryItemBonusesStringedForNextLevel(ShopItems.SHOP_ITEM_HERETIC_CLOAK));
		// The strength text was captured while the cloak was worn, so re-equipping it and
		// reloading must restore that text.
		Player.equipItem(ShopItems.SHOP_ITEM_HERETIC_CLOAK);
		ScreenShop.reloadShopItemsData();
		assertEquals(strength, ShopItems.VALUE[ShopItems.SHOP_ITEM_STRENGTH]);
	}

	@Test
	public void aTapBeforeTheShopsFirstFrameOpensNothing() throws Exception {
		shop(1, 0);
		// A new screen that has not painted yet has no item rectangles, so a tap cannot select
		// anything and the mode stays SHOP.
		ScreenShop fresh = new ScreenShop(X.mainCanvas);
		fresh.pointerPressed(60, 200);
		assertEquals(SHOP, intField(fresh, "mode"));
	}

	@Test
	public void specialOffersCountHealthByItsValueAndGiveAllTheyCharge() throws Exception {
		// Health is set before pricing so that offer 2's standard price is computed from this
		// health value.
		Player.setStatValue(Player.STAT_HEALTH, 1000);
		assertEquals(140 + 150 + 180, Player.getStandardItemPrice(2));
		// The saving is 470 - 420 = 50. The asserted 10 percent equals 50 * 100 / 470 in integer
		// division.
		assertEquals(470 - 3 * 140, Player.getSpecialOfferItemSaving(2));
		assertEquals(10, Player.getSpecialOfferItemSavingPercentage(2));
		Player.setStatValue(Player.STAT_MANA, 50);
		// Offer 3 raises mana from 50 to 65.
		Player.userHasUsedSpecialOffer(3);
		assertEquals(65, Player.getStatValueExBonus(Player.STAT_MANA));
		Player.setCash(5000);
		int tomes = Player.getConsumableCount(3);
		int price = Player.getSpecialOfferItemPrice(6);
		// Offer 6 charges its price and adds 5 to consumable 3.
		Player.userHasUsedSpecialOffer(6);
		assertEquals(5000 - price, Player.getCash());
		assertEquals(tomes + 5, Player.getConsumableCount(3));
	}

	@Test
	public void aFullUpgradeOnlyRecordsTheRequestOnTheCanvas() throws Exception {
		gownDetail();
		// Clearing the flag first proves that the key path below is what sets it.
		X.mainCanvas.fullUpgrade = false;
		// Left then Fire picks the full upgrade, which only records flags on the canvas. Cash
		// stays 100 and item 1 stays at level 1.
		keys(new int[]{Phone.LEFT, Phone.FIRE});
		assertTrue(X.mainCanvas.fullUpgrade);
		assertFalse(X.mainCanvas.buyingCoins);
		assertEquals(ShopItems.SHOP_ITEM_PRIEST_GOWN, X.mainCanvas.itemBuying);
		assertEquals(100, Player.getCash());
		assertEquals(1, Player.getInventoryItemStatus(1));
	}

	@Test
	public void softKeysLeaveTheDetailThenTheShopOrStartTheGame() throws Exception {
		ScreenShop shop = shop(1, 0);
		// Soft right from the detail returns to the list, and soft right from the list returns to
		// the menu.
		keys(new int[]{Phone.DOWN, Phone.FIRE, Phone.SOFT_RIGHT});
		assertEquals(SHOP, intField(shop, "mode"));
		Phone.key(Phone.SOFT_RIGHT);
		Phone.waitForScreen(ScreenMenu.class);
		shop(1, 0);
		Phone.key(Phone.SOFT_LEFT);
		Phone.waitForScreen(ScreenGame.class);
		// Leaving the game returns the harness to a state later tests can start from.
		Phone.leaveGame();
	}
}
