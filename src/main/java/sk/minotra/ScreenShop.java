/*
 * Runs the in-game shop screen: a table with four category icons, a two-column grid of up to six
 * items for the chosen category, and a detail view for one item. The mode field switches between
 * the list, the detail and a loading pass that starts the game. beforeShow loads the save,
 * graphics and texts; update advances the animations and scrolling each tick; paint hands off by
 * mode to paintShop, paintShopDetail or paintLoading. paintShop resolves SELECTED_SHOP_ITEM_ID and
 * rebuilds the menuItems hit boxes, and paintShopDetail sets DETAIL_BUTTONS_CASE and price, so the
 * key and pointer handlers act on what was last painted. Buy, equip and full-upgrade actions go to
 * Player or to flags on X.mainCanvas, then reloadShopItemsData refreshes prices and cash and
 * saves.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenShop implements IScreen{

	/**
	 * Canvas passed in by the owner. It is used for repaint requests, for setting tutorialGame and
	 * for the width of the item hit boxes.
	 */
	MainCanvas mainCanvas;
	/**
	 * Holds MODE_SHOP, MODE_SHOP_DETAIL or MODE_SHOP_LOADING. MODE_MENU and MODE_GAME are reached
	 * only through nextMode and changeMode, which leave this screen.
	 */
	int mode;


	/**
	 * Only stores the canvas and starts in list mode. Graphics, texts and the save are loaded
	 * later, in beforeShow.
	 */
	public ScreenShop(MainCanvas aMainCanvas){
		super();
		mainCanvas = aMainCanvas;
		mode = MODE_SHOP;
	}



	/**
	 * Current horizontal offset of the sliding table, in pixels. 0 means the table is in place,
	 * and the painters shift and clip by this value.
	 */
	private int iTableAnimation = 0;
	/**
	 * Starting offset of the slide, half the width of SPR_MENU_TABLE. animateHide also uses it as
	 * the point where the outgoing table counts as gone.
	 */
	private int TABLE_ANIMATION;

	public static boolean fromMenu;

	/**
	 * Static, so the chosen category survives between visits and is visible to other classes. The
	 * arrow keys and category taps move it only through 0 to 3.
	 */
	public static int SELECTED_CATEGORY = 0; // 0 - stats, 1 - inventory, 2 - magic tower, 3 - consumables, 4 - coins
	/**
	 * Slot in the grid, 0 to 5. paintShop puts slots 0 to 2 top to bottom in the left column and
	 * slots 3 to 5 in the right one, so adding or subtracting 3 switches columns on the same row.
	 */
	private int SELECTED_SHOP_ITEM = 0;
	/**
	 * Global item index into the ShopItems arrays. It is taken from SHOP_ITEMS_ORDER for the
	 * highlighted slot while paintShop runs, or directly on a tap.
	 */
	private int SELECTED_SHOP_ITEM_ID;
	/**
	 * Focused detail button, one of BUTTON_FULL_UPGRADE, BUTTON_UPGRADE or BUTTON_EQUIP. It also
	 * indexes buttonState.
	 */
	private int SELECTED_SHOP_BUTTON_DETAIL = 1;


	/**
	 * Which button set the detail view shows. paintShopDetail recomputes it on every frame, and
	 * keyReleased and pointerPressed read the value from the last paint.
	 */
	private int DETAIL_BUTTONS_CASE;

	/**
	 * One hit box per grid slot, rebuilt on each paintShop. pointerPressed checks only the first
	 * CAT_ITEMS_COUNT entries of the current category.
	 */
	private Rectangle []menuItems = new Rectangle[6];

	/**
	 * Price of the item last painted in the detail view. Player.upgradeStat, upgradeInventoryItem,
	 * upgradeSpell and buyConsumable are charged with this value, so the detail view must have
	 * been painted for the selected item first.
	 */
	public static int price = 0;

	/**
	 * Button sets for the detail view. paintShopDetail picks one from the item's range, its level
	 * and whether it can be equipped.
	 */
	private int BUTTONS_CASE_UPGRADE = 0;
	private int BUTTONS_CASE_FULL_UPGRADE = 1;
	private int BUTTONS_CASE_FULL_UPGRADE_EQUIP = 2;
	private int BUTTONS_CASE_EQUIP = 3;
	private int BUTTONS_CASE_NONE = 4;

	/**
	 * Button indices. They match SELECTED_SHOP_BUTTON_DETAIL and the slots of buttonState.
	 */
	private int BUTTON_FULL_UPGRADE = 0;
	private int BUTTON_UPGRADE = 1;
	private int BUTTON_EQUIP = 2;

	/**
	 * Category title for the current frame, chosen in paintShop from the cached names of
	 * categories 0 to 3.
	 */
	char strCategoryName[];

	char[] strShopItemPrice;

	char [][]statsValues;

	
	/**
	 * Cash amount followed by a space, rebuilt by beforeShow and reloadShopItemsData. It is static
	 * so the static reload can refresh it.
	 */
	static char [] chrCash;

	/**
	 * In category mode the left and right keys change the category. In item mode they switch
	 * between the two grid columns, and the up and down keys move within a column.
	 */
	private int CONTROL_MODE = 0;	// CONTROL_MODE_CATEGORY = 0, CONTROL_MODE_ITEM = 1

	private int instX;
	private int instW;
	
	/**
	 * Kept between 0 and the text height minus detailDescHSpace by pointerDragged. Entering the
	 * detail view through changeMode resets it to 0.
	 */
	private int scrollY; // vertikalny rozsah v pixeloch, o ktory je text na obrazovke zobrazena
	/**
	 * Starts at 50 in beforeShow, then paintShopDetail sets it to four lines of GFONT_SMALL plus
	 * one pixel.
	 */
	private int detailDescHSpace; // kolko pixelov je velky priestor na ohranicenie textu (mal by byt 4 riadky)

	/**
	 * -9999 means nothing is saved. When a selection is saved, the right soft key in the list
	 * restores item, id and category and reopens the detail view instead of going to the menu.
	 */
	private int backToItem = -9999; // navrat na polozku v detaile
	private int backToItemID = -9999;
	private int backToCat = -9999;

	/**
	 * Height of the current category's icon sprite, measured in paintShop. It is the layout unit
	 * for paintShopDetail and for the button hit tests in pointerPressed, so it stays 0 until the
	 * list has been painted once.
	 */
	private int shopIconSmallWandH;

	/**
	 * Localized labels cached by beforeShow so the painters do not look them up on every frame.
	 */
	char chrCatNameStats[];
	char chrCatNameInventory[];
	char chrCatNameMagicTower[];
	char chrCatNameConsumables[];
	char chrCatNameCoins[];
	String chrUpgrade;
	String chrFullUpgrade;
	String chrBuy;
	String chrEquip;

	/**
	 * Read when the screen object is created, so MainCanvas.texts must already be loaded at that
	 * point.
	 */
	private String loading = MainCanvas.texts.getString("LOADING");

	/**
	 * Text for a locked item: the first line is this text, and the second is nLevel2, a space and
	 * the unlock stage from ShopItems.LOCKED.
	 */
	String nLevel = MainCanvas.texts.getString("UNLOCKS_ON");
	String nLevel2 = MainCanvas.texts.getString("STAGE");

	/**
	 * Runs each time the screen is shown. It restarts the slide-in from TABLE_ANIMATION, caches
	 * the texts, clears MainCanvas.limitedOffer and returns to list mode. The category, slot and
	 * CONTROL_MODE are kept from the previous visit.
	 */
	public void beforeShow(){

		MainCanvas.loadGame();

		// loadGame comes first so ShopItems.initData and the cash text see current Player data.
		// Sprites must be loaded before SPR_MENU_TABLE is measured below.
		Resources.loadGFonts(new int[]{Resources.GFONT_SMALL, Resources.GFONT_SMALL_STARS, Resources.GFONT_SMALL_COINS });
		Resources.loadImages(new int[]{Resources.IMG_BG, Resources.IMG_COINS, Resources.IMG_LOCK, Resources.IMG_OFFER_STAR, Resources.IMG_MNU_SEPARATOR, Resources.IMG_SHOP_ICON_OVERLAY, Resources.IMG_ADD_COINS });
		if (!MainCanvas.touchActivated){
			Resources.loadSprites(new int[]{Resources.SPR_MENU_TABLE, Resources.SPR_SHOP_CAT_ICNS, Resources.SPR_CONTEXT_PLAY, Resources.SPR_SHOP_ACTION_BUTTON,
					Resources.SPR_SHOP_ICNS_STATS, Resources.SPR_SHOP_ICNS_MT, Resources.SPR_SHOP_ICNS_INV,
					Resources.SPR_SHOP_ICNS_CONS, Resources.SPR_SHOP_ICNS_COINS, Resources.SPR_EQUIP_SLOT_NUMS,
					Resources.SPR_CHECK, Resources.SPR_SELECTOR_ANIMATED_BIG, Resources.SPR_SELECTOR_ANIMATED_SMALL, Resources.SPR_PLUS_CONTEXT });}
		else{ Resources.loadSprites(new int[]{Resources.SPR_MENU_TABLE, Resources.SPR_SHOP_CAT_ICNS, Resources.SPR_CONTEXT_PLAY, Resources.SPR_SHOP_ACTION_BUTTON,
					Resources.SPR_SHOP_ICNS_STATS, Resources.SPR_SHOP_ICNS_MT, Resources.SPR_SHOP_ICNS_INV,
					Resources.SPR_SHOP_ICNS_CONS, Resources.SPR_SHOP_ICNS_COINS, Resources.SPR_EQUIP_SLOT_NUMS,
					Resources.SPR_CHECK, Resources.SPR_SELECTOR_ANIMATED_BIG, Resources.SPR_SELECTOR_ANIMATED_SMALL, Resources.SPR_PLUS_CONTEXT });
		}

		// The table slides in from half the width of SPR_MENU_TABLE and animateTable brings the offset
		// to 0.
		TABLE_ANIMATION = Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() >> 1;
		iTableAnimation = TABLE_ANIMATION;
		// Placeholder height for the description box until paintShopDetail measures the font.
		// update already uses it as the scroll limit.
		detailDescHSpace = 50;
		ShopItems.initData();
		// The cash text gets a trailing space: 1250 becomes "1250 ".
		chrCash = (new StringBuffer().append(Player.getCash()).append(" ")).toString().toCharArray();
		
		chrCatNameStats = MainCanvas.texts.getString("STATS").toCharArray();
		chrCatNameInventory = MainCanvas.texts.getString("INVENTORY").toCharArray();
		chrCatNameMagicTower = MainCanvas.texts.getString("MAGIC_TOWER").toCharArray();
		chrCatNameConsumables = MainCanvas.texts.getString("CONSUMABLES").toCharArray();
		chrCatNameCoins = MainCanvas.texts.getString("BUY_COINS").toCharArray();
		chrUpgrade = MainCanvas.texts.getString("UPGRADE");
		chrFullUpgrade = MainCanvas.texts.getString("FULL_UPGRADE");
		chrEquip = MainCanvas.texts.getString("EQUIP");
		chrBuy = MainCanvas.texts.getString("BUY");
		
		MainCanvas.limitedOffer = false;
		mode = MODE_SHOP;
	}

	/**
	 * Called after every buy, upgrade or equip action. It refreshes the price and value tables and
	 * the cash text, then saves before loading, so the load reads the state that was just written.
	 */
	public static void reloadShopItemsData(){
		ShopItems.refreshShopItemsPriceAndValues();
		chrCash = (new StringBuffer().append(Player.getCash()).append(" ")).toString().toCharArray();
		
		MainCanvas.saveGame();
		MainCanvas.loadGame();
	}

	/**
	 * GFONT_SMALL and some images and sprites from beforeShow stay loaded. update reloads it on
	 * demand if it is missing.
	 */
	public void afterHide(){
		// GFONT_SMALL, IMG_OFFER_STAR, IMG_MNU_SEPARATOR, IMG_ADD_COINS, SPR_MENU_TABLE and
		// several other sprites are not freed here.
		Resources.freeGFonts(new int[]{Resources.GFONT_SMALL_STARS, Resources.GFONT_SMALL_COINS });
		Resources.freeImages(new int[]{Resources.IMG_BG, Resources.IMG_COINS, Resources.IMG_LOCK, Resources.IMG_SHOP_ICON_OVERLAY});
		Resources.freeSprites(new int[]{Resources.SPR_SHOP_CAT_ICNS, Resources.SPR_SHOP_ICNS_STATS, Resources.SPR_SHOP_ICNS_MT, Resources.SPR_SHOP_ICNS_INV,
				Resources.SPR_SHOP_ICNS_CONS, Resources.SPR_SHOP_ICNS_COINS, Resources.SPR_EQUIP_SLOT_NUMS, Resources.SPR_CHECK, Resources.SPR_SELECTOR_ANIMATED_BIG, Resources.SPR_SELECTOR_ANIMATED_SMALL});

		trace("HAJDOL SOM");

		// Saves on every exit from the screen, whichever way it is left.
		MainCanvas.saveGame();

	}


	/**
	 * Debug output to standard out.
	 */
	public void trace(String s){
		System.out.println(s);
	}



/**
 * Static tick count. paintShop uses its parity to advance selectorAnimation on every second frame
 * only.
 */
static long updateCounter = 0;

/**
 * hiding stops the slide-in and starts the table retreat in animateHide. iHide is the sideways
 * shift that paintShopDetail applies while hideScreen is set.
 */
private boolean hiding = false;
private int iHide = 0;
private boolean hideScreen = false;

/**
 * Where changeMode goes once a hide animation ends.
 */
public int nextMode;

/**
 * MODE_MENU and MODE_GAME leave the screen. MODE_SHOP, MODE_SHOP_DETAIL and MODE_SHOP_LOADING are
 * states of this screen.
 */
private final int MODE_MENU = 0;
private final int MODE_GAME = 1;
private final int MODE_SHOP = 4;
private final int MODE_SHOP_DETAIL = 5;
private final int MODE_SHOP_LOADING = 6;

/**
 * Left at 0, and ICON_ANIMATION is also 0, so the test in animateHide compares 0 with -0 and
 * holds. The table retreat therefore starts as soon as hiding is set.
 */
private int []iconAnimation = new int[]{0, 0, 0, 0, 0, 0};
private int ICON_ANIMATION;
/**
 * Frame counter that cycles 0 to 3. paintShop advances it.
 */
private int selectorAnimation = 0;

/**
 * Rearms the slide-in and clears the sideways hide. SPR_MENU_TABLE must be loaded, because its
 * width is read.
 */
public void resetShowAnimation(){
	TABLE_ANIMATION = Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() >> 1;
	iTableAnimation = TABLE_ANIMATION;
	iHide = 0;
	hideScreen = false;

}

/**
 * Eases the table in by removing a quarter of the offset on each call. Below 4, x>>2 is 0, so the
 * extra decrement is what lets the offset reach 0. From 100: 75, 57, 43, 33, 25, 19, 15, 12, 9, 7,
 * 6, 5, 4, 3, 2, 1, 0.
 */
public void animateTable(){
	if (hiding)
		return;

	if (iTableAnimation == 0)
		return;

	// rozbeh
	if (iTableAnimation < 4)
		iTableAnimation--;

	// skrok
	iTableAnimation -= (iTableAnimation >> 2);

}

/**
 * Applies nextMode. The menu and game targets switch the active screen and save. Entering the
 * detail view resets the scroll and focuses the Upgrade button. A value matching no case does
 * nothing.
 */
public void changeMode(){
	switch(nextMode){
	case MODE_MENU:
		X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
		MainCanvas.saveGame();
		break;
	case MODE_GAME:
		// Stages 0, 2 and 4 start the game with tutorialGame set to MODE_TUTORIAL.
		if (Player.getStage() == 0 || Player.getStage() == 2 || Player.getStage() == 4){
			mainCanvas.tutorialGame = Varr.MODE_TUTORIAL;
		}

		MainCanvas.gameMusic = true;
		// The current track is stopped before the game track is started, so two tracks never
		// overlap.
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(Sounds.SOUND_GAME, -1);
		X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
		MainCanvas.saveGame();
		break;
	case MODE_SHOP:
		mode = MODE_SHOP;
		break;
	case MODE_SHOP_DETAIL:
		mode = MODE_SHOP_DETAIL;
		scrollY = 0;
		SELECTED_SHOP_BUTTON_DETAIL = BUTTON_UPGRADE;
		break;
	}
}

/**
 * While hiding, the table offset grows from 0 to 2 and then doubles on each tick until it reaches
 * TABLE_ANIMATION. With 100 that is 2, 4, 8, 16, 32, 64, 128, and the step to 128 calls
 * changeMode. The sideways hide doubles iHide and switches once its size passes twice the screen
 * width; at WIDTH 240, starting from 4, that happens at 512.
 */
public void animateHide(){
	if (hiding){
		if (iconAnimation[0] == -(ICON_ANIMATION >> 1)){
			if (iTableAnimation == 0)
				iTableAnimation = 2;
			else{
				iTableAnimation <<= 1;

				if (iTableAnimation >= TABLE_ANIMATION)
					changeMode();
			}
		}
	}

	if (hideScreen){

		iHide <<= 1;
		if (Math.abs(iHide) > (MainCanvas.WIDTH << 1)){

			resetShowAnimation();
			changeMode();
		}

	}
}

/**
 * Called once per tick. It advances the slide and hide animations, scrolls the detail text while a
 * key is held, runs the loading pass, and requests a repaint at the end.
 */
public void update(long lastRunLenght) {
	updateCounter++;
	animateTable();
	animateHide();

	
	// The font is loaded on demand here because its height is needed below.
	if ( Resources.resGFonts[Resources.GFONT_SMALL] == null )
		Resources.loadGFont(Resources.GFONT_SMALL);
	// Text height is the line count times the font height. 6 lines of 12 px give 72, and with
	// detailDescHSpace at 49 the text can scroll 23 px. This runs in list mode too, using the last
	// selected id.
	int detailDescH = ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID].size() * Resources.resGFonts[Resources.GFONT_SMALL].getHeight();

	// While action 2 is held, scrollY grows by 2 px per tick up to the limit. While action 1 is
	// held, it shrinks toward 0.
	if (Keys.isActionPressed(2)){
		if (scrollY < detailDescH - detailDescHSpace)
			scrollY+= 2;
	}
	else
		if (Keys.isActionPressed(1))
			if (scrollY > 0)
				scrollY-= 2;

	// modeDelay starts at 10 and loses 10 per tick. The first loading pass therefore returns once
	// and lets a frame with the loading text be painted before the game screen starts.
	if (mode == MODE_SHOP_LOADING){
		if (modeDelay > 0){
			modeDelay -= 10;
			return;
		}
		
		mainCanvas.repaint();

		// Stages 0, 2 and 4 start the game in tutorial mode, the same as the MODE_GAME branch of
		// changeMode.
		if (Player.getStage() == 0 || Player.getStage() == 2 || Player.getStage() == 4){
			mainCanvas.tutorialGame = Varr.MODE_TUTORIAL;
		}

		MainCanvas.gameMusic = true;
		MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Play(Sounds.SOUND_GAME, -1);
		X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_GAME, null);
		MainCanvas.saveGame();
		mode = MODE_SHOP;
	}


	mainCanvas.repaint();
	
}



/**
 * Marquee for one item's name, stepped once per frame from paintShop. The delay counts up to 35,
 * then the offset grows by 1 per call until it passes 50. It is clamped to 50 with the delay set
 * to 50, the offset then runs back to 0, and both reset to restart the cycle.
 */
public void scrollText(int itemId){
	if (ShopItems.TEXT_ANIMATION_DELAY[itemId] < 35 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 50){
		ShopItems.TEXT_ANIMATION_DELAY[itemId]++;
	}else
			if(ShopItems.TEXT_ANIMATION_DELAY[itemId] > 30 && ShopItems.TEXT_ANIMATION_DELAY[itemId] < 50){
				ShopItems.TEXT_ANIMATION[itemId]++;
				if (ShopItems.TEXT_ANIMATION[itemId] > 50){
					ShopItems.TEXT_ANIMATION[itemId] = 50;
					ShopItems.TEXT_ANIMATION_DELAY[itemId] = 50;
				}
			}else
				if (ShopItems.TEXT_ANIMATION_DELAY[itemId] == 50){
					if (ShopItems.TEXT_ANIMATION[itemId] > 0){
						ShopItems.TEXT_ANIMATION[itemId]--;
					}else{
						ShopItems.TEXT_ANIMATION_DELAY[itemId] = 0;
						ShopItems.TEXT_ANIMATION[itemId] = 0;
					}
				}
}

/**
 * Zeroes every item's marquee offset but not the delays, so a name scrolling backward finishes its
 * cycle on the next call. The handlers call it whenever the selection moves.
 */
public void scrollTextReset(){
	for(int i = 0; i < ShopItems.TEXT_ANIMATION.length; i++){
		ShopItems.TEXT_ANIMATION[i] = 0;
	}

}

/**
 * In the detail view, pressing action 5 sets the focused button's state to 2. The focus loop in
 * paintShopDetail leaves that value alone until keyReleased sets it back to 0.
 */
public void keyPressed(int keyCode) {

	if (Keys.isActionPressed(5) && mode == MODE_SHOP_DETAIL)
		buttonState[SELECTED_SHOP_BUTTON_DETAIL] = 2;

}


public void keyReleased(int keyCode) {
	// Releases of keys '1', '3', '7' and '9' are ignored entirely.
	if (keyCode == '1' || keyCode == '3' || keyCode == '9' || keyCode == '7') return;

	// Action 3 in the list moves to the previous category, wrapping from 0 to 3. In item mode it
	// switches columns by 3, for example slot 1 to 4 and slot 4 to 1.
	if (Keys.isActionPressed(3))
			switch (mode){
				case MODE_SHOP:
					if (CONTROL_MODE == 0){
						SELECTED_CATEGORY--;

						if (SELECTED_CATEGORY < 0)
							SELECTED_CATEGORY = 3;

					}else{
						if (SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3){
						}

						// No column switch when the category has at most 3 items, because only the
						// left column is filled. In consumables, slots 1 and 2 stay put.
						if ((SELECTED_SHOP_ITEM == 2 && SELECTED_CATEGORY == 3) || ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY] <= 3)
							break;

						scrollTextReset();

						if (SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3){
							break;
						}else
							if (SELECTED_SHOP_ITEM > 2)
								SELECTED_SHOP_ITEM-=3;
							else
								SELECTED_SHOP_ITEM+=3;

					}

					break;
				// Three buttons cycle backward 0, 2, 1, 0. The Full upgrade and Upgrade pair
				// toggles between 0 and 1. A single-button case keeps the focus on its one button.
				case MODE_SHOP_DETAIL:
					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP)
						if (SELECTED_SHOP_BUTTON_DETAIL == 0)
							SELECTED_SHOP_BUTTON_DETAIL = 2;
						else SELECTED_SHOP_BUTTON_DETAIL--;
					else
					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE)
						if (SELECTED_SHOP_BUTTON_DETAIL == 0)
							SELECTED_SHOP_BUTTON_DETAIL = 1;
						else SELECTED_SHOP_BUTTON_DETAIL--;
					else
					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE)
						SELECTED_SHOP_BUTTON_DETAIL = BUTTON_UPGRADE;
					else
						if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP)
							SELECTED_SHOP_BUTTON_DETAIL = BUTTON_EQUIP;

					break;
			}

		// Action 4 mirrors action 3: it moves to the next category, wrapping from 3 to 0, or
		// switches to the other column.
		if (Keys.isActionPressed(4))
			switch (mode){
			case MODE_SHOP:
				if (CONTROL_MODE == 0){
					SELECTED_CATEGORY++;

					if (SELECTED_CATEGORY > 3)
						SELECTED_CATEGORY = 0;

				}else{
					if (SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3){
					}

					if ((SELECTED_SHOP_ITEM == 2 && SELECTED_CATEGORY == 3) || ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY] <= 3)
						break;

					scrollTextReset();

					if (SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3){
						break;
					}else
						if (SELECTED_SHOP_ITEM < 3)
							SELECTED_SHOP_ITEM+=3;
						else
							SELECTED_SHOP_ITEM-=3;

				}
				break;
			case MODE_SHOP_DETAIL:
				if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP)
					if (SELECTED_SHOP_BUTTON_DETAIL == 2)
						SELECTED_SHOP_BUTTON_DETAIL = 0;
					else SELECTED_SHOP_BUTTON_DETAIL++;
				else
				if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE)
					if (SELECTED_SHOP_BUTTON_DETAIL == 1)
						SELECTED_SHOP_BUTTON_DETAIL = 0;
					else SELECTED_SHOP_BUTTON_DETAIL++;
				else
				if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE)
					SELECTED_SHOP_BUTTON_DETAIL = BUTTON_UPGRADE;
				else
					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP)
						SELECTED_SHOP_BUTTON_DETAIL = BUTTON_EQUIP;

				break;
		}



	// Action 2 in category mode enters item mode at slot 0. In item mode it moves down a column
	// and wraps from slot 2 to 0 and from 5 to 3. In consumables, slot 0 goes to 1 and 1 goes to
	// 2, while slots 3 and 4 stay.
	if (Keys.isActionPressed(2)){
		switch(mode){
		case MODE_SHOP:
			if (CONTROL_MODE == 0){
				CONTROL_MODE = 1;
				SELECTED_SHOP_ITEM = 0;
			}
			else
				if (SELECTED_SHOP_ITEM == 2 || SELECTED_SHOP_ITEM == 5){
					SELECTED_SHOP_ITEM-=2;
					System.out.println("-2");
				}else
					if (SELECTED_CATEGORY == 3){
						if (SELECTED_SHOP_ITEM == 1 || SELECTED_SHOP_ITEM == 4){
							if (SELECTED_SHOP_ITEM == 1 && SELECTED_CATEGORY == 3)
								SELECTED_SHOP_ITEM++;

						}else
							if (SELECTED_SHOP_ITEM != 3 || SELECTED_CATEGORY !=3)
								SELECTED_SHOP_ITEM++;
					}else
						SELECTED_SHOP_ITEM++;

					scrollTextReset();
			break;
		}
	}
	// In item mode, action 1 moves up a column. From the top slot of either column, 0 or 3, it
	// gives control back to the category row.
	if (Keys.isActionPressed(1)){
		switch (mode){
		case MODE_SHOP:
			if (CONTROL_MODE == 1)
				if (SELECTED_SHOP_ITEM != 0 && SELECTED_SHOP_ITEM != 3){
					if (SELECTED_SHOP_ITEM == 0 || SELECTED_SHOP_ITEM == 3)
						SELECTED_SHOP_ITEM+=2;
					else
						SELECTED_SHOP_ITEM--;
				}else
					CONTROL_MODE = 0;

			scrollTextReset();
			break;
		}
	}

	// Action 5 on the list opens the detail view only if the item's unlock stage is at most the
	// player's stage. The coin category instead sets buyingCoins, fullUpgrade and itemBuying on
	// X.mainCanvas. In the detail view it releases the pressed look and runs the focused button's
	// action.
	if (Keys.isActionGeneratedByKey(5, keyCode)){
		if (mode == MODE_SHOP){
		if (CONTROL_MODE == 1){

			if (SELECTED_CATEGORY == 4){
			X.mainCanvas.buyingCoins = true;
			X.mainCanvas.fullUpgrade = false;
			X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
			}else
			if (ShopItems.LOCKED[SELECTED_SHOP_ITEM_ID] <= Player.getStage())
				mode = MODE_SHOP_DETAIL;
		}
		}else
		if (mode == MODE_SHOP_DETAIL){
			buttonState[SELECTED_SHOP_BUTTON_DETAIL] = 0;
			if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_FULL_UPGRADE)
				userClickedFullUpgradeButton();
			else
				if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_UPGRADE)
					userClickedBuyOrUpgradeButton();
				else
					if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_EQUIP)
						userClickedEquipButton();


		}
	}

	// The left soft key starts the game from the list through the loading pass. In the detail view
	// it runs the focused button's action.
	if (Keys.isFKLeftCode(keyCode)){
		switch (mode){
		case MODE_SHOP:
			mode = MODE_SHOP_LOADING;
			break;
		case MODE_SHOP_DETAIL:
			if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_FULL_UPGRADE){
				userClickedFullUpgradeButton();
			}else
				if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_UPGRADE){
					userClickedBuyOrUpgradeButton();
				}else
					if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_EQUIP){
						userClickedEquipButton();
					}
			break;
		}
	}else
	if (Keys.isFKRightCode(keyCode)){
		switch (mode){
		case MODE_SHOP:
			if (backToItem != -9999){
				SELECTED_SHOP_ITEM = backToItem;
				SELECTED_SHOP_ITEM_ID = backToItemID;
				SELECTED_CATEGORY = backToCat;
				backToItem = -9999;
				backToItemID = -9999;
				backToCat = -9999;
				mode = MODE_SHOP_DETAIL;
			}else{
			X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
			MainCanvas.saveGame();
			}
			break;
		case MODE_SHOP_DETAIL:
			mode = MODE_SHOP;
			break;
		}
	}
}

/**
 * The clip is reset to the full screen first, because the painters narrow it.
 */
public void paint(Graphics aG) {
	aG.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	switch (mode){
	case MODE_SHOP:
		paintShop(aG);
		break;
	case MODE_SHOP_DETAIL:
		paintShopDetail(aG);
		break;
	case MODE_SHOP_LOADING:
		paintLoading(aG);
		break;
	}
}

/**
 * The loading text is wrapped to the screen width and centred around mid-height.
 */
public void paintLoading(Graphics g){
	Common.paintMenuBackground(g);
	Common.drawCenteredText(g, 0, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH, Common.separateTextToLines(loading, MainCanvas.WIDTH, Resources.resGFonts[Resources.GFONT_MENU]), Resources.resGFonts[Resources.GFONT_MENU]);
}

/**
 * Draws the list: the background, the sliding table, the category row, the item grid with lock,
 * equipped, value and price marks, the cash bar and the soft-key labels. It also records
 * SELECTED_SHOP_ITEM_ID and menuItems for the handlers.
 */
public void paintShop(Graphics g){




	Common.paintMenuBackground(g);
	// The loading text is drawn before the table, so the table is painted on top of it.
	Common.drawCenteredText(g, 0, MainCanvas.HEIGHT >> 1, MainCanvas.WIDTH, Common.separateTextToLines(loading, MainCanvas.WIDTH, Resources.resGFonts[Resources.GFONT_MENU]), Resources.resGFonts[Resources.GFONT_MENU]);
	Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1, 4, iTableAnimation, g);

	g.setClip(instX + iTableAnimation, 0, instW - (iTableAnimation << 1), MainCanvas.HEIGHT);

	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

	// kategorie
	Sprite catIcons = Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS];
	// Each category cell is the icon width plus about a nineteenth of it as spacing. A 38 px icon
	// gives 38 + 2 = 40.
	int catIconsW = Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getWidth()+ Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getWidth()/19;
	int catIconsH = Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight()+ Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight()/19; //19 - tu je jedina konstanta kvoli odsadzovaniu kategorie od konca tabulky nadol

	// Centres four cells. At WIDTH 240 with 40 px cells, the first starts at (240 - 160) >> 1 =
	// 40.
	int firstCatIconStart = (MainCanvas.WIDTH - catIconsW * 4) >> 1;
	int catIconsY = Common.animatedTableTopBorder(2) + catIconsH / 4 * 3;


	// Half of the width by which the big selector exceeds a cell, minus 1. A 48 px selector and 40
	// px cell give 3.
	int catSelectorOffset = ((Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG].getWidth() - catIconsW) >> 1) - 1 ;
	g.setColor(0x301E2E);
	g.setColor(0x573C54);
	// Fills a selector-sized block behind the selected category icon.
	g.fillRect(firstCatIconStart + SELECTED_CATEGORY * catIconsW - catSelectorOffset, catIconsY - catSelectorOffset, Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG].getWidth(), Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG].getHeight());


	if (CONTROL_MODE == 0){


	}

	// Icons before the selected one shift left by catSelectorOffset and icons after it shift
	// right, which makes room for the block. With category 1 selected and an offset of 3, the
	// icons sit at 37, 80 and 123.
	for(int i=0; i < 4; i++){
		int catIconX = firstCatIconStart + i * catIconsW;

		if (i < SELECTED_CATEGORY){
			catIconX-=catSelectorOffset;
		}
		if (i > SELECTED_CATEGORY){
			catIconX+=catSelectorOffset;
		}

		catIcons.setFrame(i);
		catIcons.setPosition(catIconX, catIconsY);
		catIcons.paint(g);

		// The overlay image is drawn over each icon except the selected one.
		if (SELECTED_CATEGORY != i)
		g.drawImage(Resources.resImgs[Resources.IMG_SHOP_ICON_OVERLAY], catIconX, catIconsY, Graphics.TOP | Graphics.LEFT);

	}

	switch (SELECTED_CATEGORY){
	case 0:
		strCategoryName = chrCatNameStats;
		break;
	case 1:
		strCategoryName = chrCatNameInventory;
		break;
	case 2:
		strCategoryName = chrCatNameMagicTower;
		break;
	case 3:
		strCategoryName = chrCatNameConsumables;
		break;
	}

	// The category name is centred under the icons, a quarter of the icon height below them.
	Resources.resGFonts[Resources.GFONT_MENU].drawString(g, strCategoryName, MainCanvas.WIDTH >> 1, catIconsY + Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight() + Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight()/4, Graphics.HCENTER | Graphics.VCENTER);

	// polozky v kategorii
	Sprite shopItemsIcons = Resources.resSprs[ShopItems.CAT_ITEMS_ICON_RES[SELECTED_CATEGORY]];

	// Measured here, on every list frame, from the selected category's icon sprite. The detail
	// view and its hit tests depend on this value.
	shopIconSmallWandH = Resources.resSprs[ShopItems.CAT_ITEMS_ICON_RES[SELECTED_CATEGORY]].getHeight();

	// A tenth of the icon height. A 30 px icon gives 3.
	int threePixels = (shopIconSmallWandH / 10);

	// The left column starts half a category icon height left of the first category icon.
	int firstRowX = firstCatIconStart - (Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight() / 2);	// mierne posunute ikony nalavo
	int secondRowX = MainCanvas.WIDTH >> 1;
	int iconX = firstRowX;

	int iconY = 0;

	int firstIconY = catIconsY + catIconsH + (catIconsH / 3) * 2 - 1;

	int itemIndex = 0;
	// Row step is 1.5 icon heights plus 4 px. A 30 px icon gives 30 + 15 + 4 = 49.
	int verticalOffset = shopIconSmallWandH + (shopIconSmallWandH >> 1) + 1 + 3;

	for(int i = 0; i < ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY]; i++){
		// SHOP_ITEMS_ORDER holds six entries per category, so slot i of category c is entry c*6+i.
		// Category 2 slot 4 reads entry 16.
		itemIndex = ShopItems.SHOP_ITEMS_ORDER[SELECTED_CATEGORY * 6 + i];

		// The icon sheet comes from the item's own category, not from the selected one.
		shopItemsIcons = Resources.resSprs[ShopItems.CAT_ITEMS_ICON_RES[ShopItems.CATEGORY[itemIndex]]];

		// vypocitame riadok a stlpec
		if (i < 3){
			iconX = firstRowX;
			iconY = firstIconY + (i * verticalOffset);

			g.drawImage(Resources.resImgs[Resources.IMG_MNU_SEPARATOR], MainCanvas.WIDTH >> 1, iconY - shopIconSmallWandH / 3 + 1, Graphics.TOP | Graphics.HCENTER);

		}else{
			iconX = secondRowX;
			iconY = firstIconY + ((i - 3) * verticalOffset);
		}


		// vykreslime ramcek
		if (i == SELECTED_SHOP_ITEM && CONTROL_MODE == 1){
				int cursorOffset = (Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_SMALL].getWidth() - shopIconSmallWandH) >> 1;
				Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_SMALL].setFrame(1);
				Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_SMALL].setPosition(iconX - cursorOffset, iconY - cursorOffset);
				Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_SMALL].paint(g);

			// This is where the highlighted slot becomes a global item id. The detail view and the
			// action 5 handler use whatever the last frame resolved here.
			SELECTED_SHOP_ITEM_ID = itemIndex;
		}

		// vykreslime ikonu
		scrollText(itemIndex);

		// Hit box for the slot: half the canvas width wide and one icon tall, starting at the
		// icon.
		menuItems[i] = new Rectangle(iconX, iconY, mainCanvas.getWidth() >> 1, shopItemsIcons.getHeight());


		shopItemsIcons.setFrame(ShopItems.SPR_FRAME[itemIndex]);
		shopItemsIcons.setPosition(iconX, iconY);

		// In consumables, items with an index above 21 get no icon, name, value or price drawn.
		if(SELECTED_CATEGORY != 3 || itemIndex <= 21)
		shopItemsIcons.paint(g);


		// vykreslime ramcek equipped ikony

		if (Player.getEquipedItemId(0) == itemIndex || Player.getEquipedItemId(1) == itemIndex || Player.getEquipedItemId(2) == itemIndex || Player.getEquipedStaff() == itemIndex || Player.getEquipedRobe() == itemIndex){
			Resources.resSprs[Resources.SPR_CHECK].setPosition(iconX + shopIconSmallWandH - Resources.resSprs[Resources.SPR_CHECK].getWidth(), iconY + shopIconSmallWandH - Resources.resSprs[Resources.SPR_CHECK].getHeight());
			Resources.resSprs[Resources.SPR_CHECK].setFrame(0);
			if (SELECTED_CATEGORY == 3){
			}
			Resources.resSprs[Resources.SPR_CHECK].paint(g);
		}



		// vykreslujeme uz len frame ak je polozka zamknuta
		if (ShopItems.LOCKED[itemIndex] > Player.getStage()){
			g.setClip(iconX, iconY, shopItemsIcons.getWidth(), shopItemsIcons.getHeight());
			g.drawImage(Resources.resImgs[Resources.IMG_SHOP_ICON_OVERLAY], iconX, iconY, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			if (Resources.resImgs[Resources.IMG_LOCK] != null)
			g.drawImage(Resources.resImgs[Resources.IMG_LOCK], iconX + (shopIconSmallWandH  >> 1), iconY + (shopIconSmallWandH  >> 1), Graphics.HCENTER | Graphics.VCENTER);
		}

			threePixels = (shopIconSmallWandH / 10);
		// vykreslime text vedla ikony
		if(SELECTED_CATEGORY != 3 || itemIndex <= 21)
			Common.drawScrollingText(g, ShopItems.TEXT_ANIMATION[itemIndex], iconX + shopIconSmallWandH + threePixels , iconY - 1, secondRowX - (firstRowX + shopIconSmallWandH + threePixels) - 1, ShopItems.NAME[itemIndex].toCharArray(), Resources.resGFonts[Resources.GFONT_SMALL]);


		if (ShopItems.LOCKED[itemIndex] > Player.getStage()){
			String neededLevel = nLevel;
			// The second locked line adds the stage number, for example nLevel2 followed by " 7".
			String neededLevel2 = (new StringBuffer().append(nLevel2).append(" ").append(String.valueOf(ShopItems.LOCKED[itemIndex]))).toString();

			if (SELECTED_CATEGORY != 3 || itemIndex <= 21){
				Resources.resGFonts[Resources.GFONT_SMALL].drawString(g, neededLevel.toCharArray(), iconX + (shopIconSmallWandH + threePixels), iconY+ (Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight() / 3) - threePixels , Graphics.TOP | Graphics.LEFT);
				Resources.resGFonts[Resources.GFONT_SMALL].drawString(g, neededLevel2.toCharArray(), iconX + (shopIconSmallWandH + threePixels), iconY+ (Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight() / 3 << 1) - threePixels - threePixels, Graphics.TOP | Graphics.LEFT);
			}
		}else{




			// The value line, with an "@ " prefix, is drawn only for item indices below 22.
			if(itemIndex < 22)
				if(SELECTED_CATEGORY != 3 || itemIndex <= 21)
				Resources.resGFonts[Resources.GFONT_SMALL_STARS].drawString(g, (new StringBuffer().append("@ ").append(ShopItems.VALUE[itemIndex])).toString().toCharArray(), iconX + (shopIconSmallWandH + threePixels), iconY+ (Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight()  / 3) - (threePixels / 3) - 1 , Graphics.TOP | Graphics.LEFT);

			// Index of the item inside its category. Item 9 in category 1 gives 3, which is the
			// slot the Player getters expect.
			int currentItemLevelIndex = itemIndex - (SELECTED_CATEGORY * 6);
			int currentItemLevel = 0;

			if (SELECTED_CATEGORY == 0){
				currentItemLevel = Player.getStatValueExBonus(currentItemLevelIndex);
			}else
				if (SELECTED_CATEGORY == 1){
					currentItemLevel = Player.getInventoryItemStatus(currentItemLevelIndex);
				}else
					if (SELECTED_CATEGORY == 2){
						currentItemLevel = Player.getSpellStatus(currentItemLevelIndex);
					}else
						if (SELECTED_CATEGORY == 3){
							currentItemLevel = Player.getConsumableCount(currentItemLevelIndex);
						}else
							if (SELECTED_CATEGORY == 4){
								currentItemLevel = 0;
							}
			// cenu zobrazujeme ak polozka este nie je maxupgradnuta alebo nema maximum
			if(ShopItems.MAX_VALUE[itemIndex] > currentItemLevel || ShopItems.MAX_VALUE[itemIndex] == 0){


			if (ShopItems.REALCASH[itemIndex] == 0){
				if (SELECTED_CATEGORY != 3 || itemIndex <= 21)
				Resources.resGFonts[Resources.GFONT_SMALL_COINS].drawString(g, (new StringBuffer().append("@ ").append(String.valueOf(ShopItems.PRICE[itemIndex]))).toString().toCharArray(), iconX + (shopIconSmallWandH + threePixels), iconY+ (Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight() / 3 << 1) - threePixels - 1, Graphics.TOP | Graphics.LEFT);
			}else{
				if (SELECTED_CATEGORY != 3 || itemIndex <= 21){
					String realCashPrice = ShopItems.REAL_PRICE[itemIndex];
				Resources.resGFonts[Resources.GFONT_SMALL_COINS].drawString(g, (new StringBuffer().append("@ ").append(String.valueOf(ShopItems.PRICE[itemIndex]))).toString().toCharArray(), iconX + (shopIconSmallWandH + threePixels), iconY+ (Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS].getHeight() / 3 << 1) - threePixels - 1, Graphics.TOP | Graphics.LEFT);
				}
			}

			}
		}

	}

		if (SELECTED_CATEGORY == 4 && ShopItems.CAT_ITEMS_COUNT[4] > 1){
		}else{

		}



	// draw cash bar

		int tableEnding = MainCanvas.HEIGHT  - ((MainCanvas.HEIGHT - Common.getTableH(4) ) >> 1) + threePixels;

		// The cash text is centred two coin heights above the table edge. The coin image is drawn
		// two coin widths left of the text's left edge.
		Resources.resGFonts[Resources.GFONT_MENU].drawString(g, chrCash, MainCanvas.WIDTH >> 1, tableEnding - Resources.resImgs[Resources.IMG_COINS].getHeight() - Resources.resImgs[Resources.IMG_COINS].getHeight() , Graphics.HCENTER | Graphics.VCENTER);

		int stringW = Resources.resGFonts[Resources.GFONT_MENU].stringWidth(chrCash);

		g.drawImage(Resources.resImgs[Resources.IMG_COINS], (MainCanvas.WIDTH >> 1) - (stringW >> 1) - (Resources.resImgs[Resources.IMG_COINS].getWidth() << 1), tableEnding - Resources.resImgs[Resources.IMG_COINS].getHeight() - Resources.resImgs[Resources.IMG_COINS].getHeight(), Graphics.VCENTER | Graphics.LEFT);

	// tlacidla

	Common.paintFNRight(2, g);
	Common.paintFNLeft(8, g);

	// Advances the selector frame on every second frame and wraps it from 3 to 0.
	if (updateCounter % 2 == 0)
		selectorAnimation++;
	if (selectorAnimation > 3)
		selectorAnimation = 0;

}


/**
 * -9999 means idle. Setting it to 0 plays frames 0 to 3 of SPR_SELECTOR_ANIMATED_SMALL on the detail icon, then it
 * returns to idle.
 */
public static int buyItemEffect = -9999;
/**
 * One state per detail button. The focused button is set to 1 and the others to 0, while 2, set by
 * keyPressed, is kept until keyReleased or a tap clears it.
 */
private int []buttonState = new int[]{0, 0, 0};

private boolean textCheck = false;
/**
 * Last pointer y, which pointerDragged uses to turn movement into scrolling.
 */
private int instOldY;


/**
 * Draws the detail view for SELECTED_SHOP_ITEM_ID: the name, the icon with the buy effect, the
 * value, the scrollable description, a button set chosen from the item's level, the cash bar and a
 * scrollbar. It writes DETAIL_BUTTONS_CASE, price and detailDescHSpace for the handlers to read.
 */
public void paintShopDetail(Graphics g){



	Common.paintMenuBackground(g);

	// The sideways hide shift and the slide offset are applied as two translations, which add up.
	if (hideScreen)
		g.translate(iHide, 0);

	g.translate(iTableAnimation, 0);

	// info table
	int leftBorder = Common.animatedTableLeftBorder();

	Common.paintAnimatedMenuTable((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1, 4, iTableAnimation, g);

	g.setClip(instX + iTableAnimation, 0, instW - (iTableAnimation << 1), MainCanvas.HEIGHT);

	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

// ikona vybratej polozky
	Sprite shopItemsIcons = Resources.resSprs[ShopItems.CAT_ITEMS_ICON_RES[ShopItems.CATEGORY[SELECTED_SHOP_ITEM_ID]]];

	int tableTopY = ((MainCanvas.HEIGHT - Common.getInfoTableH(2)) >> 1);

	// The icon sits half an icon height in from the table's left border. The second description
	// column is measured from a full icon height in.
	int itemIconX = leftBorder + (shopIconSmallWandH >> 1);
	int itemIconX2 =  leftBorder + shopIconSmallWandH;
	int itemIconY = shopIconSmallWandH + (shopIconSmallWandH >> 1);



	// Integer fractions of the icon height used as spacing. A 30 px icon gives 3 and 5.
	int threePixels = (shopIconSmallWandH / 10);
	int fivePixels = (shopIconSmallWandH / 6);

	// zobrazime nadpis polozky
	Resources.resGFonts[Resources.GFONT_SMALL].drawString(g, ShopItems.NAME[SELECTED_SHOP_ITEM_ID].toCharArray(), itemIconX + shopIconSmallWandH + fivePixels, tableTopY + itemIconY, Graphics.TOP | Graphics.LEFT);

	// vetvicky na inventory polozkach na ramci full upgrade ikony
	if (buyItemEffect >= 0){
		Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_SMALL].setFrame(buyItemEffect);
		Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_SMALL].setPosition(itemIconX - 2, (tableTopY + itemIconY) + (fivePixels - threePixels) -3);

		Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_SMALL].paint(g);

		buyItemEffect++;

		if (buyItemEffect == 4)
			buyItemEffect = -9999;
	}
	shopItemsIcons.setFrame(ShopItems.SPR_FRAME[SELECTED_SHOP_ITEM_ID]);
	shopItemsIcons.setPosition(itemIconX, (tableTopY + itemIconY) + (fivePixels - threePixels));

	shopItemsIcons.paint(g);

	// zobrazime value pod ikonou items
	if(SELECTED_SHOP_ITEM_ID < 22)
		Resources.resGFonts[Resources.GFONT_SMALL_STARS].drawString(g, (new StringBuffer().append("@ ").append(ShopItems.VALUE[SELECTED_SHOP_ITEM_ID])).toString().toCharArray(), itemIconX + shopIconSmallWandH + fivePixels, tableTopY + itemIconY + (threePixels * 5), Graphics.TOP | Graphics.LEFT);


	g.drawImage(Resources.resImgs[Resources.IMG_MNU_SEPARATOR], MainCanvas.WIDTH >> 1, tableTopY + (shopIconSmallWandH * 3) + threePixels, Graphics.TOP | Graphics.HCENTER);

	// The visible box is four lines plus one pixel. A 12 px font gives 49.
	detailDescHSpace = 4 * Resources.resGFonts[Resources.GFONT_SMALL].getHeight();
	detailDescHSpace++;

	// RIADOK 3 A 4 TEXTU
	int rowWidth = Common.getTableW() / 3;

	// nekupena polozka inventara alebo kuzla: description2row zacina od lavej strany
	g.setClip(itemIconX, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6, MainCanvas.WIDTH / 4 * 3, detailDescHSpace);

	// Inventory items 6 to 11 and spells 12 to 14 that the player does not own show
	// DESCRIPTION2ROW from the left edge. Spells 12 to 14 also show their spell text, wrapped to
	// two thirds of the table width plus 15.
	if (((SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID < 12) && Player.getInventoryItemStatus(SELECTED_SHOP_ITEM_ID-6) == 0)
			|| ((SELECTED_SHOP_ITEM_ID > 11 && SELECTED_SHOP_ITEM_ID < 15) && Player.getSpellStatus(SELECTED_SHOP_ITEM_ID-12) == 0 ))
		{

		rowWidth = 0;
		if (ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID] != null){

			if (SELECTED_SHOP_ITEM_ID == 12)
				Common.drawSeparatedText(g, itemIconX + rowWidth, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6 - scrollY, Common.separateTextToLines(ShopItems.chrSpell1Desc, (Common.getTableW()/ 3 * 2) + 15,Resources.resGFonts[Resources.GFONT_SMALL]), Resources.resGFonts[Resources.GFONT_SMALL]);
			if (SELECTED_SHOP_ITEM_ID == 13)
				Common.drawSeparatedText(g, itemIconX + rowWidth, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6 - scrollY, Common.separateTextToLines(ShopItems.chrSpell2Desc, (Common.getTableW()/ 3 * 2) + 15,Resources.resGFonts[Resources.GFONT_SMALL]), Resources.resGFonts[Resources.GFONT_SMALL]);
			if (SELECTED_SHOP_ITEM_ID == 14)
				Common.drawSeparatedText(g, itemIconX + rowWidth, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6 - scrollY, Common.separateTextToLines(ShopItems.chrSpell3Desc, (Common.getTableW()/ 3 * 2) + 15,Resources.resGFonts[Resources.GFONT_SMALL]), Resources.resGFonts[Resources.GFONT_SMALL]);

			Common.drawSeparatedText(g, itemIconX + rowWidth, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6 - scrollY, ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID], Resources.resGFonts[Resources.GFONT_SMALL]);
		}
	}else{

	// Other items show DESCRIPTION on the left and, if present, DESCRIPTION2ROW indented by
	// rowWidth + 15.
	if (ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID] != null){
		textCheck = true;

	Common.drawSeparatedText(g, itemIconX, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6 - scrollY, ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID], Resources.resGFonts[Resources.GFONT_SMALL]);
	Common.drawSeparatedText(g, itemIconX2 + rowWidth + 15, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6 - scrollY, ShopItems.DESCRIPTION2ROW[SELECTED_SHOP_ITEM_ID], Resources.resGFonts[Resources.GFONT_SMALL]);
	}else{
		textCheck = false;
		Common.drawSeparatedText(g, itemIconX, (tableTopY + shopIconSmallWandH * 3) + (threePixels) * 6 - scrollY, ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID], Resources.resGFonts[Resources.GFONT_SMALL]);
	}
	}




	g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

	int detailDescH = ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID].size() * Resources.resGFonts[Resources.GFONT_SMALL].getHeight();
	// Scroll position as a percentage of the scroll range. scrollY 12 over a range of 24 gives
	// 12000 / 24 = 500, then 50000 / 1000 = 50.
	int moveYPercentage = scrollY * 1000 / (detailDescH - detailDescHSpace) * 100 / 1000;

	// separator
	g.drawImage(Resources.resImgs[Resources.IMG_MNU_SEPARATOR], MainCanvas.WIDTH >> 1, tableTopY + (shopIconSmallWandH * 5) + (fivePixels * 4), Graphics.TOP | Graphics.HCENTER);

	// buttons

	int firstButtonPositionX = 0;
	int thisItemCount = 0;

	// The item's level for its category, read through INCAT_INDEX.
	if (SELECTED_CATEGORY == 0)
		thisItemCount = Player.getStatValueExBonus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
	if (SELECTED_CATEGORY == 1)
		thisItemCount = Player.getInventoryItemStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
	if (SELECTED_CATEGORY == 2)
		thisItemCount = Player.getSpellStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
	if (SELECTED_CATEGORY == 3)
		thisItemCount = Player.getConsumableCount(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
	// nastavenie zobrazovanych buttons podla toho ci je item maxovany
	if (ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] <= thisItemCount && ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] != 0){
			if ( (SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID < 12) )
			{

				DETAIL_BUTTONS_CASE = BUTTONS_CASE_EQUIP;
				if (ShopItems.EQUIPABLE[SELECTED_SHOP_ITEM_ID] == 0 || thisItemCount == 0 || Player.getEquipedItemId(0) == SELECTED_SHOP_ITEM_ID || Player.getEquipedItemId(1) == SELECTED_SHOP_ITEM_ID || Player.getEquipedItemId(2) == SELECTED_SHOP_ITEM_ID
						|| Player.getEquipedStaff() == SELECTED_SHOP_ITEM_ID || Player.getEquipedRobe() == SELECTED_SHOP_ITEM_ID)
					DETAIL_BUTTONS_CASE = BUTTONS_CASE_NONE;
				}else{
					DETAIL_BUTTONS_CASE = BUTTONS_CASE_NONE;
		}

	}else
		if ( (((SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID < 12 ) || (SELECTED_SHOP_ITEM_ID > 14 && SELECTED_SHOP_ITEM_ID < 18 ))))
		{
			DETAIL_BUTTONS_CASE = BUTTONS_CASE_FULL_UPGRADE_EQUIP;

			if (ShopItems.EQUIPABLE[SELECTED_SHOP_ITEM_ID] == 0 || thisItemCount == 0 || Player.getEquipedItemId(0) == SELECTED_SHOP_ITEM_ID || Player.getEquipedItemId(1) == SELECTED_SHOP_ITEM_ID || Player.getEquipedItemId(2) == SELECTED_SHOP_ITEM_ID
					|| Player.getEquipedStaff() == SELECTED_SHOP_ITEM_ID || Player.getEquipedRobe() == SELECTED_SHOP_ITEM_ID)
					DETAIL_BUTTONS_CASE = BUTTONS_CASE_FULL_UPGRADE;
		}else
		{
		DETAIL_BUTTONS_CASE = BUTTONS_CASE_UPGRADE;
		}

	// Item 16 falls back to the Upgrade button alone once at least one level is owned.
	if (SELECTED_SHOP_ITEM_ID == 16 && thisItemCount > 0)
		DETAIL_BUTTONS_CASE = BUTTONS_CASE_UPGRADE;


	if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE){


		// A button is six SPR_SHOP_ACTION_BUTTON widths wide, centred in the table. With 200 and 10 px
		// that is 60 px starting at leftBorder + 70.
		firstButtonPositionX =  leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6)) >> 1);
	}
	// With Equip as the only button, the focus is forced onto it.
	if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP){
		firstButtonPositionX = leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6)) >> 1);
		SELECTED_SHOP_BUTTON_DETAIL = BUTTON_EQUIP;
	}
	// Starts the row so that two buttons and a half button width fit centred.
	if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP){
		firstButtonPositionX = leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6 * 2) - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 3)) >> 1);
	}

	int buttonsY = Common.animatedTableTopBorder(2) + (shopIconSmallWandH * 6) + (fivePixels - threePixels);
	// DETAIL BUTTONS PAINT +



	if (DETAIL_BUTTONS_CASE != BUTTONS_CASE_NONE){

		String text = "";


		// upgrade button

		firstButtonPositionX += Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 3;

		// Every case except Equip-only draws Upgrade, or Buy for consumables. The label ends in "
		// ^ x " and the price for coin items, or in " ^ " and REAL_PRICE for real-cash items; for
		// example "Upgrade ^ x 300". PRICE is stored in price either way.
		if ((DETAIL_BUTTONS_CASE != BUTTONS_CASE_EQUIP)){

			if (SELECTED_CATEGORY == 3)
				text = chrBuy; else
					if (SELECTED_CATEGORY != 3)
						text =  chrUpgrade;

				if (ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 0){
					text = (new StringBuffer().append(text).append(" ^ x ").append(ShopItems.PRICE[SELECTED_SHOP_ITEM_ID])).toString();
					price = ShopItems.PRICE[SELECTED_SHOP_ITEM_ID];
				}
				else{
					String realCashPrice = ShopItems.REAL_PRICE[SELECTED_SHOP_ITEM_ID];
					text = (new StringBuffer().append(text).append(" ^ ").append(realCashPrice)).toString();
					price = ShopItems.PRICE[SELECTED_SHOP_ITEM_ID];
				}



			// The Upgrade button is recentred on its own, and the Equip button is placed six
			// sprite widths to its right.
			firstButtonPositionX =  leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6)) >> 1);
			Common.paintShopButton(g, text, firstButtonPositionX, buttonsY, 4, buttonState[BUTTON_UPGRADE]);

			firstButtonPositionX += Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6;

		}

		// Equip gets a different style argument when it is the only button than when it sits
		// beside Upgrade.
		if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP || DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP){
			text = chrEquip;
			if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP)
				Common.paintShopButton(g, text, firstButtonPositionX , buttonsY, 4, buttonState[BUTTON_EQUIP]);
			else
				Common.paintShopButton(g, text, firstButtonPositionX, buttonsY, 1, buttonState[BUTTON_EQUIP]);
		}
	}

	// Focus pass: the focused button becomes 1 and the others 0, but any button at 2 keeps its
	// pressed state.
	for(int i = 0; i < 3; i++){
	if (SELECTED_SHOP_BUTTON_DETAIL == i){
		if (buttonState[i] != 2)
		buttonState[i] = 1;
	}else
		if (buttonState[i] != 2)
		buttonState[i] = 0;
	}

	// cash bar

	int tableEnding = MainCanvas.HEIGHT  - ((MainCanvas.HEIGHT - Common.getTableH(4)) >> 1) + threePixels;

	Resources.resGFonts[Resources.GFONT_MENU].drawString(g, chrCash, MainCanvas.WIDTH >> 1, tableEnding - Resources.resImgs[Resources.IMG_COINS].getHeight() - Resources.resImgs[Resources.IMG_COINS].getHeight() , Graphics.HCENTER | Graphics.VCENTER);
	int stringW = Resources.resGFonts[Resources.GFONT_MENU].stringWidth(chrCash);

	g.drawImage(Resources.resImgs[Resources.IMG_COINS], (MainCanvas.WIDTH >> 1) - (stringW >> 1) - (Resources.resImgs[Resources.IMG_COINS].getWidth() << 1), tableEnding - Resources.resImgs[Resources.IMG_COINS].getHeight() - Resources.resImgs[Resources.IMG_COINS].getHeight(), Graphics.VCENTER | Graphics.LEFT);

	// scroll bar

	if (detailDescH > detailDescHSpace)
	Common.paintScrollbar(g, 4, moveYPercentage);

	Common.paintFNLeft(0, g);
	Common.paintFNRight(2, g);

}

/**
 * A tap in the list selects a category or opens an item's detail view. In the detail view it
 * hit-tests the buttons laid out from the last painted DETAIL_BUTTONS_CASE. A tap in the bottom
 * strip then acts as a soft key, and every tap is passed on to Common.fnTouch.
 */
public void pointerPressed(int x, int y) {

	switch (mode){
	case MODE_SHOP:
		Sprite catIcons = Resources.resSprs[Resources.SPR_SHOP_CAT_ICNS];
		int firstCatIconStart = (MainCanvas.WIDTH - catIcons.getWidth() * 4) >> 1;
		int catIconsY = Common.animatedTableTopBorder(2) + catIcons.getHeight() / 4 * 3;
		int catSelectorOffset = (Resources.resSprs[Resources.SPR_SELECTOR_ANIMATED_BIG].getWidth() - catIcons.getWidth()) >> 1;

		// prave sme klikli do icon category
		if (y >= catIconsY && y <= catIconsY + catIcons.getHeight()){

		 for(int i=0; i < 4; i++){
			int catIconX = firstCatIconStart + i * catIcons.getWidth();

			if (i < SELECTED_CATEGORY)
				catIconX-=catSelectorOffset;
			if (i > SELECTED_CATEGORY)
				catIconX+=catSelectorOffset;

				if (x >= catIconX && x <= catIconX + catIcons.getWidth() ){
				SELECTED_CATEGORY = i;
				}
		 }
		}



		// Every slot of the category is tested, so the last matching one wins. Locked slots and category 3 slots
		// above 3 stay in the shop.
		for(int a = 0; a < ShopItems.CAT_ITEMS_COUNT[SELECTED_CATEGORY]; a++){
			if (menuItems[a] != null && menuItems[a].contains(x, y)){

				final int itemIndex = ShopItems.SHOP_ITEMS_ORDER[SELECTED_CATEGORY * 6 + a];
				SELECTED_SHOP_ITEM_ID = itemIndex;
				SELECTED_SHOP_ITEM = a;

				// A locked item keeps its id and slot as the selection, but the detail view is not
				// opened.
				if (ShopItems.LOCKED[SELECTED_SHOP_ITEM_ID] > Player.getStage()){
					iHide = 0;
					hideScreen = false;

					for (int f = 0; f < menuItems.length; f++){
					}

					continue;
				}


				if ((SELECTED_CATEGORY == 3 && a > 3)) continue;

				SELECTED_SHOP_ITEM_ID = itemIndex;
				SELECTED_SHOP_ITEM = a;
				mode = MODE_SHOP_DETAIL;
			}
		}

		break;
		// detail
	case MODE_SHOP_DETAIL:
		// Stores the touch y so a following drag scrolls relative to it.
		instOldY = y;
		{
			int leftBorder = Common.animatedTableLeftBorder();
			int firstButtonPositionX = 0;
			int threePixels = (shopIconSmallWandH / 10);
			int fivePixels = (shopIconSmallWandH / 6);

			int buttonsY = Common.animatedTableTopBorder(2) + (shopIconSmallWandH * 6) + (fivePixels - threePixels);

			// zisti ci klikol na velkost buttonov
			if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE){
				firstButtonPositionX =  leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6)) >> 1);
			}
			if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP){
				firstButtonPositionX = leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6)) >> 1);
				SELECTED_SHOP_BUTTON_DETAIL = BUTTON_EQUIP;
			}
			if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE){
				firstButtonPositionX = leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6 * 2)) >> 1);
			}
			if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP){
				firstButtonPositionX = leftBorder + ((Resources.resSprs[Resources.SPR_MENU_TABLE].getWidth() - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6 * 2) - (Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 3)) >> 1);
			}

			// ak je y medzi buttons ridkym ako button tak sme klikli priamo na button
			if (y > buttonsY && y < buttonsY + Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getHeight()){
				if (DETAIL_BUTTONS_CASE != BUTTONS_CASE_NONE){

					int butW = Resources.resSprs[Resources.SPR_SHOP_ACTION_BUTTON].getWidth() * 6;

					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE){
						if (x > firstButtonPositionX && x < firstButtonPositionX + butW){
							trace("klikol na full upgrade");
							userClickedFullUpgradeButton();
						}

						if (x > firstButtonPositionX + butW && x < firstButtonPositionX + butW + butW){
							trace("klikol na buy/upgrade");

							userClickedBuyOrUpgradeButton();
						}
					}
					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_UPGRADE){
						if (x > firstButtonPositionX && x < firstButtonPositionX + butW){
							trace("klikol na buy/upgrade");

							userClickedBuyOrUpgradeButton();
						}
					}

					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_FULL_UPGRADE_EQUIP){
						if (x > firstButtonPositionX && x < firstButtonPositionX + butW){
							trace("klikol na full upgrade");
							userClickedFullUpgradeButton();
						}

						if (x > firstButtonPositionX + butW && x < firstButtonPositionX + butW + butW){
							trace("klikol na buy/upgrade");

							userClickedBuyOrUpgradeButton();
						}
						if (x > firstButtonPositionX + butW + butW && x < firstButtonPositionX + butW + butW + butW){
							trace("klikol na equip");
							userClickedEquipButton();
						}
					}
					if (DETAIL_BUTTONS_CASE == BUTTONS_CASE_EQUIP){
						if (x > firstButtonPositionX && x < firstButtonPositionX + butW){
							trace("klikol na equip");
							userClickedEquipButton();
						}
					}
				}
			}
		}
		break;
	}

	// The bottom strip is twice SPR_FN_ICONS's height. Its right corner acts as the right soft key and
	// its left corner as the left soft key.
	if (y > MainCanvas.HEIGHT - (Resources.resSprs[Resources.SPR_FN_ICONS].getHeight() << 1)){
		if (x > MainCanvas.WIDTH - (Resources.resSprs[Resources.SPR_FN_ICONS].getWidth() << 1) ){
			switch(mode){
			case MODE_SHOP:
				X.mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
				MainCanvas.saveGame();
				break;
			case MODE_SHOP_DETAIL:
				mode = MODE_SHOP;
				break;
			}
		}else
			if (x < Resources.resSprs[Resources.SPR_FN_ICONS].getWidth() << 1){
				switch (mode){
				case MODE_SHOP:
					mode = MODE_SHOP_LOADING;
					break;
				case MODE_SHOP_DETAIL:
					if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_FULL_UPGRADE){
						userClickedFullUpgradeButton();
					}else
						if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_UPGRADE){
							userClickedBuyOrUpgradeButton();
						}else
							if (SELECTED_SHOP_BUTTON_DETAIL == BUTTON_EQUIP){
								userClickedEquipButton();
							}
					break;
				}
			}
	}

	Common.fnTouch(x, y);
}

/**
 * Countdown for the loading pass in update. It starts at 10 and drops by 10.
 */
long modeDelay = 10;

/**
 * Acts only if the player can afford the item or it is a real-cash item, and the item is below its
 * cap or uncapped. Stats and inventory are upgraded at the static price. Spells and consumables
 * either set itemBuying on X.mainCanvas for real-cash items or are bought with price. Category 4
 * flags a coin purchase. reloadShopItemsData runs even when nothing was bought.
 */
private void userClickedBuyOrUpgradeButton(){

											if (Player.hasEnoughtGoldToBuyItem(SELECTED_SHOP_ITEM_ID) || ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 1){


												int thisItemCount = 0;

												if (SELECTED_CATEGORY == 0)
													thisItemCount = Player.getStatValueExBonus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
												if (SELECTED_CATEGORY == 1)
													thisItemCount = Player.getInventoryItemStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
												if (SELECTED_CATEGORY == 2)
													thisItemCount = Player.getSpellStatus(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);
												if (SELECTED_CATEGORY == 3)
													thisItemCount = Player.getConsumableCount(ShopItems.INCAT_INDEX[SELECTED_SHOP_ITEM_ID]);


												if (ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] > thisItemCount || ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] == 0){

													if (SELECTED_CATEGORY == 0){
														// The Player index is the id minus the category
														// base. Stat id 3 in category 0 gives 3, and spell
														// id 13 in category 2 gives 1.
														Player.upgradeStat(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY * 6), price);
													}

													if (SELECTED_CATEGORY == 1){
														Player.upgradeInventoryItem(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY*6), price);
													}
													if (SELECTED_CATEGORY == 2){
														// A spell level is bought only if one more level
														// still fits under MAX_VALUE.
														if (ShopItems.MAX_VALUE[SELECTED_SHOP_ITEM_ID] >= Player.getSpellStatus(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY * 6)) + 1 ){

															if (ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 1){
																X.mainCanvas.buyingCoins = false;
																X.mainCanvas.fullUpgrade = false;
																X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
															}else{
														Player.upgradeSpell(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY * 6), price);
															}

														}
													}
													if (SELECTED_CATEGORY == 3){
														int priceLevel = 0;

														if (ShopItems.REALCASH[SELECTED_SHOP_ITEM_ID] == 1){
															X.mainCanvas.buyingCoins = false;
															X.mainCanvas.fullUpgrade = false;
															X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
														}else{
															Player.buyConsumable(SELECTED_SHOP_ITEM_ID - (SELECTED_CATEGORY * 6), price);
														}
													}

													if (SELECTED_CATEGORY == 4){
														X.mainCanvas.buyingCoins = true;
														X.mainCanvas.fullUpgrade = false;
														X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
													}

												}
											}
	reloadShopItemsData();
}

/**
 * Equips only items marked 1 in EQUIPABLE, then moves the focus back to Upgrade. Prices and cash
 * are refreshed either way.
 */
private void userClickedEquipButton(){

	if (ShopItems.EQUIPABLE[SELECTED_SHOP_ITEM_ID] == 1){
		Player.equipItem(SELECTED_SHOP_ITEM_ID);
		SELECTED_SHOP_BUTTON_DETAIL = BUTTON_UPGRADE;
	}
	reloadShopItemsData();
}


/**
 * Only items 6 to 11 and 15 to 17 start a full upgrade, by setting itemBuying and fullUpgrade on
 * X.mainCanvas. Nothing is reloaded here.
 */
private void userClickedFullUpgradeButton(){
	if ( (SELECTED_SHOP_ITEM_ID > 5 && SELECTED_SHOP_ITEM_ID < 12) || SELECTED_SHOP_ITEM_ID > 14 && SELECTED_SHOP_ITEM_ID < 18){
		X.mainCanvas.buyingCoins = false;
		X.mainCanvas.itemBuying = SELECTED_SHOP_ITEM_ID;
		X.mainCanvas.fullUpgrade = true;
	}
}

/**
 * Dragging up scrolls the description down by the distance moved. Going from y 200 to 190 adds 10.
 * The upper clamp runs before the lower one, so when the text is shorter than the box scrollY ends
 * at 0.
 */
public void pointerDragged(int x, int y) {

	switch(mode){
	case MODE_SHOP_DETAIL:

		int detailDescH = ShopItems.DESCRIPTION[SELECTED_SHOP_ITEM_ID].size() * Resources.resGFonts[Resources.GFONT_SMALL].getHeight();
		scrollY+= instOldY - y;
		instOldY = y;
		if (scrollY > detailDescH - detailDescHSpace) scrollY = detailDescH - detailDescHSpace;
		if (scrollY < 0) scrollY = 0;

		break;
	}

}

/**
 * Releasing the pointer does nothing on this screen.
 */
public void pointerReleased(int x, int y) {


}

}
