/*
 * Keeps the player's whole progression state in static fields and computes prices and derived
 * values from it. That state covers base stats, equipment bonuses, cash, score, stage, item and
 * spell levels, and consumable counts. Equipment bonuses live in two arrays that setStatBonuses
 * fills from the equipped robe or staff id and that item's inventory level. Callers must run
 * resetBonuses first, because setStatBonuses writes only the entries listed for that item and
 * level. Shop ids map onto storage by offset: 0-5 are stats, 6-11 are inventory slots (minus 6),
 * 12-17 are spells (minus 12) and 18 and up are consumables (minus 18). Each purchase method
 * checks cash against a price it computes itself, then subtracts the price the caller passes in.
 */
package sk.minotra;

import sk.minotra.util.RandomNum;

public class Player {
    /**
     * Indices into stat, statBonusStaff and statBonusRobe; MAX_STATS matches the length of all
     * three arrays.
     */
    public static final int STAT_STRENGTH = 0;
    public static final int STAT_HEALTH = 1;
    public static final int STAT_AGILITY = 2;
    public static final int STAT_CRITICAL=3;
    public static final int STAT_KNOCKBACK=4;
    public static final int STAT_MANA=5;
    public static final int MAX_STATS=6;



    public static int[]STAT_MAX;
    /**
     * Lowered by the purchase and special-offer methods, raised by buyCoins and addCash.
     */
    private static int cash;

    public static int lastOfferId=-1;

    private static int stage=0;

    private static int generatorSet=0;





    /**
     * Set to true when a health purchase reaches a tower tier above towerUpgradeLvl; this class
     * only ever sets it to true.
     */
    public static boolean towerWasUpgraded=false;
    public static int towerUpgradeLvl=0;

    /**
     * Base values before equipment. Strength, agility, critical and knockback count levels in
     * steps of 1. Health is stored raw, starting at 1000 with steps of 100, and mana raw, starting
     * at 50 with steps of 5.
     */
    private static int[] stat=new int[6];
    /**
     * Equipment bonuses. Text output scales strength by 20, agility by 10 percent and critical by
     * 2 percent, and shows the other stats as stored.
     */
    private static int[] statBonusStaff={0,0,0,0,0,0};
    public static int[] statBonusRobe={0,0,0,0,0,0};

    /**
     * Filled with -9999 by setDefault and read through getEquipedItemId.
     */
    private static int[] SLOT_ITEM=new int[3];


    /**
     * -9999 is the value before equipItem stores a robe id (6-8) or a staff id (9-11);
     * setStatBonuses compares these against shop item constants.
     */
    private static int ACTIVE_STAFF=-9999;
    private static int ACTIVE_ROBE=-9999;


    public static boolean playerRefusedLimitedOffer=false;
    /**
     * Upgrade level per inventory slot (shop id minus 6): setStatBonuses reads slots 0-2 for robes
     * and 3-5 for staffs, and adds nothing at level 0.
     */
    private static int[] InventoryItemStatus={0,0,0,0,0,0,0};
    
    /**
     * Spell levels by spell id. Entries 4 and 5 are also raised by the cash purchases of towers
     * and shields, and getPlayerShield derives the shield from entry 5.
     */
    private static int[] SpellStatus={0,0,0,0,0,0,0};
    private static int[] ConsumableCounts={0,0,0,0,0,0,0};



    private static int score=0;


    public static int streak=0;


    public static int loseCountInRow=0;
    public static int dieHintStep=3;

    /**
     * Starts empty so the description builders can tell the localized names have not been loaded
     * yet; the other names are assigned in that same load.
     */
    private static String strStrName="";
    private static String strDexName;
    private static String strCritName;
    private static String strHealthName;
    private static String strKnockName;
    private static String strManaName;
    private static String strAllEquipText;
    private static String strNextLevelText;

    public static int enemiesStronger=0;
    public static boolean diedMoreThanOnce=false;
    public static int diedInLvlFifteen=0;

    /**
     * All state is static, so building any Player resets the shared base stats for the whole game.
     */
    public Player() {

        setDefault();
    }


    /**
     * Resets base stats, starter consumables, spell 0 to level 1 and the three slots. Cash, score,
     * inventory levels, other spells and the equipped robe and staff are left as they are.
     */
    public void setDefault() {
        stat[STAT_STRENGTH]=0;
        stat[STAT_AGILITY]=0;
        stat[STAT_CRITICAL]=0;
        stat[STAT_HEALTH]=1000;
        stat[STAT_KNOCKBACK]=0;
        stat[STAT_MANA]=50;
        ConsumableCounts[0] = 1;
        ConsumableCounts[1] = 1;
        ConsumableCounts[2] = 1;
        ConsumableCounts[3] = 0;
        ConsumableCounts[4] = 0;
        ConsumableCounts[5] = 2;
        SpellStatus[0] = 1;
        
        SLOT_ITEM[0] = -9999;
        SLOT_ITEM[1] = -9999;
        SLOT_ITEM[2] = -9999;
    }

        /**
         * The checks run in sequence on one id, so at most one branch matches; an id outside 0-5
         * returns the empty string.
         */
        public static String getStatNameById(int id){
        String statName = "";
                if(id == STAT_STRENGTH){
                    statName = strStrName;
                }
                if(id == STAT_AGILITY){
                    statName = strDexName;
                }
                if(id == STAT_CRITICAL){
                    statName = strCritName;
                }
                if(id == STAT_HEALTH){
                    statName = strHealthName;
                }
                if(id == STAT_KNOCKBACK){
                    statName = strKnockName;
                }
                if(id == STAT_MANA){
                    statName = strManaName;
                }
        return statName;
        }

        /**
         * Builds the bonus text for the item with shop id id as if it were equipped at its current
         * inventory level. Ids above 8 are treated as staffs and the rest as robes. The method
         * swaps id in as the active item and recomputes bonuses. It then formats each positive
         * entry in stat index order and finally restores the previous item and bonuses. Example:
         * Hellstaff at level 2 gives strength 1 and agility 2, so the text is " ^ +20 <strength> ^
         * +20% <agility>" after the prefix.
         */
        public static String getInventoryItemBonusesStringed(int id){
            // Loads all localized strings together on the first call, so getStatNameById has names
            // to return afterwards.
            if(strStrName == ""){
                strStrName = MainCanvas.texts.getString("STRENGTH");
                strDexName = MainCanvas.texts.getString("AGILITY");
                strCritName = MainCanvas.texts.getString("CRITICAL");
                strHealthName = MainCanvas.texts.getString("HEALTH");
                strKnockName = MainCanvas.texts.getString("KNOCKBACK");
                strManaName = MainCanvas.texts.getString("MANA");
                strAllEquipText = MainCanvas.texts.getString("ALL_EQUIP_TEXT");
                strNextLevelText = MainCanvas.texts.getString("STAT_TEXT_ADD2WB");
            }
            String bonusDesc = strAllEquipText + " ";
            String result = "";
            boolean isThereAnyBonus = false;
            int oldId;
            // Clears both arrays first, because setStatBonuses leaves untouched entries as they
            // are and the previous equipment's values would otherwise show.
            resetBonuses();
            if(id > 8){
                oldId = ACTIVE_STAFF;
                ACTIVE_STAFF = id;
                // Recomputes both arrays, but only the staff array is read below; the robe array
                // is restored at the end.
                setStatBonuses();
                
                // Only positive entries count, so a stat the item does not raise is left out of
                // the text.
                for(int i = 0;i < MAX_STATS;i++){
                    if(statBonusStaff[i] > 0){
                        isThereAnyBonus = true;
                    
                    if(i == STAT_STRENGTH){
                        result = result + " ^ +" + statBonusStaff[i] * 20 + " " + getStatNameById(i);
                    }else if(i == STAT_AGILITY){
                        result = result + " ^ +" + statBonusStaff[i] * 10 + "% " + getStatNameById(i);
                    }else if(i == STAT_CRITICAL){
                        result = result + " ^ +" + statBonusStaff[i] * 2 + "% " + getStatNameById(i);
                    }else{
                    result = result + " ^ +" + statBonusStaff[i] + " " + getStatNameById(i);
                            }
                    }
                }

                //hack for shots :(
                if(id == ShopItems.SHOP_ITEM_EMERALD_WAND && getInventoryItemStatus(id-6) <= 5 ){
                // The wand's level sits in inventory slot id-6; a level of 5 or less selects this
                // text and a higher level selects the next.
                result = result + " ^ DOUBLE SHOT";
                }else if(id == ShopItems.SHOP_ITEM_EMERALD_WAND && getInventoryItemStatus(id-6) > 5 ){
                result = result + " ^ TRIPPLE SHOT";
                }
            }else{
                oldId = ACTIVE_ROBE;
                ACTIVE_ROBE = id;
                setStatBonuses();
                
                for(int i = 0;i < MAX_STATS;i++){
                    if(statBonusRobe[i] > 0){
                        isThereAnyBonus = true;
                    
                    if(i == STAT_STRENGTH){
                        result = result + " ^ +" + statBonusRobe[i] * 20 + " " + getStatNameById(i);
                    }else if(i == STAT_AGILITY){
                        result = result + " ^ +" + statBonusRobe[i] * 10 + "% " + getStatNameById(i);
                    }else if(i == STAT_CRITICAL){
                        result = result + " ^ +" + statBonusRobe[i] * 2 + "% " + getStatNameById(i);
                    }else{
                    result = result + " ^ +" + statBonusRobe[i] + " " + getStatNameById(i);
                            }
                    }
                }
            }
        // Clears the previewed bonuses before restoring, so that setStatBonuses rebuilds the live
        // values only from the really equipped items.
        resetBonuses();
        
        if(id > 8){
            ACTIVE_STAFF = oldId;
        }else{
            ACTIVE_ROBE = oldId;
        }
        setStatBonuses();

        // When the item adds nothing, for example at level 0, the prefix is dropped and the result
        // is the empty string.
        if(isThereAnyBonus == false){
            bonusDesc = "";
        }

        return bonusDesc + result;
        }


    /**
     * Same preview as getInventoryItemBonusesStringed, but one level higher. It returns the empty
     * string once the level has reached ShopItems.MAX_VALUE for this shop id and is not 0. The
     * level is raised by 1 before the bonuses are computed and lowered again afterwards, so the
     * stored level ends unchanged. Example: a robe at level 3 shows its level-4 bonuses with the
     * next-level prefix.
     */
    public static String getInventoryItemBonusesStringedForNextLevel(int id){
        String res = "";
        if(ShopItems.MAX_VALUE[id] > getInventoryItemStatus(id-6) || getInventoryItemStatus(id-6) == 0){
          if(strStrName == ""){
                strStrName = MainCanvas.texts.getString("STRENGTH");
                strDexName = MainCanvas.texts.getString("AGILITY");
                strCritName = MainCanvas.texts.getString("CRITICAL");
                strHealthName = MainCanvas.texts.getString("HEALTH");
                strKnockName = MainCanvas.texts.getString("KNOCKBACK");
                strManaName = MainCanvas.texts.getString("MANA");
                strAllEquipText = MainCanvas.texts.getString("ALL_EQUIP_TEXT");
                strNextLevelText = MainCanvas.texts.getString("STAT_TEXT_ADD2WB");
            }
            String bonusDesc = strNextLevelText + " ";
            String result = "";
            boolean isThereAnyBonus = false;
            int oldId;
            resetBonuses();
            if(id > 8){
                oldId = ACTIVE_STAFF;
                ACTIVE_STAFF = id;
                // Temporarily raises the staff's stored level by one so setStatBonuses reads the
                // next level's table row.
                setInventoryItemValue(ACTIVE_STAFF-6, getInventoryItemStatus(ACTIVE_STAFF-6)+1);
                setStatBonuses();

                for(int i = 0;i < MAX_STATS;i++){
                    if(statBonusStaff[i] > 0){
                        isThereAnyBonus = true;

                    if(i == STAT_STRENGTH){
                        result = result + " ^ +" + statBonusStaff[i] * 20 + " " + getStatNameById(i);
                    }else if(i == STAT_AGILITY){
                        result = result + " ^ +" + statBonusStaff[i] * 10 + "% " + getStatNameById(i);
                    }else if(i == STAT_CRITICAL){
                        result = result + " ^ +" + statBonusStaff[i] * 2 + "% " + getStatNameById(i);
                    }else{
                    result = result + " ^ +" + statBonusStaff[i] + " " + getStatNameById(i);
                            }
                    }
                }

                //hack for shots :(
                if(id == ShopItems.SHOP_ITEM_EMERALD_WAND && getInventoryItemStatus(id-6) <= 5 ){
                result = result + " ^ DOUBLE SHOT";
                }else if(id == ShopItems.SHOP_ITEM_EMERALD_WAND && getInventoryItemStatus(id-6) > 5 ){
                result = result + " ^ TRIPPLE SHOT";
                }
            }else{
                oldId = ACTIVE_ROBE;
                ACTIVE_ROBE = id;
                setInventoryItemValue(ACTIVE_ROBE-6, getInventoryItemStatus(ACTIVE_ROBE-6)+1);
                setStatBonuses();

                for(int i = 0;i < MAX_STATS;i++){
                    if(statBonusRobe[i] > 0){
                        isThereAnyBonus = true;

                    if(i == STAT_STRENGTH){
                        result = result + " ^ +" + statBonusRobe[i] * 20 + " " + getStatNameById(i);
                    }else if(i == STAT_AGILITY){
                        result = result + " ^ +" + statBonusRobe[i] * 10 + "% " + getStatNameById(i);
                    }else if(i == STAT_CRITICAL){
                        result = result + " ^ +" + statBonusRobe[i] * 2 + "% " + getStatNameById(i);
                    }else{
                    result = result + " ^ +" + statBonusRobe[i] + " " + getStatNameById(i);
                            }
                    }
                }
            }
        resetBonuses();

        if(id > 8){
            // Lowers the level through ACTIVE_STAFF while it still holds id, and only then puts
            // the old staff back; swapping these two lines would lower the wrong slot.
            setInventoryItemValue(ACTIVE_STAFF-6, getInventoryItemStatus(ACTIVE_STAFF-6)-1);
            ACTIVE_STAFF = oldId;
        }else{
            // Same restore order as for staffs: lower the previewed robe's level first, then
            // restore the old robe id.
            setInventoryItemValue(ACTIVE_ROBE-6, getInventoryItemStatus(ACTIVE_ROBE-6)-1);
            ACTIVE_ROBE = oldId;
        }
        setStatBonuses();

        if(isThereAnyBonus == false){
            bonusDesc = "";
        }
            res =  bonusDesc + result;
        }
        return res;

        }



    
    public static void incStage() {
        stage++;
    }


    /**
     * Zeroes both bonus arrays, which setStatBonuses needs because it writes only some entries.
     */
    public static void resetBonuses(){
        for(int i=0; i<MAX_STATS; i++){
          statBonusStaff[i]=0;
          statBonusRobe[i]=0;
        }
    }

    /**
     * Base damage from strength levels plus 20 per equipment strength point. Example: base
     * strength 3 and bonus 2 give 110+60 plus 40, which is 210.
     */
    public static int getPlayerBaseDamage(){

        int baseDmgCalculated = getCalculatedDamage(getStatValueExBonus(STAT_STRENGTH));
        int bonusDmgCalculated = getStatBonus(STAT_STRENGTH) * 20;
        return baseDmgCalculated + bonusDmgCalculated;
    }

    /**
     * Same as getPlayerBaseDamage with one more base level; the example above becomes 190+40,
     * which is 230.
     */
    public static int getPlayerBaseDamageForNextLevel(){
    int baseDmgCalculated = getCalculatedDamage(getStatValueExBonus(STAT_STRENGTH) + 1);
        int bonusDmgCalculated = getStatBonus(STAT_STRENGTH) * 20;
    return baseDmgCalculated + bonusDmgCalculated;
    }
    /**
     * Linear in level: level 0 gives 110 and each level adds 20.
     */
    public static int getCalculatedDamage(int lvl){
    return 110+20*lvl;
    }

    /**
     * Fills the bonus arrays from fixed per-level tables for the equipped staff and robe, which
     * are handled independently. Hellstaff reads inventory slot 3, Pheonix Rod slot 4 and Emerald
     * Wand slot 5; Heretic Cloak reads slot 0, Priest Gown slot 1 and Wizard Robe slot 2. A level
     * without a table row, such as 0, writes nothing. Each row sets only the stats it names, so
     * callers run resetBonuses first.
     */
    public static void setStatBonuses(){
        if(getEquipedStaff() == ShopItems.SHOP_ITEM_HELLSTAFF){
        if(getInventoryItemStatus(3) == 1){
            statBonusStaff[STAT_AGILITY]=1; }
        if(getInventoryItemStatus(3) == 2){
             statBonusStaff[STAT_AGILITY]=2;
             statBonusStaff[STAT_STRENGTH]=1;    }
        if(getInventoryItemStatus(3) == 3){
             statBonusStaff[STAT_AGILITY]=2;
             statBonusStaff[STAT_STRENGTH]=2;    }
        if(getInventoryItemStatus(3) == 4){
             statBonusStaff[STAT_AGILITY]=3;
             statBonusStaff[STAT_STRENGTH]=2;   }
        if(getInventoryItemStatus(3) == 5){
             statBonusStaff[STAT_AGILITY]=3;
             statBonusStaff[STAT_STRENGTH]=3;   }
        if(getInventoryItemStatus(3) == 6){
             statBonusStaff[STAT_AGILITY]=4;
             statBonusStaff[STAT_STRENGTH]=3; }
        if(getInventoryItemStatus(3) == 7){
             statBonusStaff[STAT_AGILITY]=4;
             statBonusStaff[STAT_STRENGTH]=3; }
	}
        if(getEquipedStaff() == ShopItems.SHOP_ITEM_PHEONIX_ROD){
        if(getInventoryItemStatus(4) == 1){
            statBonusStaff[STAT_STRENGTH]=3;statBonusStaff[STAT_AGILITY]=2;statBonusStaff[STAT_KNOCKBACK]=2; }
        if(getInventoryItemStatus(4) == 2){
             statBonusStaff[STAT_STRENGTH]=4;statBonusStaff[STAT_AGILITY]=2;statBonusStaff[STAT_KNOCKBACK]=3; }
        if(getInventoryItemStatus(4) == 3){
             statBonusStaff[STAT_STRENGTH]=6;statBonusStaff[STAT_AGILITY]=2;statBonusStaff[STAT_KNOCKBACK]=3; }
        if(getInventoryItemStatus(4) == 4){
             statBonusStaff[STAT_STRENGTH]=6;statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=4; }
        if(getInventoryItemStatus(4) == 5){
             statBonusStaff[STAT_STRENGTH]=8;statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=4; }
        if(getInventoryItemStatus(4) == 6){
             statBonusStaff[STAT_STRENGTH]=9; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=5; }
        if(getInventoryItemStatus(4) == 7){
             statBonusStaff[STAT_STRENGTH]=11; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=5; }
        if(getInventoryItemStatus(4) == 8){
             statBonusStaff[STAT_STRENGTH]=13; statBonusStaff[STAT_AGILITY]=4;statBonusStaff[STAT_KNOCKBACK]=6; }
        if(getInventoryItemStatus(4) == 9){
             statBonusStaff[STAT_STRENGTH]=13; statBonusStaff[STAT_AGILITY]=4;statBonusStaff[STAT_KNOCKBACK]=6; }
	}
        if(getEquipedStaff() == ShopItems.SHOP_ITEM_EMERALD_WAND){
        if(getInventoryItemStatus(5) == 1){
            statBonusStaff[STAT_STRENGTH]=10; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=4;statBonusStaff[STAT_CRITICAL]=1; }
        if(getInventoryItemStatus(5) == 2){
             statBonusStaff[STAT_STRENGTH]=12; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=4;statBonusStaff[STAT_CRITICAL]=1; }
        if(getInventoryItemStatus(5) == 3){
             statBonusStaff[STAT_STRENGTH]=13; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=4;statBonusStaff[STAT_CRITICAL]=1; }
        if(getInventoryItemStatus(5) == 4){
             statBonusStaff[STAT_STRENGTH]=13; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=4;statBonusStaff[STAT_CRITICAL]=2; }
        if(getInventoryItemStatus(5) == 5){
             statBonusStaff[STAT_STRENGTH]=13; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=5;statBonusStaff[STAT_CRITICAL]=2; }
        if(getInventoryItemStatus(5) == 6){
             statBonusStaff[STAT_STRENGTH]=14; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=5;statBonusStaff[STAT_CRITICAL]=3; }
        if(getInventoryItemStatus(5) == 7){
             statBonusStaff[STAT_STRENGTH]=16; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=5;statBonusStaff[STAT_CRITICAL]=3; }
        if(getInventoryItemStatus(5) == 8){
             statBonusStaff[STAT_STRENGTH]=16; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=6;statBonusStaff[STAT_CRITICAL]=4; }
        if(getInventoryItemStatus(5) == 9){
             statBonusStaff[STAT_STRENGTH]=18; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=6;statBonusStaff[STAT_CRITICAL]=4; }
        if(getInventoryItemStatus(5) == 10){
             statBonusStaff[STAT_STRENGTH]=18; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=6;statBonusStaff[STAT_CRITICAL]=5; }
        if(getInventoryItemStatus(5) == 11){
             statBonusStaff[STAT_STRENGTH]=20; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=5; statBonusStaff[STAT_CRITICAL]=6;}
        if(getInventoryItemStatus(5) == 12){
             statBonusStaff[STAT_STRENGTH]=20; statBonusStaff[STAT_AGILITY]=3;statBonusStaff[STAT_KNOCKBACK]=5; statBonusStaff[STAT_CRITICAL]=6;}

	}

         // Robe rows hold health as raw points, added directly by getStatValue, unlike the
         // level-based strength rows.
         if(getEquipedRobe() == ShopItems.SHOP_ITEM_HERETIC_CLOAK){
        if(getInventoryItemStatus(0) == 1){
            statBonusRobe[STAT_HEALTH]=300 ;   }
         if(getInventoryItemStatus(0) == 2){
             statBonusRobe[STAT_HEALTH]=450;statBonusRobe[STAT_CRITICAL]=2; }
        if(getInventoryItemStatus(0) == 3){
             statBonusRobe[STAT_HEALTH]=600;statBonusRobe[STAT_CRITICAL]=2; }
        if(getInventoryItemStatus(0) == 4){
             statBonusRobe[STAT_HEALTH]=750;statBonusRobe[STAT_CRITICAL]=4; }
        if(getInventoryItemStatus(0) == 5){
             statBonusRobe[STAT_HEALTH]=900;statBonusRobe[STAT_CRITICAL]=4; }
        if(getInventoryItemStatus(0) == 6){
             statBonusRobe[STAT_HEALTH]=300 ;statBonusRobe[STAT_CRITICAL]=3; }
        if(getInventoryItemStatus(0) == 7){
             statBonusRobe[STAT_HEALTH]=400 ;statBonusRobe[STAT_CRITICAL]=3; }
        if(getInventoryItemStatus(0) == 8){
             statBonusRobe[STAT_HEALTH]=400 ;statBonusRobe[STAT_CRITICAL]=4; }
        if(getInventoryItemStatus(0) == 9){
             statBonusRobe[STAT_HEALTH]=500 ;statBonusRobe[STAT_CRITICAL]=4; }
        if(getInventoryItemStatus(0) == 10){
             statBonusRobe[STAT_HEALTH]=500 ;statBonusRobe[STAT_CRITICAL]=5; }
	}

        if(getEquipedRobe() == ShopItems.SHOP_ITEM_PRIEST_GOWN){
        if(getInventoryItemStatus(1) == 1){
            statBonusRobe[STAT_HEALTH]=700 ;   statBonusRobe[STAT_CRITICAL]=6; statBonusRobe[STAT_STRENGTH]=2;}
        if(getInventoryItemStatus(1) == 2){
             statBonusRobe[STAT_HEALTH]=850;statBonusRobe[STAT_CRITICAL]=6; statBonusRobe[STAT_STRENGTH]=3; }
        if(getInventoryItemStatus(1) == 3){
             statBonusRobe[STAT_HEALTH]=1000;statBonusRobe[STAT_CRITICAL]=6; statBonusRobe[STAT_STRENGTH]=4; }
        if(getInventoryItemStatus(1) == 4){
             statBonusRobe[STAT_HEALTH]=1150;statBonusRobe[STAT_CRITICAL]=6; statBonusRobe[STAT_STRENGTH]=5; }
        if(getInventoryItemStatus(1) == 5){
             statBonusRobe[STAT_HEALTH]=1300;statBonusRobe[STAT_CRITICAL]=6; statBonusRobe[STAT_STRENGTH]=6; }
        if(getInventoryItemStatus(1) == 6){
             statBonusRobe[STAT_HEALTH]=600;statBonusRobe[STAT_CRITICAL]=3; statBonusRobe[STAT_MANA]=10;statBonusRobe[STAT_KNOCKBACK]=6; }
        if(getInventoryItemStatus(1) == 7){
             statBonusRobe[STAT_HEALTH]=700;statBonusRobe[STAT_CRITICAL]=3; statBonusRobe[STAT_MANA]=15;statBonusRobe[STAT_KNOCKBACK]=7; }
        if(getInventoryItemStatus(1) == 8){
             statBonusRobe[STAT_HEALTH]=800;statBonusRobe[STAT_CRITICAL]=4; statBonusRobe[STAT_MANA]=15;statBonusRobe[STAT_KNOCKBACK]=8; }
        if(getInventoryItemStatus(1) == 9){
             statBonusRobe[STAT_HEALTH]=900;statBonusRobe[STAT_CRITICAL]=4; statBonusRobe[STAT_MANA]=20;statBonusRobe[STAT_KNOCKBACK]=9; }
        if(getInventoryItemStatus(1) == 10){
             statBonusRobe[STAT_HEALTH]=1000;statBonusRobe[STAT_CRITICAL]=5; statBonusRobe[STAT_MANA]=20;statBonusRobe[STAT_KNOCKBACK]=10; }
	}


         if(getEquipedRobe() == ShopItems.SHOP_ITEM_WIZARD_ROBE){
        if(getInventoryItemStatus(2) == 1){
            statBonusRobe[STAT_STRENGTH]=6;statBonusRobe[STAT_CRITICAL]=6;statBonusRobe[STAT_MANA]=5;statBonusRobe[STAT_HEALTH]=1300;}
        if(getInventoryItemStatus(2) == 2){
             statBonusRobe[STAT_STRENGTH]=6;statBonusRobe[STAT_CRITICAL]=8;statBonusRobe[STAT_MANA]=10;statBonusRobe[STAT_HEALTH]=1350;}
        if(getInventoryItemStatus(2) == 3){
             statBonusRobe[STAT_STRENGTH]=6;statBonusRobe[STAT_CRITICAL]=10;statBonusRobe[STAT_MANA]=15;statBonusRobe[STAT_HEALTH]=1400; }
        if(getInventoryItemStatus(2) == 4){
             statBonusRobe[STAT_STRENGTH]=6;statBonusRobe[STAT_CRITICAL]=12;statBonusRobe[STAT_MANA]=20;statBonusRobe[STAT_HEALTH]=1450; }
        if(getInventoryItemStatus(2) == 5){
             statBonusRobe[STAT_STRENGTH]=6;statBonusRobe[STAT_CRITICAL]=14;statBonusRobe[STAT_MANA]=25;statBonusRobe[STAT_HEALTH]=1500; }
        if(getInventoryItemStatus(2) == 6){
             statBonusRobe[STAT_STRENGTH]=6;statBonusRobe[STAT_AGILITY]=6;statBonusRobe[STAT_CRITICAL]=3;statBonusRobe[STAT_MANA]=30;}
        if(getInventoryItemStatus(2) == 7){
             statBonusRobe[STAT_STRENGTH]=7;statBonusRobe[STAT_AGILITY]=7;statBonusRobe[STAT_CRITICAL]=4;statBonusRobe[STAT_MANA]=35;}
        if(getInventoryItemStatus(2) == 8){
             statBonusRobe[STAT_STRENGTH]=8;statBonusRobe[STAT_AGILITY]=8;statBonusRobe[STAT_CRITICAL]=4;statBonusRobe[STAT_MANA]=40;}
        if(getInventoryItemStatus(2) == 9){
             statBonusRobe[STAT_STRENGTH]=9;statBonusRobe[STAT_AGILITY]=9;statBonusRobe[STAT_CRITICAL]=5;statBonusRobe[STAT_MANA]=45;}
        if(getInventoryItemStatus(2) == 10){
             statBonusRobe[STAT_STRENGTH]=10;statBonusRobe[STAT_AGILITY]=10;statBonusRobe[STAT_CRITICAL]=5;statBonusRobe[STAT_MANA]=50;}
	}
    }

    
    /**
     * Damage per level times a hit count of 10+5*level. Example: spell 0 at level 2 gives 200
     * times 20, which is 4000. A level of 0 or a spell id other than 0-2 gives 0.
     */
    public static int getSpellDamage(int spellId, int spellLvl){
        int dmg = 0;
        int count = 10 + (5 * spellLvl);
        if(spellId == 0 && spellLvl > 0){
            dmg = 100 + 50 * spellLvl;
        }
        if(spellId == 1 && spellLvl > 0){
            dmg = 35 * spellLvl;
        }
        if(spellId == 2 && spellLvl > 0){
            dmg = 20 + (20 * spellLvl);
        }
        
        dmg = dmg * count;
        return dmg;
    }

    /**
     * 25 plus 5 per spell level: level 3 costs 40, and getManaCostForNextLevel returns 45 for that
     * level.
     */
    public static int getManaCost(int ID) {
        int result = 25 + 5 *  getSpellStatus(ID);
        return result;
    }
    public static int getManaCostForNextLevel(int ID) {
        int result = 25 + 5 *  ( getSpellStatus(ID) + 1 );
        return result;
    }
    /**
     * Price of the next purchase for a stat at stored value lvl, which is a level or a raw amount
     * for health and mana. The +2 is undone for agility, knockback and critical, and integer
     * division absorbs it for health and mana. Examples: strength 0 costs 120 and strength 1 costs
     * 195. Raw health 1000 maps to level 1 and costs 140, and 1200 maps to 3 and costs 180. Raw
     * mana 55 maps to level 1 and costs 350.
     */
    public static int getStatPrice(int statId, int lvl){
	int price=0;
	lvl+=2;
        if(statId==STAT_STRENGTH){ price=120+ (25 * lvl * (lvl - 2));}
        // health and mana are stored as raw values, converted to levels here
        if(statId==STAT_HEALTH){lvl=(lvl-1000)/100;
                               lvl++;
        price=150+ (10 * lvl * (lvl - 2));}
        if(statId==STAT_AGILITY){ lvl-=2;
        price=800+ (lvl * 1600);
        }
      

        if(statId==STAT_KNOCKBACK){ lvl-=2;
        // Knockback levels 0-2 cost 300, 600 and 900, and from level 3 the price is (lvl-1)*900,
        // so 1800 at level 3.
        if(lvl<3)price=300+ (lvl * 300);
        else
        price= (lvl-1)*900;
        }
        if(statId==STAT_CRITICAL){
           lvl-=2;
            price=600+(lvl*180);
        }
        if(statId==STAT_MANA){ lvl=(lvl-50)/5;
        price=200+ (lvl * 150);
        }
        return price;
    }
    /**
     * Adds both bonus arrays to the base value without unit conversion, so bonus points count in
     * the same units as the stored stat.
     */
    public static int getStatValue(int statID){
       int statValue=stat[statID];
       int bonusValue=statBonusRobe[statID]+statBonusStaff[statID];

       return statValue + bonusValue;
    }
      public static int getStatValueExBonus(int statID){
       int statValue=stat[statID];

       return statValue;
    }

    public static void setStatValue(int statID, int value){
       stat[statID]=value;
    }

    public static int getStatBonus(int statID){
       return statBonusRobe[statID]+statBonusStaff[statID] ;
    }
    /**
     * Text suffix for the combined bonus, scaled like the descriptions: an agility bonus of 3
     * gives " + 30%". A sum of zero or below gives the empty string.
     */
    public static String getStatBonusString(int statID){
       String result = "";
       if(statID==STAT_AGILITY){
           if(statBonusRobe[statID]+statBonusStaff[statID]>0)
            result=" + "+String.valueOf((statBonusRobe[statID]+statBonusStaff[statID])*10)+"%";
       }else if(statID==STAT_STRENGTH){
           if(statBonusRobe[statID]+statBonusStaff[statID]>0)
            result=" + "+String.valueOf((statBonusRobe[statID]+statBonusStaff[statID])*20);
       }else if(statID==STAT_CRITICAL){
           if(statBonusRobe[statID]+statBonusStaff[statID]>0)
            result=" + "+String.valueOf((statBonusRobe[statID]+statBonusStaff[statID])*2)+"%";

      }else
       if(statBonusRobe[statID]+statBonusStaff[statID]>0)
       result=" + "+String.valueOf(statBonusRobe[statID]+statBonusStaff[statID]);


       return result ;
    }

    /**
     * Checks cash against the computed price for the current base value but subtracts the price
     * the caller passes. Health rises by 100 raw points and its level (raw-1000)/100 is mapped to
     * a tower tier. Example: 1000 to 1100 gives level 1 and tier 1, which sets towerWasUpgraded if
     * towerUpgradeLvl is 0. Level 2 matches no branch and stays at tier 0.
     */
    public static void upgradeStat(int statID, int price){
        if(cash>=getStatPrice(statID, getStatValueExBonus(statID))){
            cash-=price;
            ScreenShop.buyItemEffect=0;
            switch (statID) {
                    case STAT_STRENGTH:  stat[STAT_STRENGTH]++; break;
                    case STAT_HEALTH: { stat[STAT_HEALTH] += 100;
                    int hpLvl = (stat[STAT_HEALTH] - 1000) / 100;
                    int towerAndFenceId = 0;
                    if (hpLvl == 1) {
                      towerAndFenceId = 1;
                    } else if (hpLvl >= 3 && hpLvl < 6) {
                      towerAndFenceId = 2;
                    } else if (hpLvl >= 6 && hpLvl < 10) {
                      towerAndFenceId = 3;
                    } else if (hpLvl >= 10 && hpLvl < 15) {
                      towerAndFenceId = 4;
                    } else if (hpLvl >= 15 && hpLvl < 21) {
                      towerAndFenceId = 5;
                    } else if (hpLvl >= 21 && hpLvl < 28) {
                      towerAndFenceId = 6;
                    } else if (hpLvl >= 28) {
                      towerAndFenceId = 7;
                    }
                    if (towerAndFenceId > towerUpgradeLvl) {
                      towerWasUpgraded = true;
                    } break;}
                    case STAT_AGILITY:  stat[STAT_AGILITY]++;  break;
                    case STAT_CRITICAL:   stat[STAT_CRITICAL]++;break;
                    case STAT_KNOCKBACK:  stat[STAT_KNOCKBACK]++;break;
                    // Mana rises in raw steps of 5, matching the (raw-50)/5 level used by the
                    // price functions.
                    case  STAT_MANA:     stat[STAT_MANA]+=5;break;
            }
        }
    }
    /**
     * itemId is the inventory slot 0-5; MAX_VALUE is indexed by shop id, hence itemId+6. Example:
     * a slot at level 2 with a maximum of 3 passes because 3 >= 2+1. A successful upgrade also
     * equips the item, replacing the current robe or staff.
     */
    public static void upgradeInventoryItem(int itemId, int price){




        if(cash>=getInventoryItemPrice(itemId, getInventoryItemStatus(itemId)) && ShopItems.MAX_VALUE[itemId+6]>=getInventoryItemStatus(itemId)+1){

            cash-=price;
            ScreenShop.buyItemEffect=0;
            InventoryItemStatus[itemId]++;

            equipItem(itemId+6);

        }



    }
    /**
     * Takes a shop id: 15-17 set spells 3-5 to their maximum, and lower ids set inventory slot
     * itemId-6.
     */
    public static void setFullUpgrade(int itemId){
        if(itemId>14){
            if(itemId==15)
                setSpellValue(3, ShopItems.MAX_VALUE[itemId]);
            if(itemId==16)
                setSpellValue(4, ShopItems.MAX_VALUE[itemId]);
            if(itemId==17)
                setSpellValue(5, ShopItems.MAX_VALUE[itemId]);

        }else
        InventoryItemStatus[itemId-6]=ShopItems.MAX_VALUE[itemId];

    }

    public static int getInventoryItemStatus(int itemId){
       return InventoryItemStatus[itemId];
    }

    public static void setInventoryItemValue(int itemId, int value){
       InventoryItemStatus[itemId]=value;
    }
    /**
     * Price for the next level of inventory slot itemId, with lvl raised by one first. Slots 0 and
     * 3 cost 500+150*(lvl*lvl-2), so 350 from level 0 and 800 from level 1. Slots 1 and 4 cost
     * 3000+1000*lvl, and slots 2 and 5 cost 8500+1500*lvl. Any other slot returns 0.
     */
    public static int getInventoryItemPrice(int itemId, int lvl){

        int price=0;
        lvl++;


        if(itemId==0|itemId==3){
   price=500+(150*(lvl*lvl-2));
        }
         if(itemId==1|itemId==4){
   price=3000+(1000*lvl);
        }
          if(itemId==2|itemId==5){
   price=8500+( 1500*lvl);
        }
		return price;
    }

    /**
     * Spell maximums sit at shop id spellId+12; like the other purchases, it checks the computed
     * price and charges the passed one.
     */
    public static void upgradeSpell(int spellId, int price){



        if(cash>=getSpellPrice(spellId, getSpellStatus(spellId)) && ShopItems.MAX_VALUE[spellId+12]>=getSpellStatus(spellId)+1){

             cash-=price;
             SpellStatus[spellId]++;

             ScreenShop.buyItemEffect=0;
        }



	}
    public static int getSpellStatus(int spellId){
       return SpellStatus[spellId];
    }
    /**
     * After lvl++ the default formula gives 400 at level 0 and 800 at level 1. Spell 3 overrides
     * it with 3000+500*lvl*lvl (3500 from level 0), spell 4 always costs 15000, and spell 5 costs
     * 3000 plus 1500 per current level.
     */
    public static int getSpellPrice(int spellId, int lvl){
lvl++;
		int price=  400+ ((lvl-1)* 400);
 if(spellId==3) price= 3000+( 500*lvl*(lvl));
                if(spellId==4) price= 15000;
                if(spellId==5) price= 3000 +( 1500 * (lvl-1));


		return price;
	}
     public static void setSpellValue(int statID, int value){
       SpellStatus[statID]=value;
           
    }
    /**
     * Consumables come one per purchase, with the same computed-check and passed-charge split as
     * the other buyers.
     */
    public static void buyConsumable(int consumableId, int price){
        if(cash>=getConsumablePrice(consumableId)){
            cash-=price;
           ConsumableCounts[consumableId]++;
           ScreenShop.buyItemEffect=0;
        }
    }
    /**
     * Maps shop ids 21-23 to consumables 3-5 and uses any other value as a consumable index
     * directly; cash is not changed here.
     */
    public static void buyConsumableForCash(int consumableId){
                if(consumableId==21)consumableId=3;
                if(consumableId==22)consumableId=4;
                if(consumableId==23)consumableId=5;

           ConsumableCounts[consumableId]++;
           
        
    }
    /**
     * Raises spell entry 4 by one without touching cash.
     */
    public static void buyAdditionalTowerForCash(){
       
            SpellStatus[4]++;
           
        
    }
    /**
     * Raises spell entry 5, which getPlayerShield multiplies by 5, without touching cash.
     */
    public static void buyShieldsForCash(){
       
            SpellStatus[5]++;


    }

    public static int getConsumableCount(int consumableId){
        return ConsumableCounts[consumableId];
    }
    public static void setConsumableCount(int itemId, int value){
       ConsumableCounts[itemId]=value;
    }
    /**
     * Prices 0, 1 and 3 scale with the matching stat level: raw health 1500 is level 5 and costs
     * 250, raw mana 70 is level 4 and costs 240, and strength 5 costs 450. Ids 2, 4 and 5 are
     * flat, and any other id costs 0.
     */
    public static int getConsumablePrice(int consumableId){
		int price=0;
		if(consumableId==0){
                    int hpLvl = (stat[STAT_HEALTH]-1000)/100;
                    price=200+(hpLvl * 10);
                    
                }

		if(consumableId==1){

                int manaLvl = (stat[STAT_MANA]-50)/5 ;
                price=200+ (manaLvl * 10);
               
                }
		if(consumableId==2){

                        price=700;

                }

                if(consumableId==3){

                int damageLvl  =  stat[STAT_STRENGTH];
                price=400+ (damageLvl  * 10);

                }
              if(consumableId==4){

                        price=750;

                }
              if(consumableId==5){

                        price=1250;

                }
		return price;
	}

    /**
     * Pack ids 22-24 add the matching entry of MainCanvas.coinPackagesQuantity. An active limited
     * offer then adds a fifth of the first pack, for example 200 when that pack holds 1000, and is
     * cleared. The offer is applied after any pack id, including unmatched ones.
     */
    public static void buyCoins(int coinsPackId){



        if(coinsPackId== 22) cash+=MainCanvas.coinPackagesQuantity[0];
        if(coinsPackId== 23) cash+=MainCanvas.coinPackagesQuantity[1];
        if(coinsPackId== 24) cash+=MainCanvas.coinPackagesQuantity[2];

        if(MainCanvas.limitedOffer){
            cash+=MainCanvas.coinPackagesQuantity[0]/5;
            MainCanvas.limitedOffer=false;
        }

    }

     /**
      * Shop ids 6-8 replace the robe and 9-11 replace the staff; other ids are ignored. Bonuses
      * are not recomputed here.
      */
     public static void equipItem( int itemId){
        if(itemId==6 || itemId==7 || itemId==8) ACTIVE_ROBE=itemId;
        if(itemId==9 || itemId==10 || itemId==11) ACTIVE_STAFF=itemId;

         
     }
     public static int getEquipedItemId( int slotId){
         return SLOT_ITEM[slotId];
     }

     public static int getEquipedStaff(){
         return ACTIVE_STAFF;
     }
     public static int getEquipedRobe(){
         return ACTIVE_ROBE;
     }

    public static int getStage(){
        return stage;
    }

    public static void setStage(int val){
        stage=val;
    }
    
    public static int getGeneratorSet(){
        return generatorSet;
    }

    public static void setGeneratorSet(int val){
        generatorSet=val;
    }
    
    public static int getCash(){
        return cash;
    }

    public static void setCash(int val){
        cash=val;
    }
    
    public void addCash(int inc){
        cash += inc;
    }   
    
    public static void addScore( int value ){
        score += value;
    }
    
    public static int getScore(){
        return score;    
    }
    
    public static void setScore(int value){
        score=value;
    }  
    
    /**
     * Returns (raw mana + 1) * 5, so the starting 50 gives 255.
     */
    public int getMaxMana(){
       return (stat[STAT_MANA]+1) * 5;
    }
    /**
     * Five shield points per level of spell entry 5; setPlayerShield stores its argument as that
     * level, not divided by 5.
     */
    public static int getPlayerShield(){
       return SpellStatus[5] * 5;       
    }
    public static void setPlayerShield(int value){
       SpellStatus[5] = value;       
    }  
    
    /**
     * Bundle price for special offers. Offers 1-3 cost three times the current single stat price,
     * offer 4 costs seven health potions (consumable 0), and offers 5 and 6 cost three of
     * consumable 1 and consumable 3. Any other id costs 0.
     */
    public static int getSpecialOfferItemPrice(int specialOfferId){
		int price=0;
        
		if(specialOfferId==1){
                    price=getStatPrice(STAT_STRENGTH, getStatValueExBonus(STAT_STRENGTH))*3;


                }
                
		if(specialOfferId==2){
                    price=getStatPrice(STAT_HEALTH, getStatValueExBonus(STAT_HEALTH))*3;


                }
       if(specialOfferId==3){
           price=getStatPrice(STAT_MANA, getStatValueExBonus(STAT_MANA))*3;


                }   
        if(specialOfferId==4){
           price=getConsumablePrice(0)*7;


                }     
		if(specialOfferId==5){

                    price=getConsumablePrice(1)*3;


                }
               
                if(specialOfferId==6){

               price=getConsumablePrice(3)*3;


                }
           

                return price;
	}
    /**
     * Regular price of what each offer grants: the next three stat purchases, stepping health by
     * 100 and mana by 5 raw, or 10, 5 and 5 consumables. Example: strength at level 0 sums
     * 120+195+320, which is 635, against an offer price of 360.
     */
    public static int getStandardItemPrice(int specialOfferId){
        int save = 0;
    
     if(specialOfferId==1){
        int cl=getStatValueExBonus(STAT_STRENGTH);
        save=getStatPrice(STAT_STRENGTH, cl)+getStatPrice(STAT_STRENGTH, cl+1)+getStatPrice(STAT_STRENGTH, cl+2);
                       

                       
                }
                
		if(specialOfferId==2){
               int  cl=getStatValueExBonus(STAT_HEALTH);
        save= getStatPrice(STAT_HEALTH, cl)+getStatPrice(STAT_HEALTH, cl+100)+getStatPrice(STAT_HEALTH, cl+200);


                }
                if(specialOfferId==3){
            int  cl=getStatValueExBonus(STAT_MANA);            
        save=getStatPrice(STAT_MANA, cl)+getStatPrice(STAT_MANA, cl+5)+getStatPrice(STAT_MANA, cl+10);
                }  
               

        if(specialOfferId==4){

           save=getConsumablePrice(0)*10;
           

                }
		if(specialOfferId==5){

                    save=getConsumablePrice(1)*5;


                }
             
       if(specialOfferId==6){

             save=getConsumablePrice(3)*5;

                }
    
    
        return save;
    }
    /**
     * Regular price minus offer price, so 635-360, which is 275, in the strength example above.
     */
    public static int getSpecialOfferItemSaving(int specialOfferId){
      int save = 0;

    
     if(specialOfferId==1){
        int cl=getStatValueExBonus(STAT_STRENGTH);
        save=getStatPrice(STAT_STRENGTH, cl)+getStatPrice(STAT_STRENGTH, cl+1)+getStatPrice(STAT_STRENGTH, cl+2);       
        save-=getSpecialOfferItemPrice(specialOfferId);       
        }
                
		if(specialOfferId==2){
               int  cl=getStatValueExBonus(STAT_HEALTH);
        save= getStatPrice(STAT_HEALTH, cl)+getStatPrice(STAT_HEALTH, cl+100)+getStatPrice(STAT_HEALTH, cl+200);
        save-=getSpecialOfferItemPrice(specialOfferId);    
                }
               
         if(specialOfferId==3){
            int  cl=getStatValueExBonus(STAT_MANA);            
        save=getStatPrice(STAT_MANA, cl)+getStatPrice(STAT_MANA, cl+5)+getStatPrice(STAT_MANA, cl+10);
        save-=getSpecialOfferItemPrice(specialOfferId);
                }  
        
        if(specialOfferId==4){
           save=getConsumablePrice(0)*10;
           save-=getSpecialOfferItemPrice(specialOfferId);
                }
		if(specialOfferId==5){
                    save=getConsumablePrice(1)*5;
                    save-=getSpecialOfferItemPrice(specialOfferId);
                }
       if(specialOfferId==6){
             save=getConsumablePrice(3)*5;
           save-=getSpecialOfferItemPrice(specialOfferId);
                }
        return save;
    }
    /**
     * Whole-number percent saved, truncated at each integer step. Example: a saving of 275 on 635
     * gives 275000/635 as 433, then times 100 as 43300, then divided by 1000 as 43.
     */
    public static int getSpecialOfferItemSavingPercentage(int specialOfferId){
        int old = 0;
        int save = 0;
        int percentage = 0;
     if(specialOfferId==1){
        int cl=getStatValueExBonus(STAT_STRENGTH);
        old=getStatPrice(STAT_STRENGTH, cl)+getStatPrice(STAT_STRENGTH, cl+1)+getStatPrice(STAT_STRENGTH, cl+2);
        save = old-getSpecialOfferItemPrice(specialOfferId);
        percentage = (((save*1000)/old)*100)/1000;
        }
                
		if(specialOfferId==2){
               int  cl=getStatValueExBonus(STAT_HEALTH);
        old =getStatPrice(STAT_HEALTH, cl)+getStatPrice(STAT_HEALTH, cl+100)+getStatPrice(STAT_HEALTH, cl+200);
        save = old-getSpecialOfferItemPrice(specialOfferId);
        percentage = (((save*1000)/old)*100)/1000;
                }             
         if(specialOfferId==3){
            int  cl = getStatValueExBonus(STAT_MANA);            
        old =getStatPrice(STAT_MANA, cl)+getStatPrice(STAT_MANA, cl+5)+getStatPrice(STAT_MANA, cl+10);
        save = old-getSpecialOfferItemPrice(specialOfferId);
        percentage = (((save*1000)/old)*100)/1000;                
                }  
        if(specialOfferId==4){
           old=getConsumablePrice(0)*10;
           save = old-getSpecialOfferItemPrice(specialOfferId);
           percentage = (((save*1000)/old)*100)/1000;              
                }
		if(specialOfferId ==5){
           old =getConsumablePrice(1)*5;
           save = old-getSpecialOfferItemPrice(specialOfferId);
           percentage = (((save*1000)/old)*100)/1000;                    
                }
       if(specialOfferId==6){
           old =getConsumablePrice(3)*5;
           save = old-getSpecialOfferItemPrice(specialOfferId);
           percentage = (((save*1000)/old)*100)/1000;                    
                }
        return percentage;
    }
    /**
     * Charges and grants the bundle with no cash check. The price is read before the stat changes,
     * because cash is reduced first; granting first would raise the price charged. Health grants
     * 300 raw points and then reruns the tower-tier mapping used by upgradeStat.
     */
    public static void userHasUsedSpecialOffer(int specialOfferId){
                switch (specialOfferId) {
                case 1:
                    cash-=getSpecialOfferItemPrice(specialOfferId);
                    stat[STAT_STRENGTH]+=3;
                    break;
                case 2:
                    cash-=getSpecialOfferItemPrice(specialOfferId);
                    stat[STAT_HEALTH]+=300;
                    int hpLvl = (stat[STAT_HEALTH]-1000)/100;
                    int towerAndFenceId=0;
                    if(hpLvl==1){
                        towerAndFenceId=1;
                    }else if(hpLvl>=3 && hpLvl<6){
                        towerAndFenceId=2;
                    }else if(hpLvl>=6 && hpLvl<10){
                        towerAndFenceId=3;
                    }else if(hpLvl>=10 && hpLvl<15){
                        towerAndFenceId=4;
                    }else if(hpLvl>=15 && hpLvl<21){
                        towerAndFenceId=5;
                    }else if(hpLvl>=21 && hpLvl<28){
                        towerAndFenceId=6;
                    }else if(hpLvl>=28){
                        towerAndFenceId=7;
                    }
                    if(towerAndFenceId>towerUpgradeLvl){
                        towerWasUpgraded=true;
                    }
                    
                    break;
                case 3:
                    cash-=getSpecialOfferItemPrice(specialOfferId);
                    stat[STAT_MANA]+=15;
                    break;
                case 4:
                    cash-=getSpecialOfferItemPrice(specialOfferId);
                    ConsumableCounts[0]+=10;
                    break;
                case 5:
                    cash-=getSpecialOfferItemPrice(specialOfferId);
                    ConsumableCounts[1]+=5;
                    break;
                case 6:
                    cash-=getSpecialOfferItemPrice(specialOfferId);
                    ConsumableCounts[3]+=5;
                    break;
                }

    }
    /**
     * Fixed drops on stages 10, 20 and 30, otherwise a random id offset by 6. The random count
     * plus 3 is kept in lastDropCountGenerated and passed on. Drop ids 0-5 raise an inventory
     * level by exactly one and ignore the count. The drop id is returned so the caller can show
     * it.
     */
    public static int bossStageItemDrop(int stage) {
	
        int dropedItem = -9999;
            if(stage == 10){
                dropedItem = 0;
            }else if(stage == 20){
                dropedItem = 3;
            }else if(stage == 30){
                dropedItem = 1;
            }else {                
                dropedItem = RandomNum.getRandomUInt(3) + 6;
            }            
            int count = RandomNum.getRandomUInt(3) + 3;
        lastDropCountGenerated=count;
            addToPlayerDroppedItem(dropedItem, count);
            return dropedItem;
	}
    
       // ids 0-5 raise an inventory item level, ids 6-8 add consumables
       private static void addToPlayerDroppedItem(int itemId, int count) {
        // Drop ids map crosswise onto storage: 0-2 raise staff slots 3-5 and 3-5 raise robe slots
        // 0-2. Each branch also preselects the shop category.
        if (itemId == 6) {
          ConsumableCounts[1] += count;
          ScreenShop.SELECTED_CATEGORY=3;
        }

        if (itemId == 7) {
          ConsumableCounts[0] += count;
          ScreenShop.SELECTED_CATEGORY=3;
        }

        if (itemId == 8) {

          ConsumableCounts[4] += count;
          ScreenShop.SELECTED_CATEGORY=3;
        }
        if (itemId == 0) {
          InventoryItemStatus[3]++;
          ScreenShop.SELECTED_CATEGORY=1;
        }
        if (itemId == 1) {
          InventoryItemStatus[4]++;
          ScreenShop.SELECTED_CATEGORY=1;
        }        
        if (itemId == 2) {
          InventoryItemStatus[5]++;
          ScreenShop.SELECTED_CATEGORY=1;
        }        
        if (itemId == 3) {
          InventoryItemStatus[0]++;
          ScreenShop.SELECTED_CATEGORY=1;
        }        
        if (itemId == 4) {
          InventoryItemStatus[1]++;
          ScreenShop.SELECTED_CATEGORY=1;
        }        
        if (itemId == 5) {
          InventoryItemStatus[2]++;
          ScreenShop.SELECTED_CATEGORY=1;
        }        

        
    }    

    /**
     * Holds the count from the latest bossStageItemDrop; it starts at 3.
     */
    public static int lastDropCountGenerated = 3;
    
    public static int hintCounter=0;

    /**
     * Tests the shop id against the cash rule for its group: 0-5 use the stat price, and 6-11 use
     * the inventory price and maximum. 12-17 use the spell price and maximum, and 18 and up use
     * the consumable price. The ranges do not overlap, so at most one test can set the result.
     */
    public static boolean hasEnoughtGoldToBuyItem(int itemId){
        boolean result = false;


    
            if(itemId<6 &&   cash>=getStatPrice(itemId, getStatValueExBonus(itemId))){
                result = true;
            } 
        

     
    
        if(itemId>5 && itemId<12 &&   cash>=getInventoryItemPrice(itemId-6, getInventoryItemStatus(itemId-6))  && ShopItems.MAX_VALUE[itemId]>=getInventoryItemStatus(itemId-6)+1){

            result = true;
        }   
    
    if(itemId>11 && itemId<18 &&   cash>=getSpellPrice(itemId-12, getSpellStatus(itemId-12)) && ShopItems.MAX_VALUE[itemId]>=getSpellStatus(itemId-12)+1){

            result = true;
        }   

    if(itemId>17  &&   cash>=getConsumablePrice(itemId-18)){
            result = true;
        }
        
        
        return result;
    }
    
    /**
     * Bonus grows with completed stages, capped at 5, and with the decade of stage+1+offset.
     * Example: stage 14 with offset 0 gives 15, decade 1 and a base of 140, so 3 stages earn 280.
     * One stage always gives 0.
     */
    public static int getStageBonus(int stages, int offset){
        int bonus = 0;
        if(stages > 5){
            stages = 5;
        }      

        int decade = (getStage() + 1 + offset - ((getStage() + 1 + offset) % 10)) / 10;
        int baseTax = 40 + (100 * decade);        
        bonus = baseTax * (stages- 1);
        return bonus;
    }


	
	
}
