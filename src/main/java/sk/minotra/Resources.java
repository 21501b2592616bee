/*
 * Loads images, sliced sprites, bitmap fonts and text bundles on demand into static slot arrays
 * and drops them again, so callers decide what stays in memory at each point. Each resource kind
 * pairs a table of int constants with an array; a constant is both the switch key that picks a
 * file name and the index of the slot that holds the result. The load methods are idempotent for
 * images, sprites and fonts: a filled slot is left as it is, and the free methods only null the
 * slot so a later load reads the file again. Load failures are printed and leave a null in the
 * slot, so callers must expect null entries.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources {

	/**
	 * Prefix for sprite and font files. As initialised it is the root, so names resolve to
	 * top-level resources such as "/bat_walk.png".
	 */
	private static String graphicsBaseDir = "/";
	/**
	 * Prefix for the single images built by loadImage. It is separate from graphicsBaseDir, but
	 * both start as "/".
	 */
	private static String graphicsDisplayDir = "/";

	/**
	 * Image constants are indices into resImgs. The set has gaps: no constant names 23, 26 or 33,
	 * so those slots always stay null.
	 */
	public static final int IMG_RES_ROTATION = 0;
	public static final int IMG_BG = 1;
	public static final int IMG_GAME_BG = 2;
	public static final int IMG_COINS = 3;
	public static final int IMG_LOGO = 4;
	public static final int IMG_TABLE_CHAIN = 5;
	public static final int IMG_TRANSP_TILE = 6;
	public static final int IMG_LOCK = 7;
	public static final int IMG_POISON = 8;
	public static final int IMG_FROZEN_1 = 9;
	public static final int IMG_FROZEN_2 = 10;
	public static final int IMG_FROZEN_3 = 11;
	public static final int IMG_FROZEN_4 = 12;
	public static final int IMG_CRIT = 13;
	public static final int IMG_ENEMY_SHOT = 14;
	public static final int IMG_ABOUT_LOGO = 15;
	public static final int IMG_BOSS_ATTACK = 16;
	public static final int IMG_PRGS_UP = 17;
	public static final int IMG_PRGS_MID = 18;
	public static final int IMG_PRGS_DOWN = 19;
	public static final int IMG_PRGS_BAR_BG = 20;
	public static final int IMG_PRGS_COINS = 21;
	public static final int IMG_LANG_SELECT = 22;
	public static final int IMG_MNU_SEPARATOR = 24;
	public static final int IMG_SHOP_ICON_OVERLAY = 25;
	public static final int IMG_EQUIPED_CHECK = 27;
	public static final int IMG_HEADING = 28;
	public static final int IMG_ADDITIONAL_TOWER = 29;
	public static final int IMG_SCROLLBAR_POINTER = 30;
	public static final int IMG_OFFER_STAR = 31;
	public static final int IMG_FROST = 32;
	public static final int IMG_ADD_COINS = 34;
	public static final int IMG_BOSS_DEATH_1 = 35;
	public static final int IMG_BOSS_DEATH_2 = 36;
	public static final int IMG_BOSS_DEATH_3 = 37;
	public static final int IMG_BOSS_DEATH_4 = 38;
	public static final int IMG_BOSS_DEATH_5 = 39;
	public static final int IMG_OFFER = 40;
	public static final int IMG_HEADING2 = 41;

	/**
	 * Must stay larger than the biggest IMG_ constant (41). Otherwise loadImage or freeImage on
	 * that index throws ArrayIndexOutOfBoundsException.
	 */
	public static final int TOTAL_IMGS = 42;
	/**
	 * Holds the shared Image for each IMG_ index. A slot is null until loadImage succeeds, and
	 * again after freeImage or freeImages.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	/**
	 * Sprite constants index resSprs. Only those that have a case in loadSprite can be loaded.
	 * Java rejects duplicate case labels, so the constants used there must stay distinct from one
	 * another.
	 */
	public static final int SPR_MENU_TABLE = 0;
	public static final int SPR_LANGUAGES = 1;
	public static final int SPR_MENU_ICON = 2;
	public static final int SPR_FN_ICONS = 4;
	public static final int SPR_ENEMY_GHOST = 7;
	public static final int SPR_SHOT_S = 8;
	public static final int SPR_SHOT_M = 9;
	public static final int SPR_ENEMY_GHOST_DEATH = 11;
	public static final int SPR_HEALTH_BAR = 12;
	public static final int SPR_PAUSE = 14;
	public static final int SPR_ENEMY_ORC = 15;
	public static final int SPR_ENEMY_ORC_DEATH = 22;
	public static final int SPR_ENEMY_BAT = 23;
	public static final int SPR_ENEMY_BAT_DEATH = 24;
	public static final int SPR_ENEMY_GOLEM = 27;
	public static final int SPR_ENEMY_GOLEM_DEATH = 28;

	public static final int SPR_ENEMY_GHOST_ATTACK = 29;
	public static final int SPR_ENEMY_ORC_ATTACK = 30;
	public static final int SPR_ENEMY_BAT_ATTACK = 31;
	public static final int SPR_ENEMY_GOLEM_ATTACK = 32;

	public static final int SPR_METEOR = 33;
	public static final int SPR_EXPLOSION = 34;
	public static final int SPR_FROST = 35;
	public static final int SPR_POISON = 36;
	public static final int SPR_HEALTH_BAR_PSN = 37;

	public static final int SPR_GAME_MENU_ICON = 42;

	public static final int SPR_ENEMY_BOSS = 43;
	public static final int SPR_ENEMY_BOSS_ATTACK = 44;
	public static final int SPR_ENEMY_BOSS_TELEPORT = 45;

	public static final int SPR_ENEMY_CANNON = 46;
	public static final int SPR_ENEMY_CANNON_WHEEL_L = 47;
	public static final int SPR_ENEMY_CANNON_WHEEL_R = 48;
	public static final int SPR_ENEMY_CANNON_SHOT = 49;
	public static final int SPR_EXPLOSION_PARTICLES = 50;

	public static final int SPR_TOWER_1 = 51;
	public static final int SPR_TOWER_2 = 52;
	public static final int SPR_TOWER_3 = 53;
	public static final int SPR_TOWER_4 = 54;
	public static final int SPR_TOWER_5 = 55;
	public static final int SPR_TOWER_6 = 56;
	public static final int SPR_TOWER_7 = 57;
	public static final int SPR_TOWER_8 = 58;
	public static final int SPR_TOWER_9 = 59;
	public static final int SPR_TOWER_10 = 60;
	public static final int SPR_TOWER_FENCE_1 = 61;
	public static final int SPR_TOWER_FENCE_2 = 62;
	public static final int SPR_TOWER_FENCE_3 = 63;
	public static final int SPR_TOWER_FENCE_4 = 64;
	public static final int SPR_TOWER_FENCE_5 = 65;
	public static final int SPR_TOWER_FENCE_6 = 66;
	public static final int SPR_TOWER_FENCE_7 = 67;
	public static final int SPR_TOWER_FENCE_8 = 68;
	public static final int SPR_TOWER_FENCE_9 = 69;
	public static final int SPR_TOWER_FENCE_10 = 70;

	/**
	 * This value is out of textual order: 96 falls between SPR_ENEMY_BOSS_DEATH (95) and
	 * SPR_SELECTOR_ANIMATED_BIG_MENU (97). It still has to stay unique and below TOTAL_SPRS.
	 */
	public static final int SPR_PRGS_BAR_ICS = 96;
	public static final int SPR_PRGS_BARS = 71;
	public static final int SPR_LAVA_BUBBLE = 72;
	public static final int SPR_SHOP_CAT_ICNS = 73;
	public static final int SPR_SHOP_ICNS = 74;
	public static final int SPR_SHOP_ICNS_STATS = 76;
	public static final int SPR_SHOP_ICNS_INV = 77;
	public static final int SPR_SHOP_ICNS_MT = 78;
	public static final int SPR_SHOP_ICNS_CONS = 79;
	public static final int SPR_SHOP_ICNS_COINS = 80;
	public static final int SPR_EQUIP_SLOT_NUMS = 81;
	public static final int SPR_CHECK = 82;
	public static final int SPR_SPELLS_DARK = 83;
	public static final int SPR_SCROLLBAR = 85;
	public static final int SPR_PROGRESS_PLUS = 87;
	public static final int SPR_PROGRESS_PLUS_EFFECT = 88;
	public static final int SPR_SHOP_ACTION_BUTTON = 89;
	public static final int SPR_ARROW_TUTORIAL = 90;
	public static final int SPR_SELECTOR_ANIMATED_BIG = 91;
	public static final int SPR_SELECTOR_ANIMATED_SMALL = 92;
	public static final int SPR_CONTEXT_PLAY = 93;
	public static final int SPR_FROST_PARTICLES = 94;
	public static final int SPR_ENEMY_BOSS_DEATH = 95;
	public static final int SPR_SELECTOR_ANIMATED_BIG_MENU = 97;
	public static final int SPR_POTIONS_ICONS = 98;
	public static final int SPR_PLUS_CONTEXT = 99;
	public static final int SPR_BOSS_SHOT = 100;
	public static final int SPR_MENTOR = 101;

	public static final int SPR_TOWER_ADD_1 = 102;
	public static final int SPR_TOWER_ADD_2 = 103;
	public static final int SPR_TOWER_ADD_3 = 104;
	public static final int SPR_TOWER_ADD_4 = 105;
	public static final int SPR_TOWER_ADD_5 = 106;
	public static final int SPR_TOWER_ADD_6 = 107;
	public static final int SPR_TOWER_ADD_7 = 108;
	public static final int SPR_TOWER_ADD_8 = 109;
	public static final int SPR_TOWER_ADD_9 = 110;
	public static final int SPR_TOWER_ADD_10 = 111;
	public static final int SPR_OK_NO_ANIM = 112;

	/**
	 * Must exceed the highest SPR_ constant (112, SPR_OK_NO_ANIM), or that index falls outside
	 * resSprs.
	 */
	public static final int TOTAL_SPRS = 113;
	/**
	 * Holds one Sprite per SPR_ index, null until loaded or after being freed. Callers share the
	 * single instance, so frame or position changes made by one user are seen by the others.
	 */
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	/**
	 * Loads an image resource by its absolute resource name and returns null instead of throwing
	 * when the load fails. Every loader in this class goes through here, so a missing file shows
	 * up as a console line plus a null slot.
	 */
	public static Image createImage(String imgName) {
		Image image = null;

		try {
			// Image.createImage(String) reads the named resource from the application's own
			// resources; the name includes the leading "/" taken from the directory prefix.
			image = Image.createImage(imgName);
		} catch (Throwable t) {
			// Catching Throwable rather than Exception also covers errors such as OutOfMemoryError
			// during decoding. The caller then simply gets null.
			System.out.println("Error loading img : " + imgName);
		}

		// Null here means the load failed. createSprite and loadGFont each handle that in their
		// own way.
		return image;
	}

	/**
	 * Cuts an image into a grid of equal frames. The frame size is the image size divided by the
	 * number of columns and rows.
	 */
	public static Sprite createSprite(Image image, int slicesX, int slicesY) {
		Sprite sprite = null;

		// Worked example: a 128×32 strip with slicesX 4 and slicesY 1 gives 32×32 frames. A null
		// image (NullPointerException), a zero slice count (ArithmeticException) or a frame size
		// that Sprite rejects all land in the catch and return null.
		try
		{
			// slices
			int sprWidth = image.getWidth() / slicesX;
			int sprHeight = image.getHeight() / slicesY;
			// Sprite requires the frame width and height to divide the image size exactly. If
			// integer division truncated, for example a 130-pixel width cut into 4 columns, the
			// constructor throws and the catch turns that into null.
			sprite = new Sprite(image, sprWidth, sprHeight);
		}
		catch (Exception e) {
			// The message prints the Image object, which is null when createImage failed. That
			// tells a missing file apart from a bad slice count.
			System.out.println("ZLE SOM NAHRAL !!! :" + image);
			sprite = null;
		}
		return sprite;
	}

	/**
	 * Maps an IMG_ index to a file under graphicsDisplayDir and fills resImgs[imgIdx] once. An
	 * index with no case leaves imgPath null and does nothing, even if the index is within bounds.
	 */
	public static void loadImage(int imgIdx) {
		String imgPath = null;

		// The case order does not matter. Each constant only chooses a file name, and the index
		// itself selects the slot.
		switch (imgIdx) {
		case IMG_ADDITIONAL_TOWER:
			imgPath = graphicsDisplayDir + "tower_additional.png";
			break;
		case IMG_ABOUT_LOGO:
			imgPath = graphicsDisplayDir + "inlogic_logo.png";
			break;
		case IMG_BG:
			imgPath = graphicsDisplayDir + "game_bricks_tiles.png";
			break;
		case IMG_ADD_COINS:
			imgPath = graphicsDisplayDir + "context_buy_coins.png";
			break;
		case IMG_BOSS_ATTACK:
			imgPath = graphicsDisplayDir + "boss_attack.png";
			break;
		case IMG_BOSS_DEATH_1:
			imgPath = graphicsDisplayDir + "boss_death_1.png";
			break;
		case IMG_BOSS_DEATH_2:
			imgPath = graphicsDisplayDir + "boss_death_2.png";
			break;
		case IMG_BOSS_DEATH_3:
			imgPath = graphicsDisplayDir + "boss_death_3.png";
			break;
		case IMG_BOSS_DEATH_4:
			imgPath = graphicsDisplayDir + "boss_death_4.png";
			break;
		case IMG_BOSS_DEATH_5:
			imgPath = graphicsDisplayDir + "boss_death_5.png";
			break;
		case IMG_COINS:
			imgPath = graphicsDisplayDir + "shop_icon_coins.png";
			break;
		case IMG_CRIT:
			imgPath = graphicsDisplayDir + "critical_text.png";
			break;
		case IMG_EQUIPED_CHECK:
			imgPath = graphicsDisplayDir + "shop_icon_equiped.png";
			break;
		case IMG_ENEMY_SHOT:
			imgPath = graphicsDisplayDir + "ghost_attack_shot.png";
			break;
		case IMG_FROST:
			imgPath = graphicsDisplayDir + "blizzard_rock.png";
			break;
		case IMG_FROZEN_1:
			imgPath = graphicsDisplayDir + "orc_frozen.png";
			break;
		case IMG_FROZEN_2:
			imgPath = graphicsDisplayDir + "ghost_frozen.png";
			break;
		case IMG_FROZEN_3:
			imgPath = graphicsDisplayDir + "bat_frozen.png";
			break;
		case IMG_FROZEN_4:
			imgPath = graphicsDisplayDir + "golem_frozen.png";
			break;
		case IMG_GAME_BG:
			imgPath = graphicsDisplayDir + "game_background.png";
			break;
		case IMG_HEADING:
			imgPath = graphicsDisplayDir + "menu_table_heading.png";
			break;
		case IMG_HEADING2:
			imgPath = graphicsDisplayDir + "menu_table_heading2.png";
			break;
		case IMG_OFFER:
			imgPath = graphicsDisplayDir + "offer.png";
			break;
		case IMG_LANG_SELECT:
			imgPath = graphicsDisplayDir + "languages_selector.png";
			break;
		case IMG_LOCK:
			imgPath = graphicsDisplayDir + "shop_icon_locker.png";
			break;
		case IMG_LOGO:
			imgPath = graphicsDisplayDir + "inlogic_logo_branded.png";
			break;
		case IMG_MNU_SEPARATOR:
			imgPath = graphicsDisplayDir + "menu_table_separator.png";
			break;
		case IMG_OFFER_STAR:
			imgPath = graphicsDisplayDir + "shop_best_offer.png";
			break;
		case IMG_PRGS_BAR_BG:
			imgPath = graphicsDisplayDir + "progress_bar_item_bg.png";
			break;
		case IMG_PRGS_DOWN:
			imgPath = graphicsDisplayDir + "progress_bar_bottom.png";
			break;
		case IMG_PRGS_MID:
			imgPath = graphicsDisplayDir + "progress_bar_middle_bar.png";
			break;
		case IMG_PRGS_UP:
			imgPath = graphicsDisplayDir + "progress_bar_top.png";
			break;
		case IMG_POISON:
			imgPath = graphicsDisplayDir + "spell_poison_flask.png";
			break;
		case IMG_RES_ROTATION:
			imgPath = graphicsDisplayDir + "rot.png";
			break;
		case IMG_SCROLLBAR_POINTER:
			imgPath = graphicsDisplayDir + "menu_scrollbar_pointer.png";
			break;
		case IMG_SHOP_ICON_OVERLAY:
			imgPath = graphicsDisplayDir + "shop_items_overlay.png";
			break;
		case IMG_TRANSP_TILE:
			imgPath = graphicsDisplayDir + "paused_game_overlay.png";
			break;
		}

		// An already filled slot is kept, so repeated calls do not reload the file. To force a
		// reload, call freeImage first. A failed load stores null, so the next call tries again.
		if ((imgPath != null) && (resImgs[imgIdx] == null)) {
			resImgs[imgIdx] = createImage(imgPath);
		}
	}

	/**
	 * Drops the array's reference and asks for a collection. Memory is only reclaimed if no caller
	 * still holds the Image.
	 */
	public static void freeImage(int imgIdx) {
		resImgs[imgIdx] = null;
		System.gc();
	}

	/**
	 * Loads each listed index in order, with no garbage collection pass; compare loadSprites.
	 * Duplicate indices are harmless because loadImage skips filled slots.
	 */
	public static void loadImages(int[] imgsIdx) {
		for (int i = 0; i < imgsIdx.length; i++)
			loadImage(imgsIdx[i]);
	}

	/**
	 * Clears every listed slot first and then asks for a collection once. This costs less than
	 * calling freeImage in a loop, which would collect after each slot.
	 */
	public static void freeImages(int[] imgsIdx) {
		for (int i = 0; i < imgsIdx.length; i++)
			resImgs[imgsIdx[i]] = null;

		System.gc();
	}

	/**
	 * Maps an SPR_ index to a sheet under graphicsBaseDir together with its grid, and builds the
	 * Sprite once. The grid has slicesX columns and slicesY rows, so the frame count is their
	 * product. For example, 4×1 gives four frames laid out side by side.
	 */
	public static void loadSprite(int sprIdx) {
		String imgPath = null;
		// The defaults of 1×1 treat the whole image as one frame. Cases that set 1 and 1
		// explicitly are equivalent.
		int slicesX = 1;
		int slicesY = 1;

		// Indices without a case, including the tower, fence and add constants numbered 9 and 10,
		// leave imgPath null, so their slots stay null.
		switch (sprIdx) {
		case SPR_ENEMY_BAT:
			imgPath = graphicsBaseDir + "bat_walk.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_BAT_ATTACK:
			imgPath = graphicsBaseDir + "bat_attack.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_BAT_DEATH:
			imgPath = graphicsBaseDir + "bat_death.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_GHOST:
			imgPath = graphicsBaseDir + "ghost_walk.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_GHOST_ATTACK:
			imgPath = graphicsBaseDir + "ghost_attack.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_GHOST_DEATH:
			imgPath = graphicsBaseDir + "ghost_death.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_GOLEM:
			imgPath = graphicsBaseDir + "golem_walk.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_GOLEM_ATTACK:
			imgPath = graphicsBaseDir + "golem_attack.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_GOLEM_DEATH:
			imgPath = graphicsBaseDir + "golem_death.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_ORC:
			imgPath = graphicsBaseDir + "orc_walk.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_ORC_ATTACK:
			imgPath = graphicsBaseDir + "orc_attack.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_ORC_DEATH:
			imgPath = graphicsBaseDir + "orc_death.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_EXPLOSION:
			imgPath = graphicsBaseDir + "spell_fire_explosion.png";
			slicesX = 7;
			slicesY = 1;
			break;
		case SPR_FN_ICONS:
			imgPath = graphicsBaseDir + "context_icons.png";
			slicesX = 7;
			slicesY = 1;
			break;
		case SPR_FROST:
			imgPath = graphicsBaseDir + "blizzard_explosion.png";
			slicesX = 3;
			slicesY = 1;
			break;
		// A 1×2 grid stacks the frames vertically. Each frame is half the image height and the
		// full width.
		case SPR_HEALTH_BAR:
			imgPath = graphicsBaseDir + "enemy_health_bar.png";
			slicesX = 1;
			slicesY = 2;
			break;
		case SPR_METEOR:
			imgPath = graphicsBaseDir + "spell_fire_meteor.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_PAUSE:
			imgPath = graphicsBaseDir + "pause_icon.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_POISON:
			imgPath = graphicsBaseDir + "spell_poison_cloud.png";
			slicesX = 5;
			slicesY = 1;
			break;
		case SPR_SHOT_M:
			imgPath = graphicsBaseDir + "staff_shots_medium.png";
			slicesX = 6;
			slicesY = 1;
			break;
		case SPR_FROST_PARTICLES:
			imgPath = graphicsBaseDir + "blizzard_rock_particles.png";
			slicesX = 4;
			slicesY = 1;
			break;
		// A 3×2 grid gives six frames. Sprite numbers frames row by row, so frame 3 is the first
		// frame of the second row.
		case SPR_PRGS_BARS:
			imgPath = graphicsBaseDir + "progress_bar_bars.png";
			slicesX = 3;
			slicesY = 2;
			break;
		case SPR_LAVA_BUBBLE:
			imgPath = graphicsBaseDir + "lava_bubble.png";
			slicesX = 4;
			slicesY = 1;
			break;
		// Three frames stacked vertically, each one third of the image height. The image height
		// must be divisible by 3 or createSprite returns null.
		case SPR_MENU_TABLE:
			imgPath = graphicsBaseDir + "menu_main_table.png";
			slicesX = 1;
			slicesY = 3;
			break;
		case SPR_SHOP_CAT_ICNS:
			imgPath = graphicsBaseDir + "shop_icons_categories.png";
			slicesX = 5;
			slicesY = 1;
			break;
		case SPR_SHOP_ICNS_STATS:
			imgPath = graphicsBaseDir + "shop_icons_stats.png";
			slicesX = 6;
			slicesY = 1;
			break;
		case SPR_SHOP_ICNS_INV:
			imgPath = graphicsBaseDir + "shop_icons_inventory.png";
			slicesX = 6;
			slicesY = 1;
			break;
		case SPR_SHOP_ICNS_MT:
			imgPath = graphicsBaseDir + "shop_icons_spells.png";
			slicesX = 6;
			slicesY = 1;
			break;
		case SPR_SHOP_ICNS_CONS:
			imgPath = graphicsBaseDir + "shop_icons_consumables.png";
			slicesX = 6;
			slicesY = 1;
			break;
		case SPR_SHOP_ICNS_COINS:
			imgPath = graphicsBaseDir + "shop_icons_coinpacks.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_PRGS_BAR_ICS:
			imgPath = graphicsBaseDir + "progress_bar_item_ico.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_MENU_ICON:
			imgPath = graphicsBaseDir + "menu_icons.png";
			slicesX = 5;
			slicesY = 1;
			break;
		case SPR_GAME_MENU_ICON:
			imgPath = graphicsBaseDir + "ingame_menu_icons.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_EQUIP_SLOT_NUMS:
			imgPath = graphicsBaseDir + "shop_icons_numbers.png";
			slicesX = 6;
			slicesY = 1;
			break;
		case SPR_HEALTH_BAR_PSN:
			imgPath = graphicsBaseDir + "enemy_health_bar_posion.png";
			slicesX = 1;
			slicesY = 2;
			break;
		case SPR_LANGUAGES:
			imgPath = graphicsBaseDir + "languages_icons.png";
			slicesX = 6;
			slicesY = 1;
			break;
		case SPR_CHECK:
			imgPath = graphicsBaseDir + "icons_yes_no_empty.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_SPELLS_DARK:
			imgPath = graphicsBaseDir + "icons_game_spells.png";
			slicesX = 3;
			slicesY = 1;
			break;

		case SPR_ENEMY_BOSS:
			imgPath = graphicsBaseDir + "boss_walk.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_BOSS_ATTACK:
			imgPath = graphicsBaseDir + "boss_attack.png";
			slicesX = 1;
			slicesY = 1;
			break;

		case SPR_BOSS_SHOT:
			imgPath = graphicsBaseDir + "boss_attack_shot.png";
			slicesX = 1;
			slicesY = 1;
			break;

		case SPR_ENEMY_BOSS_TELEPORT:
			imgPath = graphicsBaseDir + "boss_teleport.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_ENEMY_BOSS_DEATH:
			imgPath = graphicsBaseDir + "boss_death.png";
			slicesX = 4;
			slicesY = 1;
			break;

		case SPR_ENEMY_CANNON_SHOT:
			imgPath = graphicsBaseDir + "cannon_ball.png";
			slicesX = 1;
			slicesY = 1;
			break;

		case SPR_ENEMY_CANNON:
			imgPath = graphicsBaseDir + "cannon_body.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_ENEMY_CANNON_WHEEL_L:
			imgPath = graphicsBaseDir + "cannon_w_left.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_ENEMY_CANNON_WHEEL_R:
			imgPath = graphicsBaseDir + "cannon_w_right.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_EXPLOSION_PARTICLES:
			imgPath = graphicsBaseDir + "cannon_shot.png";
			slicesX = 2;
			slicesY = 1;
			break;

		case SPR_TOWER_1:
			imgPath = graphicsBaseDir + "tower_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_2:
			imgPath = graphicsBaseDir + "tower_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_3:
			imgPath = graphicsBaseDir + "tower_03.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_4:
			imgPath = graphicsBaseDir + "tower_04.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_5:
			imgPath = graphicsBaseDir + "tower_05.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_6:
			imgPath = graphicsBaseDir + "tower_06.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_7:
			imgPath = graphicsBaseDir + "tower_07.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_8:
			imgPath = graphicsBaseDir + "tower_08.png";
			slicesX = 1;
			slicesY = 1;
			break;

		case SPR_TOWER_FENCE_1:
			imgPath = graphicsBaseDir + "fence_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_FENCE_2:
			imgPath = graphicsBaseDir + "fence_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_FENCE_3:
			imgPath = graphicsBaseDir + "fence_03.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_FENCE_4:
			imgPath = graphicsBaseDir + "fence_04.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_FENCE_5:
			imgPath = graphicsBaseDir + "fence_05.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_FENCE_6:
			imgPath = graphicsBaseDir + "fence_06.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_FENCE_7:
			imgPath = graphicsBaseDir + "fence_07.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_FENCE_8:
			imgPath = graphicsBaseDir + "fence_08.png";
			slicesX = 1;
			slicesY = 1;
			break;

		case SPR_TOWER_ADD_1:
			imgPath = graphicsBaseDir + "fence_add_01.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_ADD_2:
			imgPath = graphicsBaseDir + "fence_add_02.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_ADD_3:
			imgPath = graphicsBaseDir + "fence_add_03.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_ADD_4:
			imgPath = graphicsBaseDir + "fence_add_04.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_ADD_5:
			imgPath = graphicsBaseDir + "fence_add_05.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_ADD_6:
			imgPath = graphicsBaseDir + "fence_add_06.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_ADD_7:
			imgPath = graphicsBaseDir + "fence_add_07.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_TOWER_ADD_8:
			imgPath = graphicsBaseDir + "fence_add_08.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_SCROLLBAR:
			imgPath = graphicsBaseDir + "menu_scrollbar.png";
			slicesX = 1;
			slicesY = 3;
			break;
		case SPR_PROGRESS_PLUS:
			imgPath = graphicsBaseDir + "progress_bar_plus.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_PROGRESS_PLUS_EFFECT:
			imgPath = graphicsBaseDir + "progress_bar_plus_effect.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_POTIONS_ICONS:
			imgPath = graphicsBaseDir + "progress_health_mana.png";
			slicesX = 3;
			slicesY = 1;
			break;
		case SPR_PLUS_CONTEXT:
			imgPath = graphicsBaseDir + "plus_anim.png";
			slicesX = 4;
			slicesY = 1;
			break;

		// A 3×3 grid gives nine frames, numbered 0 to 8 left to right, then top to bottom.
		case SPR_SHOP_ACTION_BUTTON:
			imgPath = graphicsBaseDir + "shop_buttons.png";
			slicesX = 3;
			slicesY = 3;
			break;
		case SPR_ARROW_TUTORIAL:
			imgPath = graphicsBaseDir + "arrow_tutorial.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_CONTEXT_PLAY:
			imgPath = graphicsBaseDir + "context_play.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_SELECTOR_ANIMATED_BIG:
			imgPath = graphicsBaseDir + "selector_animated_big.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_SELECTOR_ANIMATED_BIG_MENU:
			imgPath = graphicsBaseDir + "selector_animated_big_big.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_SELECTOR_ANIMATED_SMALL:
			imgPath = graphicsBaseDir + "selector_animated_small.png";
			slicesX = 4;
			slicesY = 1;
			break;
		case SPR_MENTOR:
			imgPath = graphicsBaseDir + "wizard_menu.png";
			slicesX = 1;
			slicesY = 1;
			break;
		case SPR_OK_NO_ANIM:
			imgPath = graphicsBaseDir + "ok_no_anim.png";
			slicesX = 5;
			slicesY = 1;
			break;
		}

		// As with images, an occupied slot is never rebuilt. A sprite that failed to load leaves
		// null behind and is retried on the next call.
		if ((imgPath != null) && (resSprs[sprIdx] == null)) {
			// If createImage returns null, createSprite catches the resulting NullPointerException
			// and also returns null. A missing sheet therefore gives an empty slot, not an
			// exception.
			Image img = createImage(imgPath);
			resSprs[sprIdx] = createSprite(img, slicesX, slicesY);
			// Only the Sprite keeps the sheet alive after this. Dropping the local reference
			// leaves no extra owner of the Image.
			img = null;
		}
	}

	/**
	 * Same contract as freeImage: the slot is cleared and a collection is requested. The memory is
	 * only freed if no caller still holds the Sprite.
	 */
	public static void freeSprite(int sprIdx) {
		resSprs[sprIdx] = null;
		System.gc();
	}

	/**
	 * Loads each listed sprite in turn. Skipped and already filled indices are harmless.
	 */
	public static void loadSprites(int[] sprsIdx) {
		for (int i = 0; i < sprsIdx.length; i++)
			loadSprite(sprsIdx[i]);
		// The collection runs once after the batch, which gives back memory from temporary
		// decoding between loads.
		System.gc();
	}

	/**
	 * Nulls every listed slot, then asks for one collection for the whole batch.
	 */
	public static void freeSprites(int[] sprsIdx) {
		for (int i = 0; i < sprsIdx.length; i++)
			resSprs[sprsIdx[i]] = null;
		System.gc();
	}

	/**
	 * Font constants index resGFonts. Both GFONT_SMALL_STARS and GFONT_SMALL_COINS are built by
	 * createGFontNumericStars, but from different image files.
	 */
	public static final int GFONT_MENU = 0;
	public static final int GFONT_NUMERIC = 1;
	public static final int GFONT_SMALL = 2;
	public static final int GFONT_SMALL_STARS = 3;
	public static final int GFONT_SMALL_COINS = 4;
	/**
	 * Size of resGFonts; it must stay above the largest GFONT_ constant (4).
	 */
	public static final int TOTAL_GFONTS = 5;

	/**
	 * One GFont per GFONT_ index. A slot is null until loadGFont succeeds, and stays null for
	 * GFONT_NUMERIC because loadGFont has no case for it.
	 */
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	/**
	 * Picks glyph metrics for the menu font from the strip's pixel height, so one code path serves
	 * each shipped image size. Only heights 11, 19, 34 and 46 select a table. Any other height
	 * leaves the arrays null, and fontCharsWidth[0] then throws a NullPointerException.
	 */
	private static GFont createGFontMenu(Image gFontImg) {
		char[] fontChars = null;
		short[] fontCharsWidth = null;
		int spaceBetweenChars = 0;

		// fontChars and fontCharsWidth are parallel: the width at index i belongs to the character
		// at index i. Adding, removing or moving a character means editing the width array at the
		// same position.
		switch (gFontImg.getHeight()) {
		case 11:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 5, 7, 5, 4, 4, 5, 4, 4, 4, 5, 2, 3, 5, 4, 7, 4, 4, 6, 4, 5, 5, 4, 5, 4, 4, 6, 5, 4, 4, 5, 5, 5, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 4, 4, 4, 4, 5, 4, 4, 4, 4, 5, 4, 4, 4, 4, 4, 4, 5, 5, 4, 4, 5, 4, 5, 5, 5, 4, 6, 6, 4, 8, 3, 5, 3, 3, 9, 3, 3, 4, 4, 3, 3, 2, 8, 4, 4, 4, 4, 4, 4, 5, 4, 2, 2, 2, 2, 2, 3, 4, 3, 4, 2, 4, 5, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 5 };
			break;
		case 19:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 9, 13, 8, 7, 8, 8, 8, 8, 7, 9, 5, 4, 9, 8, 13, 9, 7, 9, 8, 7, 9, 8, 9, 8, 8, 12, 8, 8, 8, 9, 9, 9, 9, 9, 9, 7, 7, 8, 7, 8, 8, 8, 8, 5, 5, 5, 5, 8, 7, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 8, 9, 9, 8, 8, 9, 8, 8, 8, 8, 8, 8, 9, 6, 11, 6, 8, 8, 8, 11, 3, 3, 4, 4, 3, 3, 2, 10, 5, 7, 7, 6, 7, 6, 9, 8, 2, 2, 2, 2, 2, 4, 4, 3, 6, 3, 6, 9, 5, 7, 5, 8, 7, 8, 7, 6, 8, 7, 7, 9 };
			break;
		case 34:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ' };
			// Only the 34-pixel menu font uses a negative spacing. Passing -1 to GFont pulls
			// neighbouring glyphs one pixel closer than the bare widths would place them.
			spaceBetweenChars = -1;
			fontCharsWidth = new short[] { 16, 22, 14, 12, 13, 14, 13, 13, 12, 15, 7, 13, 14, 13, 22, 14, 12, 12, 13, 13, 14, 13, 16, 13, 13, 19, 15, 13, 14, 17, 17, 18, 17, 18, 18, 12, 12, 12, 14, 13, 13, 14, 12, 8, 7, 11, 9, 13, 15, 15, 12, 11, 12, 12, 12, 13, 12, 13, 13, 12, 13, 14, 15, 12, 13, 16, 15, 12, 14, 14, 14, 15, 16, 12, 19, 10, 15, 14, 14, 19, 6, 6, 8, 7, 6, 6, 4, 18, 10, 11, 12, 10, 12, 11, 16, 13, 6, 6, 6, 5, 5, 6, 10, 7, 12, 6, 11, 16, 10, 12, 7, 15, 11, 14, 12, 11, 13, 11, 12, 12 };
			break;
		case 46:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 21, 31, 18, 16, 17, 20, 18, 18, 16, 20, 10, 16, 20, 18, 29, 20, 16, 16, 18, 16, 20, 17, 22, 17, 17, 27, 20, 17, 20, 23, 23, 25, 23, 24, 25, 15, 16, 17, 18, 18, 18, 18, 18, 10, 9, 15, 12, 18, 20, 20, 16, 16, 16, 16, 16, 17, 17, 17, 17, 17, 17, 20, 20, 17, 17, 22, 20, 16, 18, 20, 18, 22, 21, 16, 26, 14, 20, 19, 19, 26, 8, 8, 10, 10, 8, 8, 5, 25, 13, 16, 16, 13, 16, 15, 21, 19, 8, 7, 8, 8, 6, 9, 13, 10, 15, 9, 15, 22, 13, 16, 10, 19, 16, 19, 16, 15, 18, 15, 15, 21 };
			break;
		}

		// The last argument is the width of the first table entry, the one for 'A'. For the
		// 11-pixel strip that is 5.
		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	private static GFont createGFontSmall(Image gFontImg) {
		char[] fontChars = null;
		short[] fontCharsWidth = null;
		int spaceBetweenChars = 0;

		switch (gFontImg.getHeight()) {

		case 10:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'c', ' ' };
			// The 10-pixel small font is the only one here with a positive spacing of 1. Its
			// narrow widths, several just 1 pixel, rely on that gap to keep glyphs apart.
			spaceBetweenChars = 1;
			fontCharsWidth = new short[] { 4, 5, 4, 4, 4, 5, 3, 3, 4, 4, 1, 4, 4, 3, 5, 4, 4, 5, 4, 4, 4, 4, 3, 4, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2, 2, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 5, 4, 4, 4, 4, 5, 4, 4, 5, 5, 5, 5, 5, 3, 5, 4, 5, 5, 5, 5, 2, 2, 3, 3, 2, 2, 1, 5, 3, 3, 3, 5, 3, 5, 5, 3, 1, 1, 1, 1, 4, 2, 3, 1, 4, 1, 3, 3, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4, 7, 7, 2, 1 };
			break;
		case 11:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'c', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 6, 7, 4, 5, 5, 6, 3, 3, 5, 5, 2, 3, 5, 3, 7, 5, 5, 6, 4, 5, 5, 4, 6, 6, 5, 7, 6, 6, 5, 6, 6, 6, 6, 6, 6, 5, 5, 5, 3, 3, 4, 4, 4, 3, 3, 4, 4, 4, 5, 5, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 5, 5, 4, 4, 6, 5, 6, 4, 5, 6, 6, 6, 4, 6, 4, 5, 6, 6, 10, 3, 3, 4, 4, 3, 3, 2, 8, 4, 4, 4, 4, 4, 4, 5, 4, 2, 3, 2, 3, 2, 3, 4, 2, 3, 2, 3, 4, 3, 5, 3, 4, 4, 5, 4, 4, 4, 4, 5, 7, 7, 7, 7, 2 };
			break;
		case 13:
			// At height 13, the width picks between two layouts. Strips wider than 631 pixels use
			// an order where 'Ě' comes after 'Ê' and '/' takes the place of the apostrophe, with a
			// different width list to match.
			if (gFontImg.getWidth() > 631) {
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '/', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'c', ' ' };
				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 7, 8, 4, 6, 6, 7, 4, 4, 6, 6, 2, 3, 5, 4, 9, 6, 7, 7, 5, 7, 6, 4, 6, 6, 7, 9, 6, 6, 6, 7, 7, 7, 7, 7, 7, 7, 6, 6, 4, 4, 4, 4, 4, 3, 3, 4, 4, 4, 6, 6, 7, 7, 7, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6, 4, 4, 6, 6, 8, 6, 5, 6, 6, 6, 4, 7, 5, 5, 9, 9, 10, 3, 3, 4, 4, 3, 3, 2, 8, 4, 5, 5, 6, 5, 6, 6, 6, 2, 2, 2, 2, 2, 3, 4, 2, 5, 2, 5, 5, 3, 7, 4, 5, 4, 6, 4, 5, 5, 5, 5, 13, 10, 7, 7, 4 };
			} else {
				fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'c', ' ' };
				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 7, 8, 4, 6, 6, 7, 4, 4, 6, 6, 2, 3, 5, 4, 9, 6, 7, 7, 5, 7, 6, 4, 6, 6, 7, 9, 6, 6, 6, 7, 7, 7, 7, 7, 7, 7, 6, 6, 4, 4, 4, 4, 4, 3, 3, 4, 4, 4, 6, 6, 7, 7, 7, 7, 7, 6, 6, 6, 6, 6, 6, 6, 6, 4, 4, 6, 6, 8, 6, 5, 6, 6, 6, 4, 7, 5, 5, 9, 9, 10, 3, 3, 4, 4, 3, 3, 2, 8, 4, 5, 5, 6, 5, 6, 6, 6, 2, 2, 2, 2, 3, 2, 4, 2, 5, 2, 5, 5, 3, 7, 4, 5, 4, 6, 4, 5, 5, 5, 5, 7, 7, 4 };
			}

			break;
		case 14:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'c', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 9, 10, 6, 8, 8, 10, 5, 5, 8, 9, 3, 4, 7, 6, 12, 9, 9, 9, 6, 10, 7, 6, 8, 8, 9, 12, 8, 8, 8, 9, 9, 9, 10, 9, 9, 8, 8, 8, 6, 6, 6, 5, 5, 3, 4, 5, 5, 6, 8, 10, 9, 10, 9, 9, 9, 8, 8, 8, 9, 8, 8, 7, 7, 6, 5, 8, 8, 10, 5, 6, 8, 6, 9, 4, 8, 6, 7, 9, 8, 9, 4, 4, 4, 4, 4, 4, 2, 10, 4, 6, 7, 7, 7, 7, 6, 6, 3, 3, 3, 3, 2, 3, 4, 3, 5, 4, 5, 7, 5, 8, 5, 7, 5, 8, 6, 7, 6, 6, 7, 10, 10, 9 };
			break;
		case 17:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '\'', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'c', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 12, 13, 6, 8, 10, 11, 5, 5, 9, 10, 2, 4, 8, 5, 15, 10, 11, 11, 7, 11, 8, 5, 10, 9, 11, 15, 10, 10, 9, 12, 12, 12, 12, 12, 12, 9, 8, 10, 5, 5, 5, 5, 5, 3, 3, 4, 4, 5, 10, 10, 11, 11, 11, 11, 11, 9, 9, 9, 9, 9, 10, 8, 8, 5, 5, 10, 9, 11, 6, 7, 9, 7, 9, 4, 10, 8, 8, 11, 11, 11, 4, 4, 5, 6, 4, 4, 2, 13, 5, 8, 8, 8, 8, 8, 8, 8, 2, 3, 2, 2, 2, 4, 5, 3, 5, 3, 5, 8, 5, 9, 4, 7, 6, 8, 6, 7, 7, 7, 7, 10, 10, 12 };
			break;
		case 19:
			fontChars = new char[] { 'A', 'Æ', 'B', 'C', 'D', 'Ð', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'Ø', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È', 'Ë', 'Ê', 'Ě', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù', 'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™', '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '÷', '~', '^', '.', ',', ':', ';', '/', '`', '“', '!', '?', '¡', '¿', '_', '-', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'x', 'c', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 13, 15, 8, 10, 12, 13, 7, 7, 10, 12, 3, 6, 10, 7, 17, 12, 13, 13, 7, 13, 9, 6, 12, 11, 12, 17, 11, 11, 11, 13, 13, 13, 14, 13, 13, 11, 10, 11, 7, 7, 7, 7, 7, 5, 4, 7, 6, 7, 12, 12, 12, 13, 12, 13, 12, 11, 11, 11, 11, 11, 12, 9, 9, 6, 7, 12, 11, 13, 7, 8, 11, 8, 11, 6, 12, 9, 9, 13, 13, 12, 5, 5, 6, 6, 5, 5, 3, 15, 6, 9, 9, 10, 9, 9, 10, 9, 3, 4, 4, 3, 2, 3, 5, 4, 6, 3, 6, 9, 6, 11, 6, 10, 7, 10, 7, 8, 8, 8, 8, 17, 13, 14, 14, 10 };
			break;
		}

		// As in the menu font, the first width, the one for 'A', is passed as the final argument.
		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Builds the digit-oriented fonts used for the stars and coins strips. The tables hold '@',
	 * '/', the digits 0 to 9, '+', a space, and '%' only at height 13.
	 */
	private static GFont createGFontNumericStars(Image gFontImg) {
		char[] fontChars = null;
		short[] fontCharsWidth = null;
		int spaceBetweenChars = 0;

		switch (gFontImg.getHeight()) {
		case 13:
			// At height 13, strips narrower than 121 pixels get the tighter widths. Wider strips
			// get the wider table, for example 8 instead of 6 for '/'.
			if (gFontImg.getWidth() < 121) {
				fontChars = new char[] { '@', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '%', ' ' };
				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 14, 6, 9, 5, 7, 5, 7, 7, 7, 6, 7, 6, 8, 10, 9 };
			} else {
				fontChars = new char[] { '@', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '%', ' ' };
				spaceBetweenChars = 0;
				fontCharsWidth = new short[] { 14, 8, 10, 6, 8, 7, 9, 7, 8, 8, 7, 8, 8, 13, 10 };
			}
			break;
		case 7:
			fontChars = new char[] { '@', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 8, 4, 5, 3, 4, 4, 5, 4, 4, 4, 4, 4, 4, 2 };
			break;
		case 9:
			fontChars = new char[] { '@', '/', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', ' ' };
			spaceBetweenChars = 0;
			fontCharsWidth = new short[] { 9, 5, 7, 4, 5, 4, 6, 4, 5, 5, 5, 5, 6, 3 };
			break;
		}

		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}

	/**
	 * Loads one font image and turns it into a GFont through the builder for that font kind. The
	 * slot stays null if the image fails to load, so the next call retries. An index with no case,
	 * such as GFONT_NUMERIC, does nothing.
	 */
	public static void loadGFont(int gFontIdx) {
		Image gFontImg = null;

		// already loaded ?
		if (resGFonts[gFontIdx] != null) {
			return;
		}

		// Unlike images and sprites, the already-loaded check comes before the switch. A filled
		// slot therefore returns without even working out a file name.
		switch (gFontIdx) {
		case GFONT_MENU:
			gFontImg = createImage(graphicsBaseDir + "font_main.png");
			// The builders read the image size right away, so they are only called with a loaded
			// image. A null image would otherwise fail inside them.
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontMenu(gFontImg);
			}
			break;
		case GFONT_SMALL:
			gFontImg = createImage(graphicsBaseDir + "font_small.png");
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontSmall(gFontImg);
			}
			break;
		case GFONT_SMALL_STARS:
			gFontImg = createImage(graphicsBaseDir + "font_small_stars.png");
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontNumericStars(gFontImg);
			}
			break;
		// The coins font uses the same builder as the stars font. Its image must match one of the
		// heights and width splits in createGFontNumericStars.
		case GFONT_SMALL_COINS:
			gFontImg = createImage(graphicsBaseDir + "font_small_coins.png");
			if (gFontImg != null) {
				resGFonts[gFontIdx] = createGFontNumericStars(gFontImg);
			}
			break;
		}
	}

	/**
	 * Clears the font slot and requests a collection. A GFont still held by a caller stays in
	 * memory.
	 */
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;
		System.gc();
	}

	/**
	 * Loads each listed font in order. Fonts already present are skipped by loadGFont itself.
	 */
	public static void loadGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; i++)
			loadGFont(gFontsIdx[i]);
	}

	/**
	 * Clears every listed font slot, then requests one collection for the whole batch.
	 */
	public static void freeGFonts(int[] gFontsIdx) {
		for (int i = 0; i < gFontsIdx.length; i++)
			resGFonts[gFontsIdx[i]] = null;

		System.gc();
	}

	/**
	 * Only TEXT_MAIN (0) lies inside resTexts, whose length is TOTAL_TEXTS. loadText and freeText
	 * work on array slots, so they are used with TEXT_MAIN.
	 */
	public static final int TEXT_MAIN = 0;
	public static final int TEXT_MAIN_INSTRUCTIONS = 2;
	public static final int TEXT_MAIN_ENABLE_MUSIC = 5;
	public static final int TEXT_MAIN_YES = 6;
	public static final int TEXT_MAIN_NO = 7;
	public static final int TEXT_REALY_QUIT = 4;

	/**
	 * Length of resTexts: there is a single bundle slot, at index 0.
	 */
	public static final int TOTAL_TEXTS = 1;

	/**
	 * Holds the loaded text bundles, null until loadText runs.
	 */
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

	/**
	 * Builds a ResourceBundle from X.singleton and the path chosen by the switch, and stores it in
	 * resTexts[textIdx].
	 */
	public static void loadText(int textIdx) {
		String textPath = null;

		// TEXT_MAIN maps to the resource "/m.csr". Any other index leaves textPath null, and that
		// null is still passed to the ResourceBundle constructor.
		switch (textIdx) {
		case TEXT_MAIN:
			textPath = "/m.csr";
			break;
		}

		// There is no already-loaded check here, unlike the other loaders. Each call builds a new
		// bundle and replaces whatever was in the slot.
		resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
	}

	/**
	 * Drops the bundle reference and requests a collection. A later loadText builds a fresh
	 * bundle.
	 */
	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
		System.gc();
	}
}
