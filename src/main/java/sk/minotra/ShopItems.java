/*
 * Keeps the shop's item catalog as static parallel arrays, each indexed by one of the 25
 * SHOP_ITEM_* ids, so every attribute of item k sits at slot k of each table. initData loads fonts
 * and caches localized text from MainCanvas.texts. It then fills the order, category, name,
 * wrapped-description, price, cap, value-string, flag, frame and in-category tables, pulling live
 * figures from Player. refreshShopItemsPriceAndValues rebuilds Player bonuses, then overwrites
 * prices, value strings and the stat, inventory and first-three-spell descriptions, reusing the
 * text initData cached, so initData has to run before it. itemsUnlockedInThisStage only reads
 * LOCKED.
 */
package sk.minotra;

import java.util.Vector;

/**
 * Every member is static, so the tables form one shared catalog; whatever initData or the refresh
 * method writes is seen at once by every reader of these arrays.
 */
public class ShopItems {
    
    /**
     * Each per-item table is allocated with a literal length of 25, which equals SHOP_ITEMS_COUNT
     * (last id 24 + 1); an item id of 25 or more would throw ArrayIndexOutOfBoundsException in
     * initData unless every one of these lengths grows with it.
     */
    public static String NAME[] = new String[25];
    /**
     * Each slot holds the Vector returned by Common.separateTextToLines, the item text already
     * wrapped to a pixel width measured with GFONT_SMALL; the width depends on the item group and
     * differs between initData and the refresh method.
     */
    public static Vector DESCRIPTION[] = new Vector[25];
    /**
     * Second wrapped block, assigned only for the six inventory items (next-level bonuses) and the
     * first three spells (next-level damage and mana cost); no other slot is written in this
     * class.
     */
    public static Vector DESCRIPTION2ROW[] = new Vector[25];
    /**
     * Wrapped unlock text, assigned for the six stats, the six magic tower spells and the four
     * consumables; inventory items and coin packs get no entry here.
     */
    public static Vector DESC_UNLOCK[] = new Vector[25];
    /**
     * Current level as display text: stat numbers with a bonus suffix, "status / cap" for capped
     * items, a bare number for the first three spells and consumables, and "0" for coin packs.
     */
    public static String VALUE[] = new String[25];
    /**
     * Holds one of the CAT_* ids for each item, which is also the index into CAT_ITEMS_COUNT and
     * CAT_ITEMS_ICON_RES.
     */
    public static int CATEGORY[] = new int[25];
    /**
     * Prices are read from Player for the item's current level. Coin packs are never priced in
     * this class, and TOME_OF_POWER only gets a price once refreshShopItemsPriceAndValues runs.
     */
    public static int PRICE[] = new int[25];
    /**
     * Set to 1 only for the six inventory items (ids 6-11) and to 0 for every other id.
     */
    public static int EQUIPABLE[] = new int[25];
    /**
     * Stage number per item, compared for equality by itemsUnlockedInThisStage; several items may
     * share one stage.
     */
    public static int LOCKED[] = new int[25];
    /**
     * Set to 1 only for the three coin packs; every other id is 0.
     */
    public static int REALCASH[] = new int[25];
    public static String REAL_PRICE[] = new String[25];
    public static int TEXT_ANIMATION[] = new int[25];
    public static int TEXT_ANIMATION_DELAY[] = new int[25];
    /**
     * Frame number per item, counted within its category rather than across the whole catalog; for
     * inventory items it does not match INCAT_INDEX.
     */
    public static int SPR_FRAME[] = new int[25];
    /**
     * Position of the item inside its category, 0 to 5, independent of the display order in
     * SHOP_ITEMS_ORDER.
     */
    public static int INCAT_INDEX[] = new int[25];
    /**
     * Upgrade cap per item; for inventory items and the last three spells it is embedded in VALUE
     * as the number after " / ".
     */
    public static int MAX_VALUE[] = new int[25];

        
    /**
     * Category ids double as indices into the two per-category arrays below and as the values
     * stored in CATEGORY.
     */
    public final static int CAT_STATS = 0;
    public final static int CAT_INVENTORY = 1;
    public final static int CAT_MAGICTOWER = 2;
    public final static int CAT_CONSUMABLES = 3;
    public final static int CAT_COINS = 4;
    /**
     * CAT_COUNT is 4, equal to CAT_COINS, the highest category id rather than the number of
     * categories (five); the arrays below are sized CAT_COUNT + 1 = 5 so ids 0 through 4 all fit.
     */
    public final static int CAT_COUNT = 4;
    /**
     * Items per category, filled in initData; the coin entry is copied from
     * MainCanvas.coinsPriceLevelCount at the moment initData runs.
     */
    public static int[] CAT_ITEMS_COUNT = new int[CAT_COUNT + 1];
    /**
     * Resource id per category, indexed by the CAT_* id.
     */
    public static int[] CAT_ITEMS_ICON_RES = new int[CAT_COUNT + 1];
    
    /**
     * Item ids are the indices into every per-item table and are grouped by category: stats 0-5,
     * inventory 6-11, magic tower 12-17, consumables 18-21, coin packs 22-24.
     */
    public final static int SHOP_ITEM_STRENGTH  = 0;
    public final static int SHOP_ITEM_HEALTH    = 1;
    public final static int SHOP_ITEM_AGILITY   = 2;
    public final static int SHOP_ITEM_CRITICAL  = 3;
    public final static int SHOP_ITEM_KNOCKBACK = 4;
    public final static int SHOP_ITEM_MANA      = 5;

    public final static int SHOP_ITEM_HERETIC_CLOAK       = 6;
    public final static int SHOP_ITEM_PRIEST_GOWN         = 7;
    public final static int SHOP_ITEM_WIZARD_ROBE         = 8;

    public final static int SHOP_ITEM_HELLSTAFF           = 9;
    public final static int SHOP_ITEM_PHEONIX_ROD         = 10;
    public final static int SHOP_ITEM_EMERALD_WAND        = 11;
    
    public final static int SHOP_ITEM_METEOR_STRIKE       = 12;
    public final static int SHOP_ITEM_BLIZZARD            = 13;
    public final static int SHOP_ITEM_POISON              = 14;
    public final static int SHOP_ITEM_LAVA_MOAT           = 15;
    public final static int SHOP_ITEM_TURRETS             = 16;
    public final static int SHOP_ITEM_SHIELDS             = 17;
    
    public final static int SHOP_ITEM_HEALTH_POTION       = 18;
    public final static int SHOP_ITEM_MANA_POTION         = 19;
    public final static int SHOP_ITEM_SHIELD_REFILL       = 20;
    public final static int SHOP_ITEM_TOME_OF_POWER       = 21;
    
    public final static int SHOP_ITEM_COINS_PACK_SMALL    = 22;
    public final static int SHOP_ITEM_COINS_PACK_MEDIUM   = 23;
    public final static int SHOP_ITEM_COINS_PACK_BIG      = 24;

    /**
     * Derived from the last id, so 24 + 1 = 25; a new item placed after COINS_PACK_BIG must be
     * written into this expression or loops bounded by it will not reach it.
     */
    public final static int SHOP_ITEMS_COUNT = SHOP_ITEM_COINS_PACK_BIG + 1;
    
    /**
     * Slot i holds the id shown in the i-th place. final fixes only the array reference; all slots
     * are 0 until initData writes a permutation of 0..24 that keeps categories contiguous but
     * reorders within them, for example slot 2 holds KNOCKBACK (id 4) and slot 6 holds HELLSTAFF
     * (id 9).
     */
    public static final int[] SHOP_ITEMS_ORDER = new int[SHOP_ITEMS_COUNT];
    

        
    /**
     * Localized strings cached by initData so refreshShopItemsPriceAndValues can rebuild
     * descriptions without fresh lookups; if the refresh ran first these would still be null and
     * Java string concatenation would insert the literal text "null" into the descriptions.
     */
    private static String chrStrDesc;
    private static String chrHealthDesc;
    private static String chrManaDesc;
    private static String chrCritDesc;
    private static String chrDextDesc;
    private static String chrKnockDesc;
    private static String chrStatTextAdd;
    private static String chrStatTextAdd2;
    private static String chrHealthTextAdd;
    private static String chrCritTextAdd;
    private static String chrManaTextAdd;
    private static String chrAllSpellsText;
    private static String chrAllSpellsText2;
    /**
     * These three spell texts are public while the rest of the cache is private, so other classes
     * can read them after initData has set them.
     */
    public static String chrSpell1Desc;
    public static String chrSpell2Desc;
    public static String chrSpell3Desc;
    private static String chrSpell4Desc;
    private static String chrSpell5Desc;
    private static String chrSpell6Desc;
    
    private static String chrCons1Desc;
    private static String chrCons2Desc;
    private static String chrCons3Desc;
    private static String chrCons4Desc;
    private static String chrCons5Desc;
    private static String chrCons6Desc;
    
    

    /**
     * Runs initData alone; its only effect is what initData leaves in the static tables.
     */
    public static void main(String[] args) {
        initData();
    }
    
    /**
     * Rebuilds every table from scratch on each call, re-reading texts and current Player state.
     * One ordering rule matters: MAX_VALUE is assigned before VALUE, because the capped VALUE
     * strings embed MAX_VALUE and would otherwise show 0 as the cap on a first call.
     */
    public static void initData(){
        // GFONT_SMALL is loaded first because every separateTextToLines call below measures with
        // it.
        Resources.loadGFonts(new int[]{Resources.GFONT_SMALL, Resources.GFONT_MENU});
        
        // All lookups run before any description is built, since the DESCRIPTION strings here and
        // in the refresh method concatenate these cached values.
        chrStrDesc = MainCanvas.texts.getString("STRENGTH_DESC");
        chrHealthDesc = MainCanvas.texts.getString("HEALTH_DESC");
        chrManaDesc = MainCanvas.texts.getString("MANA_DESC");
        chrCritDesc = MainCanvas.texts.getString("CRITICAL_DESC");
        chrDextDesc = MainCanvas.texts.getString("AGILITY_DESC");
        chrKnockDesc = MainCanvas.texts.getString("KNOCKBACK_DESC");
        chrStatTextAdd = MainCanvas.texts.getString("STAT_TEXT_ADD");
        chrStatTextAdd2 = MainCanvas.texts.getString("STAT_TEXT_ADD2");
        chrHealthTextAdd = MainCanvas.texts.getString("HEALTH_ADD");
        chrCritTextAdd = MainCanvas.texts.getString("CRIT_ADD");
        chrManaTextAdd = MainCanvas.texts.getString("MANA_ADD");
        chrAllSpellsText = MainCanvas.texts.getString("ALL_SPELLS_TEXT");
        chrAllSpellsText2 = MainCanvas.texts.getString("ALL_SPELLS_TEXT2");
        chrSpell1Desc = MainCanvas.texts.getString("SPELL_1_DESC");
        chrSpell2Desc = MainCanvas.texts.getString("SPELL_2_DESC");
        chrSpell3Desc = MainCanvas.texts.getString("SPELL_3_DESC");
        chrSpell4Desc = MainCanvas.texts.getString("SPELL_4_DESC");
        chrSpell5Desc = MainCanvas.texts.getString("SPELL_5_DESC");
        chrSpell6Desc = MainCanvas.texts.getString("SPELL_6_DESC");
        
        chrCons1Desc = MainCanvas.texts.getString("HPOTION_DESC");
        chrCons2Desc = MainCanvas.texts.getString("MANA_POTION_DESC");
        chrCons3Desc = MainCanvas.texts.getString("SHIELD_REFILL_DESC");
        chrCons4Desc = MainCanvas.texts.getString("TOME_OF_POWER_DESC");
        chrCons5Desc = MainCanvas.texts.getString("DOUBLE_COINS_DESC");
        chrCons6Desc = MainCanvas.texts.getString("MYSTIC_HOURGLASS_DESC");


        
        // Inside each block the display order differs from id order: stats go STRENGTH, HEALTH,
        // KNOCKBACK, MANA, AGILITY, CRITICAL (ids 0, 1, 4, 5, 2, 3).
        SHOP_ITEMS_ORDER[0] = SHOP_ITEM_STRENGTH;
        SHOP_ITEMS_ORDER[1] = SHOP_ITEM_HEALTH;
        SHOP_ITEMS_ORDER[2] = SHOP_ITEM_KNOCKBACK;
        SHOP_ITEMS_ORDER[3] = SHOP_ITEM_MANA;
        SHOP_ITEMS_ORDER[4] = SHOP_ITEM_AGILITY;
        SHOP_ITEMS_ORDER[5] = SHOP_ITEM_CRITICAL;
        
        // Inventory lists the three staffs (ids 9-11) before the three robes (ids 6-8), while
        // INCAT_INDEX below numbers the robes first.
        SHOP_ITEMS_ORDER[6] = SHOP_ITEM_HELLSTAFF;
        SHOP_ITEMS_ORDER[7] = SHOP_ITEM_PHEONIX_ROD;
        SHOP_ITEMS_ORDER[8] = SHOP_ITEM_EMERALD_WAND;
        SHOP_ITEMS_ORDER[9] = SHOP_ITEM_HERETIC_CLOAK;
        SHOP_ITEMS_ORDER[10] = SHOP_ITEM_PRIEST_GOWN;
        SHOP_ITEMS_ORDER[11] = SHOP_ITEM_WIZARD_ROBE;
        
        // Magic tower display order is ids 12, 14, 16, 13, 17, 15, interleaving the two halves of
        // the block.
        SHOP_ITEMS_ORDER[12] = SHOP_ITEM_METEOR_STRIKE;
        SHOP_ITEMS_ORDER[13] = SHOP_ITEM_POISON;
        SHOP_ITEMS_ORDER[14] = SHOP_ITEM_TURRETS;
        SHOP_ITEMS_ORDER[15] = SHOP_ITEM_BLIZZARD;
        SHOP_ITEMS_ORDER[16] = SHOP_ITEM_SHIELDS;
        SHOP_ITEMS_ORDER[17] = SHOP_ITEM_LAVA_MOAT;
        
        // Consumables show SHIELD_REFILL (20) before MANA_POTION (19); coin packs keep id order.
        SHOP_ITEMS_ORDER[18] = SHOP_ITEM_HEALTH_POTION;
        SHOP_ITEMS_ORDER[19] = SHOP_ITEM_SHIELD_REFILL;
        SHOP_ITEMS_ORDER[20] = SHOP_ITEM_MANA_POTION;
        SHOP_ITEMS_ORDER[21] = SHOP_ITEM_TOME_OF_POWER;
        
        SHOP_ITEMS_ORDER[22] = SHOP_ITEM_COINS_PACK_SMALL;
        SHOP_ITEMS_ORDER[23] = SHOP_ITEM_COINS_PACK_MEDIUM;
        SHOP_ITEMS_ORDER[24] = SHOP_ITEM_COINS_PACK_BIG;
        
        // Fixed per-category counts indexed by CAT_* id; the coin count is not fixed here but
        // taken from MainCanvas when this method runs.
        CAT_ITEMS_COUNT[0] = 6; // Stats
        CAT_ITEMS_COUNT[1] = 6; // Inventory
        CAT_ITEMS_COUNT[2] = 6; // Magic
        CAT_ITEMS_COUNT[3] = 6; // Consumable
        CAT_ITEMS_COUNT[4] = MainCanvas.coinsPriceLevelCount; // Coins

        // Icon resource per category, in CAT_* id order 0 to 4.
        CAT_ITEMS_ICON_RES[0] = Resources.SPR_SHOP_ICNS_STATS;
        CAT_ITEMS_ICON_RES[1] = Resources.SPR_SHOP_ICNS_INV;
        CAT_ITEMS_ICON_RES[2] = Resources.SPR_SHOP_ICNS_MT;
        CAT_ITEMS_ICON_RES[3] = Resources.SPR_SHOP_ICNS_CONS;
        CAT_ITEMS_ICON_RES[4] = Resources.SPR_SHOP_ICNS_COINS;
        
        // Each item's CAT_* id; the grouping matches the id blocks, so an item's category can be
        // read either from this table or from its id range.
        CATEGORY[SHOP_ITEM_STRENGTH] = CAT_STATS;
        CATEGORY[SHOP_ITEM_HEALTH] = CAT_STATS;
        CATEGORY[SHOP_ITEM_AGILITY] = CAT_STATS;
        CATEGORY[SHOP_ITEM_CRITICAL] = CAT_STATS;
        CATEGORY[SHOP_ITEM_KNOCKBACK] = CAT_STATS;
        CATEGORY[SHOP_ITEM_MANA] = CAT_STATS;
        CATEGORY[SHOP_ITEM_HERETIC_CLOAK] = CAT_INVENTORY;
        CATEGORY[SHOP_ITEM_PRIEST_GOWN] = CAT_INVENTORY;
        CATEGORY[SHOP_ITEM_WIZARD_ROBE] = CAT_INVENTORY;
        CATEGORY[SHOP_ITEM_HELLSTAFF] = CAT_INVENTORY;
        CATEGORY[SHOP_ITEM_PHEONIX_ROD] = CAT_INVENTORY;
        CATEGORY[SHOP_ITEM_EMERALD_WAND] = CAT_INVENTORY;
        CATEGORY[SHOP_ITEM_METEOR_STRIKE] = CAT_MAGICTOWER;
        CATEGORY[SHOP_ITEM_BLIZZARD] = CAT_MAGICTOWER;
        CATEGORY[SHOP_ITEM_POISON] = CAT_MAGICTOWER;
        CATEGORY[SHOP_ITEM_LAVA_MOAT] = CAT_MAGICTOWER;
        CATEGORY[SHOP_ITEM_TURRETS] = CAT_MAGICTOWER;
        CATEGORY[SHOP_ITEM_SHIELDS] = CAT_MAGICTOWER;
        CATEGORY[SHOP_ITEM_HEALTH_POTION] = CAT_CONSUMABLES;
        CATEGORY[SHOP_ITEM_MANA_POTION] = CAT_CONSUMABLES;
        CATEGORY[SHOP_ITEM_SHIELD_REFILL] = CAT_CONSUMABLES;
        CATEGORY[SHOP_ITEM_TOME_OF_POWER] = CAT_CONSUMABLES;
        CATEGORY[SHOP_ITEM_COINS_PACK_SMALL] = CAT_COINS;
        CATEGORY[SHOP_ITEM_COINS_PACK_MEDIUM] = CAT_COINS;
        CATEGORY[SHOP_ITEM_COINS_PACK_BIG] = CAT_COINS;
        
        // Names are plain lookups; inventory keys ROBE_1..3 and STAFF_1..3 and spell keys
        // SPELL_1..6 follow id order within each group.
        NAME[SHOP_ITEM_STRENGTH] = MainCanvas.texts.getString("STRENGTH");
        NAME[SHOP_ITEM_HEALTH] = MainCanvas.texts.getString("HEALTH");
        NAME[SHOP_ITEM_AGILITY] = MainCanvas.texts.getString("AGILITY");
        NAME[SHOP_ITEM_CRITICAL] = MainCanvas.texts.getString("CRITICAL");
        NAME[SHOP_ITEM_KNOCKBACK] = MainCanvas.texts.getString("KNOCKBACK");
        NAME[SHOP_ITEM_MANA] = MainCanvas.texts.getString("MANA");
        NAME[SHOP_ITEM_HERETIC_CLOAK] = MainCanvas.texts.getString("ROBE_1");
        NAME[SHOP_ITEM_PRIEST_GOWN] = MainCanvas.texts.getString("ROBE_2");
        NAME[SHOP_ITEM_WIZARD_ROBE] = MainCanvas.texts.getString("ROBE_3");
        NAME[SHOP_ITEM_HELLSTAFF] = MainCanvas.texts.getString("STAFF_1");
        NAME[SHOP_ITEM_PHEONIX_ROD] = MainCanvas.texts.getString("STAFF_2");
        NAME[SHOP_ITEM_EMERALD_WAND] = MainCanvas.texts.getString("STAFF_3");
        NAME[SHOP_ITEM_METEOR_STRIKE] = MainCanvas.texts.getString("SPELL_1");
        NAME[SHOP_ITEM_BLIZZARD] = MainCanvas.texts.getString("SPELL_2");
        NAME[SHOP_ITEM_POISON] = MainCanvas.texts.getString("SPELL_3");
        NAME[SHOP_ITEM_LAVA_MOAT] = MainCanvas.texts.getString("SPELL_4");
        NAME[SHOP_ITEM_TURRETS] = MainCanvas.texts.getString("SPELL_5");
        NAME[SHOP_ITEM_SHIELDS] = MainCanvas.texts.getString("SPELL_6");
        NAME[SHOP_ITEM_HEALTH_POTION] = MainCanvas.texts.getString("HEALTH_POTION");
        NAME[SHOP_ITEM_MANA_POTION] = MainCanvas.texts.getString("MANA_POTION");
        NAME[SHOP_ITEM_SHIELD_REFILL] = MainCanvas.texts.getString("SHIELD_REFILL");
        NAME[SHOP_ITEM_TOME_OF_POWER] = MainCanvas.texts.getString("TOME_OF_POWER");
        // Coin pack names join the quantity from MainCanvas.coinPackagesQuantity (index 0 small, 1
        // medium, 2 big) with a space and the localized COINS word, so a quantity of 500 gives
        // "500 " followed by that word.
        NAME[SHOP_ITEM_COINS_PACK_SMALL] = MainCanvas.coinPackagesQuantity[0] + " " + MainCanvas.texts.getString("COINS");
        NAME[SHOP_ITEM_COINS_PACK_MEDIUM] = MainCanvas.coinPackagesQuantity[1] + " " + MainCanvas.texts.getString("COINS");
        NAME[SHOP_ITEM_COINS_PACK_BIG] = MainCanvas.coinPackagesQuantity[2] + " " + MainCanvas.texts.getString("COINS");
        
        // Integer division happens before the multiply, so a table width of 480 gives 480 / 3 * 2
        // = 320, and 100 gives 33 * 2 = 66 rather than 66.67.
        int descTextWidth = Common.getTableW() / 3 * 2;
        // Unlock keys do not follow id order for stats: STRENGTH uses 1, HEALTH 4, AGILITY 2,
        // CRITICAL 6, KNOCKBACK 5 and MANA 3.
        DESC_UNLOCK[SHOP_ITEM_STRENGTH] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_1"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_HEALTH] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_4"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_AGILITY] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_2"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_CRITICAL] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_6"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_KNOCKBACK] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_5"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_MANA] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_3"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // Spells take unlock keys 7 through 12 in id order, and the consumables below take 13
        // through 16.
        DESC_UNLOCK[SHOP_ITEM_METEOR_STRIKE] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_7"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_BLIZZARD] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_8"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_POISON] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_9"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_LAVA_MOAT] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_10"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_TURRETS] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_11"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_SHIELDS] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_12"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        DESC_UNLOCK[SHOP_ITEM_HEALTH_POTION] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_13"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_MANA_POTION] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_14"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESC_UNLOCK[SHOP_ITEM_SHIELD_REFILL] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_15"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        DESC_UNLOCK[SHOP_ITEM_TOME_OF_POWER] = Common.separateTextToLines(MainCanvas.texts.getString("UNLOCK_DESC_16"), descTextWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        
        // Full description width is the table width minus 15, e.g. 480 gives 465; the half-width
        // rows below then use 465 / 2 = 232.
        int textWidth = Common.getTableW() - 15;
        
        // Built as stat text, a current-value label, the current base damage, a next-level label
        // and the base damage for the next level, all joined into one string before wrapping.
        DESCRIPTION[SHOP_ITEM_STRENGTH] = Common.separateTextToLines(chrStrDesc +chrStatTextAdd + " " + String.valueOf(Player.getPlayerBaseDamage()) +chrStatTextAdd2 + " " + String.valueOf(Player.getPlayerBaseDamageForNextLevel()), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        // The next-level figure is the current health excluding bonus plus 100, e.g. 300 shows 300
        // and then 400, each followed by the same bonus suffix.
        DESCRIPTION[SHOP_ITEM_HEALTH] = Common.separateTextToLines(chrHealthDesc + chrHealthTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_HEALTH)) + Player.getStatBonusString(Player.STAT_HEALTH) + chrStatTextAdd2 + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_HEALTH) + 100) + Player.getStatBonusString(Player.STAT_HEALTH), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        // Agility is shown as percent, ten per level: a level of 3 shows 30% now and (3 + 1) * 10
        // = 40% next.
        DESCRIPTION[SHOP_ITEM_AGILITY] = Common.separateTextToLines(chrDextDesc + chrStatTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_AGILITY) * 10) + "%" + Player.getStatBonusString(Player.STAT_AGILITY) + chrStatTextAdd2 + " " + String.valueOf((Player.getStatValueExBonus(Player.STAT_AGILITY) + 1) * 10) + "%" + Player.getStatBonusString(Player.STAT_AGILITY), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        // Critical is two percent per level and reads getStatValue, not the ex-bonus value, and
        // adds no bonus suffix: level 4 shows 8% now and 10% next; VALUE below uses
        // getStatValueExBonus instead.
        DESCRIPTION[SHOP_ITEM_CRITICAL] = Common.separateTextToLines(chrCritDesc + chrCritTextAdd + " " + String.valueOf(Player.getStatValue(Player.STAT_CRITICAL) * 2) + "%" + chrStatTextAdd2 + " " + String.valueOf((Player.getStatValue(Player.STAT_CRITICAL) + 1) * 2) + "%", textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);    
        // Knockback advances by one per level, e.g. 2 now and 3 next.
        DESCRIPTION[SHOP_ITEM_KNOCKBACK] = Common.separateTextToLines(chrKnockDesc + chrStatTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_KNOCKBACK)) + Player.getStatBonusString(Player.STAT_KNOCKBACK) + chrStatTextAdd2 + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_KNOCKBACK) + 1) + Player.getStatBonusString(Player.STAT_KNOCKBACK), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        // Mana advances by five per level, e.g. 20 now and 25 next.
        DESCRIPTION[SHOP_ITEM_MANA] = Common.separateTextToLines(chrManaDesc + chrManaTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_MANA)) + Player.getStatBonusString(Player.STAT_MANA) + chrStatTextAdd2 + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_MANA) + 5) + Player.getStatBonusString(Player.STAT_MANA), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);

        
        
        
        // Bonus text is requested by shop id (6-11), whereas the price and status calls below use
        // inventory indices 0-5; inventory index i corresponds to shop id 6 + i. Wrapped to half
        // the full width.
        DESCRIPTION[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HERETIC_CLOAK), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PRIEST_GOWN), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_WIZARD_ROBE), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HELLSTAFF), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_PHEONIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PHEONIX_ROD), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_EMERALD_WAND), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // Next-level bonus text for each inventory item at half width; the rod and wand rows are
        // 40 pixels narrower still, e.g. 232 - 40 = 192 for a 480 table.
        DESCRIPTION2ROW[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HERETIC_CLOAK), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PRIEST_GOWN), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_WIZARD_ROBE), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HELLSTAFF), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_PHEONIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PHEONIX_ROD), textWidth / 2 - 40, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_EMERALD_WAND), textWidth / 2 - 40, Resources.resGFonts[Resources.GFONT_SMALL]);
        

        // Spell text followed by the damage at the current spell status and the mana cost; only
        // this spell's text puts " ^ " between the description and the damage part.
        DESCRIPTION[SHOP_ITEM_METEOR_STRIKE] = Common.separateTextToLines(chrSpell1Desc +" ^ "+ chrAllSpellsText2 +" " + String.valueOf(Player.getSpellDamage(0, Player.getSpellStatus(0))) + chrAllSpellsText + " " + String.valueOf(Player.getManaCost(0)), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_BLIZZARD] = Common.separateTextToLines(chrSpell2Desc +chrAllSpellsText2+ " " + String.valueOf(Player.getSpellDamage(1, Player.getSpellStatus(1))) + chrAllSpellsText + " " + String.valueOf(Player.getManaCost(1)), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_POISON] = Common.separateTextToLines(chrSpell3Desc +chrAllSpellsText2+ " " + String.valueOf(Player.getSpellDamage(2, Player.getSpellStatus(2))) + chrAllSpellsText + " " + String.valueOf(Player.getManaCost(2)), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // Next-level row: damage at status + 1 and getManaCostForNextLevel, joined with the
        // next-level and mana labels and wrapped to half width.
        DESCRIPTION2ROW[SHOP_ITEM_METEOR_STRIKE] = Common.separateTextToLines(" ^ " + String.valueOf(chrStatTextAdd2 +" "+ Player.getSpellDamage(0, Player.getSpellStatus(0) + 1)) + chrAllSpellsText + " " + String.valueOf(Player.getManaCostForNextLevel(0)), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_BLIZZARD] = Common.separateTextToLines(" ^ " + String.valueOf(chrStatTextAdd2 +" "+ Player.getSpellDamage(1, Player.getSpellStatus(1) + 1)) + chrAllSpellsText + " " + String.valueOf(Player.getManaCostForNextLevel(1)), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_POISON] = Common.separateTextToLines(" ^ " + String.valueOf(chrStatTextAdd2 +" "+ Player.getSpellDamage(2, Player.getSpellStatus(2) + 1)) + chrAllSpellsText + " " + String.valueOf(Player.getManaCostForNextLevel(2)), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // The last three spells carry only their fixed description with no numbers, and the
        // refresh method does not rebuild them, so they keep this initData text.
        DESCRIPTION[SHOP_ITEM_LAVA_MOAT] = Common.separateTextToLines(chrSpell4Desc, textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_TURRETS] = Common.separateTextToLines(chrSpell5Desc, textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_SHIELDS] = Common.separateTextToLines(chrSpell6Desc, textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // Consumable descriptions are fixed text and are also left untouched by the refresh
        // method.
        DESCRIPTION[SHOP_ITEM_HEALTH_POTION] = Common.separateTextToLines(chrCons1Desc, textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_MANA_POTION] = Common.separateTextToLines(chrCons2Desc, textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_SHIELD_REFILL] = Common.separateTextToLines(chrCons3Desc, textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_TOME_OF_POWER] = Common.separateTextToLines(chrCons4Desc, textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // Coin packs have no text of their own; an empty string goes through the same wrapper as
        // the other items.
        DESCRIPTION[SHOP_ITEM_COINS_PACK_SMALL] = Common.separateTextToLines("", textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_COINS_PACK_MEDIUM] = Common.separateTextToLines("", textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_COINS_PACK_BIG] = Common.separateTextToLines("", textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // Stat prices are looked up by stat and its current level excluding bonuses, so a bonus
        // does not change what the next purchase costs.
        PRICE[SHOP_ITEM_STRENGTH] = Player.getStatPrice(Player.STAT_STRENGTH, Player.getStatValueExBonus(Player.STAT_STRENGTH));
        PRICE[SHOP_ITEM_HEALTH] = Player.getStatPrice(Player.STAT_HEALTH, Player.getStatValueExBonus(Player.STAT_HEALTH));
        PRICE[SHOP_ITEM_AGILITY] = Player.getStatPrice(Player.STAT_AGILITY, Player.getStatValueExBonus(Player.STAT_AGILITY));
        PRICE[SHOP_ITEM_CRITICAL] = Player.getStatPrice(Player.STAT_CRITICAL, Player.getStatValueExBonus(Player.STAT_CRITICAL));
        PRICE[SHOP_ITEM_KNOCKBACK] = Player.getStatPrice(Player.STAT_KNOCKBACK, Player.getStatValueExBonus(Player.STAT_KNOCKBACK));
        PRICE[SHOP_ITEM_MANA] = Player.getStatPrice(Player.STAT_MANA, Player.getStatValueExBonus(Player.STAT_MANA));
        // Inventory prices take index 0-5 (shop id minus 6) and that item's current status.
        PRICE[SHOP_ITEM_HERETIC_CLOAK] = Player.getInventoryItemPrice(0, Player.getInventoryItemStatus(0));
        PRICE[SHOP_ITEM_PRIEST_GOWN] = Player.getInventoryItemPrice(1, Player.getInventoryItemStatus(1));
        PRICE[SHOP_ITEM_WIZARD_ROBE] = Player.getInventoryItemPrice(2, Player.getInventoryItemStatus(2));
        PRICE[SHOP_ITEM_HELLSTAFF] = Player.getInventoryItemPrice(3, Player.getInventoryItemStatus(3));
        PRICE[SHOP_ITEM_PHEONIX_ROD] = Player.getInventoryItemPrice(4, Player.getInventoryItemStatus(4));
        PRICE[SHOP_ITEM_EMERALD_WAND] = Player.getInventoryItemPrice(5, Player.getInventoryItemStatus(5));
        // Spell index i is shop id 12 + i, so index 4 is TURRETS and 5 is SHIELDS; writing SHIELDS
        // before TURRETS has no effect on the result.
        PRICE[SHOP_ITEM_METEOR_STRIKE] = Player.getSpellPrice(0, Player.getSpellStatus(0));
        PRICE[SHOP_ITEM_BLIZZARD] = Player.getSpellPrice(1, Player.getSpellStatus(1));
        PRICE[SHOP_ITEM_POISON] = Player.getSpellPrice(2, Player.getSpellStatus(2));
        PRICE[SHOP_ITEM_LAVA_MOAT] = Player.getSpellPrice(3, Player.getSpellStatus(3));
        PRICE[SHOP_ITEM_SHIELDS] = Player.getSpellPrice(5, Player.getSpellStatus(5));
        PRICE[SHOP_ITEM_TURRETS] = Player.getSpellPrice(4, Player.getSpellStatus(4));
        // Consumable index i is shop id 18 + i; index 3, TOME_OF_POWER, is not priced in this
        // method.
        PRICE[SHOP_ITEM_HEALTH_POTION] = Player.getConsumablePrice(0);
        PRICE[SHOP_ITEM_MANA_POTION] = Player.getConsumablePrice(1);
        PRICE[SHOP_ITEM_SHIELD_REFILL] = Player.getConsumablePrice(2);        
        
        // Caps must exist before the VALUE strings below, which read MAX_VALUE for every capped
        // item.
        MAX_VALUE[SHOP_ITEM_STRENGTH] = 0;
        MAX_VALUE[SHOP_ITEM_HEALTH] = 0;
        MAX_VALUE[SHOP_ITEM_AGILITY] = 7;
        MAX_VALUE[SHOP_ITEM_CRITICAL]= 0;
        MAX_VALUE[SHOP_ITEM_KNOCKBACK] = 0;
        MAX_VALUE[SHOP_ITEM_MANA] = 0;
        MAX_VALUE[SHOP_ITEM_HERETIC_CLOAK] = 5;
        MAX_VALUE[SHOP_ITEM_PRIEST_GOWN] = 5;
        MAX_VALUE[SHOP_ITEM_WIZARD_ROBE] = 5;
        MAX_VALUE[SHOP_ITEM_HELLSTAFF] = 5;
        MAX_VALUE[SHOP_ITEM_PHEONIX_ROD] = 7;
        MAX_VALUE[SHOP_ITEM_EMERALD_WAND] = 10;
        // The first three spells get 9999, but their VALUE strings show only the status, so this
        // cap never appears in the shop text.
        MAX_VALUE[SHOP_ITEM_METEOR_STRIKE] = 9999;
        MAX_VALUE[SHOP_ITEM_BLIZZARD] = 9999;
        MAX_VALUE[SHOP_ITEM_POISON] = 9999;
        MAX_VALUE[SHOP_ITEM_LAVA_MOAT] = 5;
        MAX_VALUE[SHOP_ITEM_TURRETS] = 2;
        MAX_VALUE[SHOP_ITEM_SHIELDS] = 5;
        MAX_VALUE[SHOP_ITEM_HEALTH_POTION] = 0;
        MAX_VALUE[SHOP_ITEM_MANA_POTION] = 0;
        MAX_VALUE[SHOP_ITEM_SHIELD_REFILL] = 0;
        MAX_VALUE[SHOP_ITEM_TOME_OF_POWER] = 0;
        
        MAX_VALUE[SHOP_ITEM_COINS_PACK_SMALL] = 0;
        MAX_VALUE[SHOP_ITEM_COINS_PACK_MEDIUM] = 0;
        MAX_VALUE[SHOP_ITEM_COINS_PACK_BIG] = 0;        
        
        
        // Strength shows the damage computed from its level, not the level itself, followed by the
        // bonus suffix.
        VALUE[SHOP_ITEM_STRENGTH] = String.valueOf(Player.getCalculatedDamage(Player.getStatValueExBonus(Player.STAT_STRENGTH))) + Player.getStatBonusString(Player.STAT_STRENGTH);
        VALUE[SHOP_ITEM_HEALTH] = String.valueOf(Player.getStatValueExBonus(Player.STAT_HEALTH)) + Player.getStatBonusString(Player.STAT_HEALTH);
        // Agility level 3 shows "30%" and critical level 4 shows "8%", both followed by their
        // bonus suffix.
        VALUE[SHOP_ITEM_AGILITY] = String.valueOf(Player.getStatValueExBonus(Player.STAT_AGILITY) * 10) + "%" + Player.getStatBonusString(Player.STAT_AGILITY);
        VALUE[SHOP_ITEM_CRITICAL]= String.valueOf(Player.getStatValueExBonus(Player.STAT_CRITICAL) * 2) + "%" + Player.getStatBonusString(Player.STAT_CRITICAL);
        VALUE[SHOP_ITEM_KNOCKBACK] = String.valueOf(Player.getStatValueExBonus(Player.STAT_KNOCKBACK)) + Player.getStatBonusString(Player.STAT_KNOCKBACK);
        VALUE[SHOP_ITEM_MANA] = String.valueOf(Player.getStatValueExBonus(Player.STAT_MANA)) + Player.getStatBonusString(Player.STAT_MANA);
        // Inventory values read "status / cap", e.g. status 2 on the cloak gives "2 / 5".
        VALUE[SHOP_ITEM_HERETIC_CLOAK] = String.valueOf(Player.getInventoryItemStatus(0)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_HERETIC_CLOAK]);
        VALUE[SHOP_ITEM_PRIEST_GOWN] = String.valueOf(Player.getInventoryItemStatus(1)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_PRIEST_GOWN]);
        VALUE[SHOP_ITEM_WIZARD_ROBE] = String.valueOf(Player.getInventoryItemStatus(2)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_WIZARD_ROBE]);
        VALUE[SHOP_ITEM_HELLSTAFF] = String.valueOf(Player.getInventoryItemStatus(3)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_HELLSTAFF]);
        VALUE[SHOP_ITEM_PHEONIX_ROD] = String.valueOf(Player.getInventoryItemStatus(4)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_PHEONIX_ROD]);
        VALUE[SHOP_ITEM_EMERALD_WAND] = String.valueOf(Player.getInventoryItemStatus(5)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_EMERALD_WAND]);
        // The first three spells show the bare status number with no cap.
        VALUE[SHOP_ITEM_METEOR_STRIKE] = String.valueOf(Player.getSpellStatus(0));
        VALUE[SHOP_ITEM_BLIZZARD] = String.valueOf(Player.getSpellStatus(1));
        VALUE[SHOP_ITEM_POISON] = String.valueOf(Player.getSpellStatus(2));
        // The last three spells show "status / cap"; turrets have a cap of 2, so status 1 reads "1
        // / 2".
        VALUE[SHOP_ITEM_LAVA_MOAT] = String.valueOf(Player.getSpellStatus(3)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_LAVA_MOAT]);
        VALUE[SHOP_ITEM_SHIELDS] = String.valueOf(Player.getSpellStatus(5)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_SHIELDS]);
        VALUE[SHOP_ITEM_TURRETS] = String.valueOf(Player.getSpellStatus(4)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_TURRETS]);
        // Consumables show how many the player holds, using consumable indices 0-3.
        VALUE[SHOP_ITEM_HEALTH_POTION] = String.valueOf(Player.getConsumableCount(0));
        VALUE[SHOP_ITEM_MANA_POTION] = String.valueOf(Player.getConsumableCount(1));
        VALUE[SHOP_ITEM_SHIELD_REFILL] = String.valueOf(Player.getConsumableCount(2));
        VALUE[SHOP_ITEM_TOME_OF_POWER] = String.valueOf(Player.getConsumableCount(3));
        
        // Coin packs have no level, so their value text is fixed at "0".
        VALUE[SHOP_ITEM_COINS_PACK_SMALL] = "0";
        VALUE[SHOP_ITEM_COINS_PACK_MEDIUM] = "0";
        VALUE[SHOP_ITEM_COINS_PACK_BIG] = "0";
        
        // Only the inventory block is marked 1; stats, spells, consumables and coin packs are all
        // 0.
        EQUIPABLE[SHOP_ITEM_STRENGTH] = 0;
        EQUIPABLE[SHOP_ITEM_HEALTH] = 0;
        EQUIPABLE[SHOP_ITEM_AGILITY] = 0;
        EQUIPABLE[SHOP_ITEM_CRITICAL] = 0;
        EQUIPABLE[SHOP_ITEM_KNOCKBACK] = 0;
        EQUIPABLE[SHOP_ITEM_MANA] = 0;
        EQUIPABLE[SHOP_ITEM_HERETIC_CLOAK] = 1;
        EQUIPABLE[SHOP_ITEM_PRIEST_GOWN] = 1;
        EQUIPABLE[SHOP_ITEM_WIZARD_ROBE] = 1;
        EQUIPABLE[SHOP_ITEM_HELLSTAFF] = 1;
        EQUIPABLE[SHOP_ITEM_PHEONIX_ROD] = 1;
        EQUIPABLE[SHOP_ITEM_EMERALD_WAND] = 1;
        EQUIPABLE[SHOP_ITEM_METEOR_STRIKE] = 0;
        EQUIPABLE[SHOP_ITEM_POISON] = 0;
        EQUIPABLE[SHOP_ITEM_TURRETS] = 0;
        EQUIPABLE[SHOP_ITEM_BLIZZARD] = 0;
        EQUIPABLE[SHOP_ITEM_LAVA_MOAT] = 0;
        EQUIPABLE[SHOP_ITEM_SHIELDS] = 0;
        EQUIPABLE[SHOP_ITEM_HEALTH_POTION] = 0;
        EQUIPABLE[SHOP_ITEM_MANA_POTION] = 0;
        EQUIPABLE[SHOP_ITEM_SHIELD_REFILL] = 0;
        EQUIPABLE[SHOP_ITEM_TOME_OF_POWER] = 0;
        
        EQUIPABLE[SHOP_ITEM_COINS_PACK_SMALL] = 0;
        EQUIPABLE[SHOP_ITEM_COINS_PACK_MEDIUM] = 0;
        EQUIPABLE[SHOP_ITEM_COINS_PACK_BIG] = 0;
        
        // Each item's unlock stage. Stages can repeat: stage 2 unlocks MANA and METEOR_STRIKE,
        // stage 4 both potions, stage 30 PHEONIX_ROD and LAVA_MOAT. Coin packs are not assigned a
        // stage here.
        LOCKED[SHOP_ITEM_STRENGTH] =  1;
        LOCKED[SHOP_ITEM_HEALTH] =    3;
        LOCKED[SHOP_ITEM_AGILITY] =   6;
        LOCKED[SHOP_ITEM_CRITICAL] =  11;
        LOCKED[SHOP_ITEM_KNOCKBACK] = 9;
        LOCKED[SHOP_ITEM_MANA] =      2;
        LOCKED[SHOP_ITEM_HERETIC_CLOAK] = 20;
        LOCKED[SHOP_ITEM_PRIEST_GOWN] =   40;
        LOCKED[SHOP_ITEM_WIZARD_ROBE] =   50;
        LOCKED[SHOP_ITEM_HELLSTAFF] =     10;
        LOCKED[SHOP_ITEM_PHEONIX_ROD] =   30;
        LOCKED[SHOP_ITEM_EMERALD_WAND] =  70;
        LOCKED[SHOP_ITEM_METEOR_STRIKE] = 2;
        LOCKED[SHOP_ITEM_BLIZZARD] =     7;
        LOCKED[SHOP_ITEM_POISON] =       12;
        LOCKED[SHOP_ITEM_LAVA_MOAT] =    30;
        LOCKED[SHOP_ITEM_TURRETS] =      45;
        LOCKED[SHOP_ITEM_SHIELDS] =      17;

        LOCKED[SHOP_ITEM_HEALTH_POTION] = 4;
        LOCKED[SHOP_ITEM_MANA_POTION] =4;
        LOCKED[SHOP_ITEM_SHIELD_REFILL] =25;
        LOCKED[SHOP_ITEM_TOME_OF_POWER] =13;

        
        // Only the coin packs are marked 1; every item bought within the game economy stays 0.
        REALCASH[SHOP_ITEM_STRENGTH] =  0;
        REALCASH[SHOP_ITEM_HEALTH] =    0;
        REALCASH[SHOP_ITEM_AGILITY] =   0;
        REALCASH[SHOP_ITEM_CRITICAL] =  0;
        REALCASH[SHOP_ITEM_KNOCKBACK] = 0;
        REALCASH[SHOP_ITEM_MANA] =0;
        REALCASH[SHOP_ITEM_HERETIC_CLOAK] = 0;
        REALCASH[SHOP_ITEM_PRIEST_GOWN] = 0;
        REALCASH[SHOP_ITEM_WIZARD_ROBE] = 0;
        REALCASH[SHOP_ITEM_HELLSTAFF] = 0;
        REALCASH[SHOP_ITEM_PHEONIX_ROD] = 0;
        REALCASH[SHOP_ITEM_EMERALD_WAND] = 0;
        REALCASH[SHOP_ITEM_METEOR_STRIKE] = 0;
        REALCASH[SHOP_ITEM_POISON] = 0;
        REALCASH[SHOP_ITEM_BLIZZARD] = 0;
        REALCASH[SHOP_ITEM_LAVA_MOAT] = 0;
        REALCASH[SHOP_ITEM_SHIELDS] = 0;
        REALCASH[SHOP_ITEM_TURRETS] = 0;
        REALCASH[SHOP_ITEM_HEALTH_POTION] = 0;
        REALCASH[SHOP_ITEM_MANA_POTION] = 0;
        REALCASH[SHOP_ITEM_SHIELD_REFILL] = 0;
        REALCASH[SHOP_ITEM_TOME_OF_POWER] = 0;
        REALCASH[SHOP_ITEM_COINS_PACK_SMALL] = 1;
        REALCASH[SHOP_ITEM_COINS_PACK_MEDIUM] = 1;
        REALCASH[SHOP_ITEM_COINS_PACK_BIG] = 1;
        
        
        // Frames restart at 0 in each category. Inside inventory the staffs use frames 0-2 and the
        // robes 3-5, so the six frames stay distinct within that category.
        SPR_FRAME[SHOP_ITEM_STRENGTH] =  0;
        SPR_FRAME[SHOP_ITEM_HEALTH] =    2;
        SPR_FRAME[SHOP_ITEM_AGILITY] =   3;
        SPR_FRAME[SHOP_ITEM_CRITICAL] =   4;
        SPR_FRAME[SHOP_ITEM_KNOCKBACK] =   1;
        SPR_FRAME[SHOP_ITEM_MANA] =   5;

        SPR_FRAME[SHOP_ITEM_HERETIC_CLOAK] = 3;
        SPR_FRAME[SHOP_ITEM_PRIEST_GOWN] = 4;
        SPR_FRAME[SHOP_ITEM_WIZARD_ROBE] = 5;
        
        SPR_FRAME[SHOP_ITEM_HELLSTAFF] = 0;
        SPR_FRAME[SHOP_ITEM_PHEONIX_ROD] = 1;
        SPR_FRAME[SHOP_ITEM_EMERALD_WAND] = 2;
        
        SPR_FRAME[SHOP_ITEM_METEOR_STRIKE] = 0;
        SPR_FRAME[SHOP_ITEM_BLIZZARD] = 1;
        SPR_FRAME[SHOP_ITEM_POISON] = 2;
        SPR_FRAME[SHOP_ITEM_LAVA_MOAT] = 3;
        SPR_FRAME[SHOP_ITEM_TURRETS] = 4;
        SPR_FRAME[SHOP_ITEM_SHIELDS] = 5;

        SPR_FRAME[SHOP_ITEM_HEALTH_POTION] = 0;
        SPR_FRAME[SHOP_ITEM_MANA_POTION] = 1;
        SPR_FRAME[SHOP_ITEM_SHIELD_REFILL] = 2;
        SPR_FRAME[SHOP_ITEM_TOME_OF_POWER] = 3;
        
        SPR_FRAME[SHOP_ITEM_COINS_PACK_SMALL] = 0;
        SPR_FRAME[SHOP_ITEM_COINS_PACK_MEDIUM] = 1;
        SPR_FRAME[SHOP_ITEM_COINS_PACK_BIG] = 2;
        
        // In-category slots restart at 0 per category; inventory numbers the robes 0-2 and the
        // staffs 3-5, the reverse of their frames.
        INCAT_INDEX[SHOP_ITEM_STRENGTH] = 0;
        INCAT_INDEX[SHOP_ITEM_HEALTH] =   1;
        INCAT_INDEX[SHOP_ITEM_AGILITY] =  2;
        INCAT_INDEX[SHOP_ITEM_CRITICAL] =  3;
        INCAT_INDEX[SHOP_ITEM_KNOCKBACK] =  4;
        INCAT_INDEX[SHOP_ITEM_MANA] =  5;
        
        INCAT_INDEX[SHOP_ITEM_HERETIC_CLOAK] = 0;
        INCAT_INDEX[SHOP_ITEM_PRIEST_GOWN] = 1;
        INCAT_INDEX[SHOP_ITEM_WIZARD_ROBE] = 2;

        INCAT_INDEX[SHOP_ITEM_HELLSTAFF] = 3;
        INCAT_INDEX[SHOP_ITEM_PHEONIX_ROD] = 4;
        INCAT_INDEX[SHOP_ITEM_EMERALD_WAND] = 5;
        
        INCAT_INDEX[SHOP_ITEM_METEOR_STRIKE] = 0;
        INCAT_INDEX[SHOP_ITEM_BLIZZARD] = 1;
        INCAT_INDEX[SHOP_ITEM_POISON] = 2;
        INCAT_INDEX[SHOP_ITEM_LAVA_MOAT] = 3;
        INCAT_INDEX[SHOP_ITEM_TURRETS] = 4;
        INCAT_INDEX[SHOP_ITEM_SHIELDS] = 5;

        INCAT_INDEX[SHOP_ITEM_HEALTH_POTION] = 0;
        INCAT_INDEX[SHOP_ITEM_MANA_POTION] = 1;
        INCAT_INDEX[SHOP_ITEM_SHIELD_REFILL] = 2;
        INCAT_INDEX[SHOP_ITEM_TOME_OF_POWER] = 3;

        INCAT_INDEX[SHOP_ITEM_COINS_PACK_SMALL] = 0;
        INCAT_INDEX[SHOP_ITEM_COINS_PACK_MEDIUM] = 1;
        INCAT_INDEX[SHOP_ITEM_COINS_PACK_BIG] = 2;

    }
    
    /**
     * Recomputes prices, value strings and the stat, inventory and first-three-spell descriptions
     * from current Player state. Names, unlock texts, caps and every other table keep what
     * initData wrote, and the descriptions reuse the strings initData cached.
     */
    public static void refreshShopItemsPriceAndValues(){
        // Bonuses are reset and reapplied before anything is read, so every price and bonus suffix
        // below reflects the bonus state after that rebuild.
        Player.resetBonuses();
        Player.setStatBonuses();
        // Same price lookups as initData, except this method also prices TOME_OF_POWER (consumable
        // index 3).
        PRICE[SHOP_ITEM_STRENGTH] = Player.getStatPrice(Player.STAT_STRENGTH, Player.getStatValueExBonus(Player.STAT_STRENGTH));
        PRICE[SHOP_ITEM_HEALTH] = Player.getStatPrice(Player.STAT_HEALTH, Player.getStatValueExBonus(Player.STAT_HEALTH));
        PRICE[SHOP_ITEM_AGILITY] = Player.getStatPrice(Player.STAT_AGILITY, Player.getStatValueExBonus(Player.STAT_AGILITY));
        PRICE[SHOP_ITEM_CRITICAL] = Player.getStatPrice(Player.STAT_CRITICAL, Player.getStatValueExBonus(Player.STAT_CRITICAL));
        PRICE[SHOP_ITEM_KNOCKBACK] = Player.getStatPrice(Player.STAT_KNOCKBACK, Player.getStatValueExBonus(Player.STAT_KNOCKBACK));
        PRICE[SHOP_ITEM_MANA] = Player.getStatPrice(Player.STAT_MANA, Player.getStatValueExBonus(Player.STAT_MANA));
        PRICE[SHOP_ITEM_HERETIC_CLOAK] = Player.getInventoryItemPrice(0, Player.getInventoryItemStatus(0));
        PRICE[SHOP_ITEM_PRIEST_GOWN] = Player.getInventoryItemPrice(1, Player.getInventoryItemStatus(1));
        PRICE[SHOP_ITEM_WIZARD_ROBE] = Player.getInventoryItemPrice(2, Player.getInventoryItemStatus(2));
        PRICE[SHOP_ITEM_HELLSTAFF] = Player.getInventoryItemPrice(3, Player.getInventoryItemStatus(3));
        PRICE[SHOP_ITEM_PHEONIX_ROD] = Player.getInventoryItemPrice(4, Player.getInventoryItemStatus(4));
        PRICE[SHOP_ITEM_EMERALD_WAND] = Player.getInventoryItemPrice(5, Player.getInventoryItemStatus(5));

        PRICE[SHOP_ITEM_METEOR_STRIKE] = Player.getSpellPrice(0, Player.getSpellStatus(0));
        PRICE[SHOP_ITEM_BLIZZARD] = Player.getSpellPrice(1, Player.getSpellStatus(1));
        PRICE[SHOP_ITEM_POISON] = Player.getSpellPrice(2, Player.getSpellStatus(2));
        PRICE[SHOP_ITEM_LAVA_MOAT] = Player.getSpellPrice(3, Player.getSpellStatus(3));
        PRICE[SHOP_ITEM_TURRETS] = Player.getSpellPrice(4, Player.getSpellStatus(4));
        PRICE[SHOP_ITEM_SHIELDS] = Player.getSpellPrice(5, Player.getSpellStatus(5));

        PRICE[SHOP_ITEM_HEALTH_POTION] = Player.getConsumablePrice(0);
        PRICE[SHOP_ITEM_MANA_POTION] = Player.getConsumablePrice(1);
        PRICE[SHOP_ITEM_SHIELD_REFILL] = Player.getConsumablePrice(2);
        PRICE[SHOP_ITEM_TOME_OF_POWER] = Player.getConsumablePrice(3);

        // Turrets and shields are set back to 0 on every refresh, so any other value written into
        // these two slots between refreshes does not survive.
        REALCASH[SHOP_ITEM_TURRETS] = 0;
        REALCASH[SHOP_ITEM_SHIELDS] = 0;

        // Value strings use the same formulas as initData and read the caps that initData stored
        // in MAX_VALUE.
        VALUE[SHOP_ITEM_STRENGTH] = String.valueOf(Player.getCalculatedDamage(Player.getStatValueExBonus(Player.STAT_STRENGTH))) + Player.getStatBonusString(Player.STAT_STRENGTH);
        VALUE[SHOP_ITEM_HEALTH] = String.valueOf(Player.getStatValueExBonus(Player.STAT_HEALTH)) + Player.getStatBonusString(Player.STAT_HEALTH);
        VALUE[SHOP_ITEM_AGILITY] = String.valueOf(Player.getStatValueExBonus(Player.STAT_AGILITY) * 10) + "%" + Player.getStatBonusString(Player.STAT_AGILITY);
        VALUE[SHOP_ITEM_CRITICAL]= String.valueOf(Player.getStatValueExBonus(Player.STAT_CRITICAL) * 2) + "%" + Player.getStatBonusString(Player.STAT_CRITICAL);
        VALUE[SHOP_ITEM_KNOCKBACK] = String.valueOf(Player.getStatValueExBonus(Player.STAT_KNOCKBACK)) + Player.getStatBonusString(Player.STAT_KNOCKBACK);
        VALUE[SHOP_ITEM_MANA] = String.valueOf(Player.getStatValueExBonus(Player.STAT_MANA)) + Player.getStatBonusString(Player.STAT_MANA);
        
        VALUE[SHOP_ITEM_HERETIC_CLOAK] = String.valueOf(Player.getInventoryItemStatus(0)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_HERETIC_CLOAK]);
        VALUE[SHOP_ITEM_PRIEST_GOWN] = String.valueOf(Player.getInventoryItemStatus(1)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_PRIEST_GOWN]);
        VALUE[SHOP_ITEM_WIZARD_ROBE] = String.valueOf(Player.getInventoryItemStatus(2)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_WIZARD_ROBE]);
        VALUE[SHOP_ITEM_HELLSTAFF] = String.valueOf(Player.getInventoryItemStatus(3)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_HELLSTAFF]);
        VALUE[SHOP_ITEM_PHEONIX_ROD] = String.valueOf(Player.getInventoryItemStatus(4)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_PHEONIX_ROD]);
        VALUE[SHOP_ITEM_EMERALD_WAND] = String.valueOf(Player.getInventoryItemStatus(5)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_EMERALD_WAND]);

        VALUE[SHOP_ITEM_METEOR_STRIKE] = String.valueOf(Player.getSpellStatus(0));
        VALUE[SHOP_ITEM_BLIZZARD] = String.valueOf(Player.getSpellStatus(1));
        VALUE[SHOP_ITEM_POISON] = String.valueOf(Player.getSpellStatus(2));
        VALUE[SHOP_ITEM_LAVA_MOAT] = String.valueOf(Player.getSpellStatus(3)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_LAVA_MOAT]);
        VALUE[SHOP_ITEM_TURRETS] = String.valueOf(Player.getSpellStatus(4)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_TURRETS]);
        VALUE[SHOP_ITEM_SHIELDS] = String.valueOf(Player.getSpellStatus(5)) + " / " + String.valueOf(MAX_VALUE[SHOP_ITEM_SHIELDS]);

        VALUE[SHOP_ITEM_HEALTH_POTION] = String.valueOf(Player.getConsumableCount(0));
        VALUE[SHOP_ITEM_MANA_POTION] = String.valueOf(Player.getConsumableCount(1));
        VALUE[SHOP_ITEM_SHIELD_REFILL] = String.valueOf(Player.getConsumableCount(2));
        VALUE[SHOP_ITEM_TOME_OF_POWER] = String.valueOf(Player.getConsumableCount(3));
        
        // This width differs from the one in initData: a 480 table gives 480 / 3 * 2 + 40 = 360
        // here against 465 there, so descriptions rewrap to narrower lines after the first
        // refresh.
        int textWidth = Common.getTableW() / 3 * 2 + 40;
        DESCRIPTION[SHOP_ITEM_STRENGTH] = Common.separateTextToLines(chrStrDesc + chrStatTextAdd + " " + String.valueOf(Player.getPlayerBaseDamage()) + chrStatTextAdd2 + " " + String.valueOf(Player.getPlayerBaseDamageForNextLevel()), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_HEALTH] = Common.separateTextToLines(chrHealthDesc + chrHealthTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_HEALTH)) + Player.getStatBonusString(Player.STAT_HEALTH) + chrStatTextAdd2 + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_HEALTH) + 100) + Player.getStatBonusString(Player.STAT_HEALTH), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_AGILITY] = Common.separateTextToLines(chrDextDesc + chrStatTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_AGILITY) * 10) + "%" + Player.getStatBonusString(Player.STAT_AGILITY) + chrStatTextAdd2 + " " + String.valueOf((Player.getStatValueExBonus(Player.STAT_AGILITY) + 1) * 10) + "%" + Player.getStatBonusString(Player.STAT_AGILITY), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_CRITICAL] = Common.separateTextToLines(chrCritDesc + chrCritTextAdd + " " + String.valueOf(Player.getStatValue(Player.STAT_CRITICAL) * 2) + "%" + chrStatTextAdd2 + " " + String.valueOf((Player.getStatValue(Player.STAT_CRITICAL) + 1) * 2) + "%", textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);    
        DESCRIPTION[SHOP_ITEM_KNOCKBACK] = Common.separateTextToLines(chrKnockDesc + chrStatTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_KNOCKBACK)) + Player.getStatBonusString(Player.STAT_KNOCKBACK) + chrStatTextAdd2 + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_KNOCKBACK) + 1) + Player.getStatBonusString(Player.STAT_KNOCKBACK), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_MANA] = Common.separateTextToLines(chrManaDesc + chrManaTextAdd + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_MANA)) + Player.getStatBonusString(Player.STAT_MANA) + chrStatTextAdd2 + " " + String.valueOf(Player.getStatValueExBonus(Player.STAT_MANA) + 5) + Player.getStatBonusString(Player.STAT_MANA), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        
        // Inventory rows use half of this width, 180 for a 480 table. Unlike initData, the rod and
        // wand next-level rows below get no extra 40-pixel reduction.
        DESCRIPTION[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HERETIC_CLOAK), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PRIEST_GOWN), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_WIZARD_ROBE), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_HELLSTAFF), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_PHEONIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_PHEONIX_ROD), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringed(SHOP_ITEM_EMERALD_WAND), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);

        DESCRIPTION2ROW[SHOP_ITEM_HERETIC_CLOAK] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HERETIC_CLOAK), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_PRIEST_GOWN] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PRIEST_GOWN), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_WIZARD_ROBE] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_WIZARD_ROBE), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_HELLSTAFF] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_HELLSTAFF), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_PHEONIX_ROD] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_PHEONIX_ROD), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_EMERALD_WAND] = Common.separateTextToLines(Player.getInventoryItemBonusesStringedForNextLevel(SHOP_ITEM_EMERALD_WAND), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);

        // Spell descriptions are rebuilt so the damage and mana cost match the spell status after
        // a purchase.
        DESCRIPTION[SHOP_ITEM_METEOR_STRIKE] = Common.separateTextToLines(chrSpell1Desc + " ^ "+ chrAllSpellsText2 +" " + String.valueOf(Player.getSpellDamage(0, Player.getSpellStatus(0))) + chrAllSpellsText + " " + String.valueOf(Player.getManaCost(0)), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_BLIZZARD] = Common.separateTextToLines(chrSpell2Desc + chrAllSpellsText2+ " " + String.valueOf(Player.getSpellDamage(1, Player.getSpellStatus(1))) + chrAllSpellsText + " " + String.valueOf(Player.getManaCost(1)), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION[SHOP_ITEM_POISON] = Common.separateTextToLines(chrSpell3Desc + chrAllSpellsText2+ " " + String.valueOf(Player.getSpellDamage(2, Player.getSpellStatus(2))) + chrAllSpellsText + " " + String.valueOf(Player.getManaCost(2)), textWidth, Resources.resGFonts[Resources.GFONT_SMALL]);

        // Next-level spell rows again use status + 1 for damage and getManaCostForNextLevel,
        // wrapped to half this width.
        DESCRIPTION2ROW[SHOP_ITEM_METEOR_STRIKE] = Common.separateTextToLines(" ^ " + String.valueOf(chrStatTextAdd2 +" "+ Player.getSpellDamage(0, Player.getSpellStatus(0) + 1)) + chrAllSpellsText + " " + String.valueOf(Player.getManaCostForNextLevel(0)), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_BLIZZARD] = Common.separateTextToLines(" ^ " + String.valueOf(chrStatTextAdd2 +" "+ Player.getSpellDamage(1, Player.getSpellStatus(1) + 1)) + chrAllSpellsText + " " + String.valueOf(Player.getManaCostForNextLevel(1)), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
        DESCRIPTION2ROW[SHOP_ITEM_POISON] = Common.separateTextToLines(" ^ " +  String.valueOf(chrStatTextAdd2 +" "+ Player.getSpellDamage(2, Player.getSpellStatus(2) + 1)) + chrAllSpellsText + " " + String.valueOf(Player.getManaCostForNextLevel(2)), textWidth / 2, Resources.resGFonts[Resources.GFONT_SMALL]);
    }
    
    /**
     * Counts items whose LOCKED stage equals the argument, e.g. stage 4 returns 2 (both potions),
     * stage 30 returns 2 (PHEONIX_ROD and LAVA_MOAT), and a stage no item uses returns 0.
     */
    public static int itemsUnlockedInThisStage(int stage){
        int result = 0;
        // The bound SHOP_ITEMS_COUNT - 1 limits i to 0..23, so id 24 (COINS_PACK_BIG) is never
        // counted.
        for (int i = 0; i < SHOP_ITEMS_COUNT - 1; i++) {
            if(LOCKED[i] == stage)
                result++;
        }
        return result;
    }

}
