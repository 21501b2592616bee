/*
 * Runs one stage of tower defence. MainCanvas calls beforeShow first, then update and paint each
 * frame along with the key and pointer handlers, and afterHide when the screen is left. Enemies
 * live in parallel arrays indexed in spawn order, and slots are never reused. Each enemy moves
 * from walk to attack, then to dead while its death sprite plays, then to hide. update advances
 * enemies, shots and spells only in MODE_GAME, and it is where a finished stage is detected.
 * Screen changes are stored in nextScreen and carried out on the next update. The static mode is
 * shared, so other classes can hold the game through modeMenu.
 */
package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.RandomNum;

/**
 * The game. A stage's wave of enemies walks down to the fence before the tower and attacks it; the
 * player shoots the staff, casts spells and drinks potions. The stage is won when no enemy is left
 * and lost when the castle health runs out; either way the shop comes next.
 */
public class ScreenGame implements IScreen {

	/** A Varr.MODE_ value; in MODE_PAUSE and MODE_TUTORIAL the game stands still. */
	public static int mode = Varr.MODE_GAME;

	MainCanvas mainCanvas;

	// Stage tuning. Each kind's values are indexed by Varr's enemy ids (bat, orc, ghost, golem,
	// cannon), then the boss; hit points, damage and coins grow with the stage.
	private static final int BOSS = 5;
	/**
	 * The first stage at which each kind may be drawn; the boss has no entry and comes only as the
	 * last enemy of a boss stage. At stage 2, for example, bat, orc and ghost can appear.
	 */
	private static final int[] KIND_FROM_STAGE = {0, 0, 2, 5, 8};
	/**
	 * Orc at stage 3: 250 + 30 * 3 = 340 hit points.
	 */
	private static final int[] KIND_HP = {150, 250, 200, 500, 400, 3000};
	private static final int[] KIND_SPEED = {3, 2, 2, 1, 1, 1};
	/**
	 * A golem at stage 4 takes 40 + 2 * 4 = 48 castle health per attack.
	 */
	private static final int[] KIND_DAMAGE = {10, 20, 15, 40, 30, 80};
	/**
	 * moveEnemies adds stage / 2 to these, so a boss at stage 9 gives 200 + 4 = 204 coins.
	 */
	private static final int[] KIND_COINS = {5, 8, 8, 15, 12, 200};
	private static final int HP_PER_STAGE = 30;
	private static final int DAMAGE_PER_STAGE = 2;
	/**
	 * Caps enemyCount, which is 5 + 2 * stage: stage 12 gives 29, and stage 13 would give 31 but
	 * is held to 30.
	 */
	private static final int MAX_ENEMIES = 30;
	/** Updates between two enemies, two attacks of one enemy, two shots and two mana points. */
	private static final int SPAWN_DELAY = 30;
	private static final int ATTACK_DELAY = 25;
	private static final int SHOT_DELAY = 10;
	private static final int MANA_DELAY = 5;
	/**
	 * Shot step per update, measured as |dx| + |dy|, the same measure moveShots uses for the hit
	 * test.
	 */
	private static final int SHOT_SPEED = 16;
	/**
	 * A spell hits enemies whose centre lies within this |dx| + |dy| of the strike point, which is
	 * a diamond rather than a circle.
	 */
	private static final int SPELL_RADIUS = 40;
	/**
	 * Updates a spell falls before its blast sprite plays and its effect lands.
	 */
	private static final int SPELL_FALL = 6;
	/**
	 * Frost time, during which an enemy walks only on even updates, at half speed.
	 */
	private static final int SLOW_TIME = 100;
	/**
	 * Poison damage is spread over this many updates.
	 */
	private static final int POISON_TIME = 50;
	/** Updates an end screen shows before a key or tap goes on. */
	private static final int END_DELAY = 10;

	/** Walk, attack and death sprites of each kind. */
	private static final int[][] KIND_SPRITES = {
			{Resources.SPR_ENEMY_BAT, Resources.SPR_ENEMY_BAT_ATTACK, Resources.SPR_ENEMY_BAT_DEATH},
			{Resources.SPR_ENEMY_ORC, Resources.SPR_ENEMY_ORC_ATTACK, Resources.SPR_ENEMY_ORC_DEATH},
			{Resources.SPR_ENEMY_GHOST, Resources.SPR_ENEMY_GHOST_ATTACK, Resources.SPR_ENEMY_GHOST_DEATH},
			{Resources.SPR_ENEMY_GOLEM, Resources.SPR_ENEMY_GOLEM_ATTACK, Resources.SPR_ENEMY_GOLEM_DEATH},
			{Resources.SPR_ENEMY_CANNON, Resources.SPR_ENEMY_CANNON, Resources.SPR_EXPLOSION_PARTICLES},
			{Resources.SPR_ENEMY_BOSS, Resources.SPR_ENEMY_BOSS_ATTACK, Resources.SPR_ENEMY_BOSS_DEATH}};
	/** Falling image and blast sprite of each spell. */
	private static final int[] SPELL_IMAGE = {-1, Resources.IMG_FROST, Resources.IMG_POISON};
	/**
	 * The blast of each spell lasts its frame count * 2 updates; the meteor has no falling image
	 * (-1) because paint draws SPR_METEOR instead.
	 */
	private static final int[] SPELL_SPRITE = {Resources.SPR_EXPLOSION, Resources.SPR_FROST, Resources.SPR_POISON};
	/** Health levels at which the tower reaches its next tier, as Player.upgradeStat counts them. */
	private static final int[] TOWER_TIER_LEVELS = {1, 3, 6, 10, 15, 21, 28};

	/**
	 * Loaded in beforeShow and freed in afterHide, so anything paint draws must be in these lists
	 * or be loaded beside them.
	 */
	private static final int[] IMAGES = {Resources.IMG_GAME_BG, Resources.IMG_TRANSP_TILE, Resources.IMG_CRIT,
			Resources.IMG_FROST, Resources.IMG_POISON};
	private static final int[] SPRITES = {Resources.SPR_SHOT_M, Resources.SPR_HEALTH_BAR, Resources.SPR_PAUSE, Resources.SPR_METEOR,
			Resources.SPR_EXPLOSION, Resources.SPR_FROST, Resources.SPR_POISON, Resources.SPR_GAME_MENU_ICON,
			Resources.SPR_SPELLS_DARK, Resources.SPR_POTIONS_ICONS, Resources.SPR_MENTOR, Resources.SPR_SHOP_ICNS_INV};

	/**
	 * Read from Player in beforeShow; win's incStage leaves this field alone, so isBossStage in
	 * win still refers to the stage just won.
	 */
	int stage;
	/**
	 * Total enemies of the stage; spawned counts the slots used so far, so enemy loops run over
	 * 0..spawned-1.
	 */
	int enemyCount;
	int spawned;
	/**
	 * eTimer counts up to the next attack while attacking and counts down the death animation
	 * while dead.
	 */
	int[] eKind = new int[MAX_ENEMIES];
	int[] eX = new int[MAX_ENEMIES];
	int[] eY = new int[MAX_ENEMIES];
	int[] eHp = new int[MAX_ENEMIES];
	int[] eMaxHp = new int[MAX_ENEMIES];
	int[] eState = new int[MAX_ENEMIES];
	int[] eTimer = new int[MAX_ENEMIES];
	int[] eSlow = new int[MAX_ENEMIES];
	/**
	 * Poison damage per update, applied for ePoisonTime updates.
	 */
	int[] ePoison = new int[MAX_ENEMIES];
	int[] ePoisonTime = new int[MAX_ENEMIES];

	/**
	 * Can drop below zero; paintHud clamps it for the bar.
	 */
	int castleHp;
	int castleMaxHp;
	int mana;
	int maxMana;
	/**
	 * Coins earned this stage, counted as each death animation finishes; only win pays them out,
	 * as part of reward.
	 */
	int coins;
	int reward;
	/**
	 * Item won on a boss stage, or -1. Values below 6 are inventory icons, and 6 and up are
	 * potions.
	 */
	int drop = -1;
	/** The mode a finished stage shows, or -1 while the stage runs. */
	int endMode = -1;
	/** The lines the tutorial or an end screen shows. */
	private Vector text;

	/**
	 * Eight shot slots; shoot does nothing while all of them fly.
	 */
	private int[] shotX = new int[8];
	private int[] shotY = new int[8];
	/** The enemy each shot flies to, or -1 for a free slot. */
	private int[] shotTarget = {-1, -1, -1, -1, -1, -1, -1, -1};
	private int shotWait;

	/** Per spell: updates left of its effect (falling, then blast), and where it strikes. */
	int[] spellTime = new int[3];
	/**
	 * Centre of the target at cast time; the spell does not follow the enemy afterwards.
	 */
	private int[] spellX = new int[3];
	private int[] spellY = new int[3];

	private int critX;
	private int critY;
	/**
	 * Updates the crit marker stays visible.
	 */
	private int critTime;

	/** The screen the next update opens, or -1; switching there keeps update and afterHide apart. */
	private int nextScreen = -1;
	/**
	 * Drives spawn timing, mana regeneration, slowed movement and the animation frame (counter /
	 * 3); it keeps counting during pause and the tutorial.
	 */
	private int updateCounter;
	/**
	 * Reset by setMode; anyKeyOrTap compares it with END_DELAY.
	 */
	private int modeTimer;
	/**
	 * Pause item 0 to 2 under the keyboard cursor.
	 */
	private int pauseSelected;

	/**
	 * Selects the tower and fence sprites; it is kept so afterHide frees the same pair beforeShow
	 * loaded.
	 */
	private int towerLvl;
	private int iconSize;
	private int stripY;
	/**
	 * Layout from the bottom up: icon strip, then tower above it, then fence above the tower;
	 * enemies attack once their bottom reaches fenceY.
	 */
	private int towerY;
	private int fenceY;
	/** Top left corner of the pause menu's icons. */
	private int menuX;
	private int menuY;

	public ScreenGame(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	/**
	 * Static so code outside this screen can pause the game.
	 */
	public static void modeMenu(int newMode) {
		// Only a running game is held; an end screen keeps its mode.
		if (mode == Varr.MODE_GAME) {
			mode = newMode;
		}
	}

	public void beforeShow() {
		if (Player.towerWasUpgraded) {
			// Health level as a count of 100-point steps above 1000. For 1600 the level is 6, so
			// tiers 1, 3 and 6 are reached and towerUpgradeLvl becomes 3; the check never lowers
			// it.
			int hpLvl = (Player.getStatValueExBonus(Player.STAT_HEALTH) - 1000) / 100;
			for (int i = 0; i < TOWER_TIER_LEVELS.length; i++) {
				if (hpLvl >= TOWER_TIER_LEVELS[i] && Player.towerUpgradeLvl < i + 1) {
					Player.towerUpgradeLvl = i + 1;
				}
			}
			Player.towerWasUpgraded = false;
		}
		// The tier has to be known before loading, because it picks which tower and fence sprites
		// are loaded and measured next.
		towerLvl = Player.towerUpgradeLvl;
		Resources.loadImages(IMAGES);
		Resources.loadSprites(SPRITES);
		for (int kind = 0; kind < KIND_SPRITES.length; kind++) {
			Resources.loadSprites(KIND_SPRITES[kind]);
		}
		Resources.loadSprites(new int[]{Resources.SPR_TOWER_1 + towerLvl, Resources.SPR_TOWER_FENCE_1 + towerLvl});
		Resources.loadGFonts(new int[]{Resources.GFONT_MENU, Resources.GFONT_SMALL, Resources.GFONT_SMALL_COINS});

		// These measurements read the sprites just loaded, so they must come after the loads.
		iconSize = Resources.resSprs[Resources.SPR_SPELLS_DARK].getHeight();
		stripY = MainCanvas.HEIGHT - iconSize - 4;
		towerY = stripY - Resources.resSprs[Resources.SPR_TOWER_1 + towerLvl].getHeight();
		fenceY = towerY - Resources.resSprs[Resources.SPR_TOWER_FENCE_1 + towerLvl].getHeight();
		menuX = (MainCanvas.WIDTH - Resources.resSprs[Resources.SPR_GAME_MENU_ICON].getWidth() * 3) >> 1;
		menuY = (MainCanvas.HEIGHT - Resources.resSprs[Resources.SPR_GAME_MENU_ICON].getHeight()) >> 1;

		// Equipment bonuses count in the game too.
		Player.resetBonuses();
		Player.setStatBonuses();
		stage = Player.getStage();
		// Stage 0 gives 5 enemies, and each further stage adds two.
		enemyCount = Math.min(5 + 2 * stage, MAX_ENEMIES);
		// Includes equipment bonuses, unlike the tier check above.
		castleMaxHp = castleHp = Player.getStatValue(Player.STAT_HEALTH);
		maxMana = mana = MainCanvas.player[MainCanvas.activePlayer].getMaxMana();

		mode = mainCanvas.tutorialGame == Varr.MODE_TUTORIAL ? Varr.MODE_TUTORIAL : Varr.MODE_GAME;
		// Prepared here for MODE_TUTORIAL; win and lose replace it with their own text.
		text = Common.separateTextToLines(Varr.hint1, MainCanvas.WIDTH - 40, Resources.resGFonts[Resources.GFONT_SMALL]);
		// The tutorial shows on the stages that ask for it, not on every later one.
		mainCanvas.tutorialGame = 0;
	}

	public void afterHide() {
		Resources.freeImages(IMAGES);
		Resources.freeSprites(SPRITES);
		for (int kind = 0; kind < KIND_SPRITES.length; kind++) {
			Resources.freeSprites(KIND_SPRITES[kind]);
		}
		Resources.freeSprites(new int[]{Resources.SPR_TOWER_1 + towerLvl, Resources.SPR_TOWER_FENCE_1 + towerLvl});
		Resources.freeGFonts(new int[]{Resources.GFONT_SMALL_COINS});
	}

	/**
	 * Every tenth stage ends with the boss.
	 */
	private boolean isBossStage() {
		// True for stages 9, 19, 29 and so on.
		return (stage + 1) % 10 == 0;
	}

	private Sprite enemySprite(int i) {
		// Column of KIND_SPRITES: 2 for dead, 1 for attack, 0 for walk and hide.
		int state = eState[i] == Varr.STATE_DEAD ? 2 : (eState[i] == Varr.STATE_ATTACK ? 1 : 0);
		return Resources.resSprs[KIND_SPRITES[eKind[i]][state]];
	}

	public void update(long delta) {
		// Switching happens here rather than inside an input handler, so afterHide never runs in
		// the middle of this screen's own code.
		if (nextScreen >= 0) {
			mainCanvas.setActiveScreen(nextScreen, null);
			return;
		}
		updateCounter++;
		modeTimer++;
		if (mode == Varr.MODE_GAME) {
			spawnEnemy();
			moveEnemies();
			moveShots();
			spellEffects();
			if (shotWait > 0) {
				shotWait--;
			}
			// Holding the action key fires again each time shotWait runs out.
			if (Keys.isActionPressed(5)) {
				shoot(-1);
			}
			if (updateCounter % MANA_DELAY == 0 && mana < maxMana) {
				mana++;
			}
			if (critTime > 0) {
				critTime--;
			}
			// Losing is checked first, so if the castle falls on the same update the last enemy
			// dies, the stage is lost.
			if (endMode < 0 && castleHp <= 0) {
				lose();
			} else if (endMode < 0 && spawned == enemyCount && nearestEnemy() < 0 && !dying()) {
				win();
			}
		}
		mainCanvas.repaint();
	}

	private void spawnEnemy() {
		// The counter is raised before this runs, so spawns fall on updates 1, 31, 61 and so on.
		if (spawned == enemyCount || updateCounter % SPAWN_DELAY != 1) {
			return;
		}
		int i = spawned++;
		int kind;
		// spawned was already raised, so equality here means this is the last enemy.
		if (spawned == enemyCount && isBossStage()) {
			kind = BOSS;
		} else {
			// Redraws until the kind is allowed at this stage; kind 0 is allowed from stage 0, so
			// an allowed kind always exists.
			do {
				kind = RandomNum.getRandomUInt(KIND_FROM_STAGE.length);
			} while (KIND_FROM_STAGE[kind] > stage);
		}
		eKind[i] = kind;
		eState[i] = Varr.STATE_WALK;
		Sprite spr = enemySprite(i);
		// Random x that keeps the sprite at least 4 pixels inside both screen edges.
		eX[i] = 4 + RandomNum.getRandomUInt(MainCanvas.WIDTH - spr.getWidth() - 8);
		// Places the sprite's bottom at y 30.
		eY[i] = 30 - spr.getHeight();
		eMaxHp[i] = eHp[i] = KIND_HP[kind] + HP_PER_STAGE * stage;
		eTimer[i] = eSlow[i] = ePoisonTime[i] = 0;
	}

	private void moveEnemies() {
		for (int i = 0; i < spawned; i++) {
			if (eState[i] == Varr.STATE_DEAD) {
				// When the death countdown ends the enemy is hidden and its coins are added;
				// hidden enemies are skipped afterwards, so the coins count once.
				if (--eTimer[i] <= 0) {
					eState[i] = Varr.STATE_HIDE;
					coins += KIND_COINS[eKind[i]] + stage / 2;
				}
				continue;
			}
			if (eState[i] == Varr.STATE_HIDE) {
				continue;
			}
			// Poison acts before movement and may kill the enemy, in which case it does not move
			// this update.
			if (ePoisonTime[i] > 0) {
				ePoisonTime[i]--;
				damage(i, ePoison[i]);
				if (eState[i] == Varr.STATE_DEAD) {
					continue;
				}
			}
			if (eSlow[i] > 0) {
				eSlow[i]--;
			}
			if (eState[i] == Varr.STATE_WALK) {
				if (eSlow[i] == 0 || updateCounter % 2 == 0) {
					eY[i] += KIND_SPEED[eKind[i]];
				}
				if (eY[i] + enemySprite(i).getHeight() >= fenceY) {
					eState[i] = Varr.STATE_ATTACK;
					eTimer[i] = 0;
				}
			} else if (++eTimer[i] >= ATTACK_DELAY) {
				eTimer[i] = 0;
				castleHp -= KIND_DAMAGE[eKind[i]] + DAMAGE_PER_STAGE * stage;
			}
		}
	}

	/**
	 * Takes hit points; at 0 the enemy dies and its death sprite plays once.
	 */
	private void damage(int i, int amount) {
		eHp[i] -= amount;
		if (eHp[i] <= 0) {
			eHp[i] = 0;
			eState[i] = Varr.STATE_DEAD;
			// Each death frame stays for 3 updates, matching paint's eTimer / 3: an 8-frame sprite
			// dies over 24 updates.
			eTimer[i] = enemySprite(i).getFrameSequenceLength() * 3;
		}
	}

	private boolean alive(int i) {
		return eState[i] == Varr.STATE_WALK || eState[i] == Varr.STATE_ATTACK;
	}

	/**
	 * Keeps win from firing while any death animation is still playing.
	 */
	private boolean dying() {
		for (int i = 0; i < spawned; i++) {
			if (eState[i] == Varr.STATE_DEAD) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The living enemy closest to the fence, or -1.
	 */
	private int nearestEnemy() {
		// The largest eY is lowest on screen and so nearest the fence; on a tie the earlier enemy
		// is kept.
		int nearest = -1;
		for (int i = 0; i < spawned; i++) {
			if (alive(i) && (nearest < 0 || eY[i] > eY[nearest])) {
				nearest = i;
			}
		}
		return nearest;
	}

	/**
	 * Shoots the staff at the given enemy, or at the nearest one for -1, once the staff is ready
	 * again; agility shortens that wait.
	 */
	private void shoot(int target) {
		if (target < 0) {
			target = nearestEnemy();
		}
		if (shotWait > 0 || target < 0) {
			return;
		}
		for (int s = 0; s < shotTarget.length; s++) {
			if (shotTarget[s] < 0) {
				shotTarget[s] = target;
				// Shots start at the top centre of the tower.
				shotX[s] = MainCanvas.WIDTH >> 1;
				shotY[s] = towerY;
				// Integer division: agility 0 gives 10 updates, agility 10 gives 100 / 20 = 5, and
				// agility 30 gives 100 / 40 = 2.
				shotWait = SHOT_DELAY * 10 / (10 + Player.getStatValue(Player.STAT_AGILITY));
				return;
			}
		}
	}

	private void moveShots() {
		for (int s = 0; s < shotTarget.length; s++) {
			int i = shotTarget[s];
			if (i < 0) {
				continue;
			}
			// A shot whose target already died vanishes without doing damage.
			if (!alive(i)) {
				shotTarget[s] = -1;
				continue;
			}
			Sprite spr = enemySprite(i);
			int dx = eX[i] + (spr.getWidth() >> 1) - shotX[s];
			int dy = eY[i] + (spr.getHeight() >> 1) - shotY[s];
			int dist = Math.abs(dx) + Math.abs(dy);
			if (dist > SHOT_SPEED) {
				// Homing step scaled so that |dx| + |dy| moves about SHOT_SPEED: with dx 30, dy 10
				// and dist 40, it moves 12 right and 4 down.
				shotX[s] += dx * SHOT_SPEED / dist;
				shotY[s] += dy * SHOT_SPEED / dist;
				continue;
			}
			shotTarget[s] = -1;
			int dmg = Player.getPlayerBaseDamage();
			// Each critical point adds 2 to the chance: critical 10 gives a roll below 20, and the
			// damage is doubled.
			if (RandomNum.getRandomUInt(100) < Player.getStatValue(Player.STAT_CRITICAL) * 2) {
				dmg *= 2;
				critX = shotX[s];
				critY = shotY[s];
				critTime = 10;
			}
			damage(i, dmg);
			if (alive(i)) {
				// Knockback pushes the enemy up; if that lifts it back above the fence, it returns
				// to walking.
				eY[i] -= Player.getStatValue(Player.STAT_KNOCKBACK);
				if (eY[i] + spr.getHeight() < fenceY) {
					eState[i] = Varr.STATE_WALK;
				}
			}
		}
	}

	/**
	 * Casts a spell at the nearest enemy when it is learned, not already under way and paid for.
	 */
	private void cast(int spell) {
		int target = nearestEnemy();
		if (Player.getSpellStatus(spell) == 0 || spellTime[spell] > 0 || target < 0 || mana < Player.getManaCost(spell)) {
			return;
		}
		mana -= Player.getManaCost(spell);
		Sprite spr = enemySprite(target);
		spellX[spell] = eX[target] + (spr.getWidth() >> 1);
		spellY[spell] = eY[target] + (spr.getHeight() >> 1);
		// Fall time plus blast time: a 5-frame blast gives 6 + 10 = 16 updates.
		spellTime[spell] = SPELL_FALL + Resources.resSprs[SPELL_SPRITE[spell]].getFrameSequenceLength() * 2;
	}

	/**
	 * When a spell lands, its damage is shared among the enemies it hits: meteor at once, frost at
	 * once and slowing them, poison over time.
	 */
	private void spellEffects() {
		for (int spell = 0; spell < 3; spell++) {
			// The effect fires once, on the update where the counter drops to the blast length,
			// which is after SPELL_FALL updates.
			if (spellTime[spell] == 0 || --spellTime[spell] != Resources.resSprs[SPELL_SPRITE[spell]].getFrameSequenceLength() * 2) {
				continue;
			}
			int hits = 0;
			// Pass 0 counts the enemies in reach and pass 1 shares the damage among them, so hits
			// is never 0 when it divides.
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < spawned; i++) {
					Sprite spr = enemySprite(i);
					if (!alive(i) || Math.abs(eX[i] + (spr.getWidth() >> 1) - spellX[spell]) + Math.abs(eY[i] + (spr.getHeight() >> 1) - spellY[spell]) > SPELL_RADIUS) {
						continue;
					}
					if (pass == 0) {
						hits++;
						continue;
					}
					// For example, 300 damage over 3 enemies gives each a share of 100.
					int share = Player.getSpellDamage(spell, Player.getSpellStatus(spell)) / hits;
					if (spell == Varr.SPELL_POISON) {
						// Poison replaces any running poison and does no damage at once: a share
						// of 100 gives 2 per update for 50 updates, and any share under 50 still
						// gives 1.
						ePoison[i] = Math.max(1, share / POISON_TIME);
						ePoisonTime[i] = POISON_TIME;
						continue;
					}
					if (spell == Varr.SPELL_FROST) {
						eSlow[i] = SLOW_TIME;
					}
					damage(i, share);
				}
			}
		}
	}

	/**
	 * Potion 0 refills the castle health, potion 1 the mana.
	 */
	private void drinkPotion(int potion) {
		if (Player.getConsumableCount(potion) == 0) {
			return;
		}
		// A potion is used up only when one is left to spend.
		Player.setConsumableCount(potion, Player.getConsumableCount(potion) - 1);
		if (potion == 0) {
			castleHp = castleMaxHp;
		} else {
			mana = maxMana;
		}
	}

	private void win() {
		endMode = Varr.MODE_WIN;
		MainCanvas.soundManager.Play(Sounds.SOUND_WIN, 1);
		// The streak counts this win, so a first win gets no streak bonus.
		Player.streak++;
		// Coins from kills plus the stage bonus for the streak; the total goes into cash and
		// becomes the line shown on the win screen.
		reward = coins + Player.getStageBonus(Player.streak, 0);
		Player.setCash(Player.getCash() + reward);
		Player.loseCountInRow = 0;
		// Stage and cash are updated before the save, so the win is kept.
		Player.incStage();
		if (isBossStage()) {
			// The drop is picked with the new stage number, after incStage.
			drop = Player.bossStageItemDrop(Player.getStage());
		}
		MainCanvas.saveGame();
		text = Common.separateTextToLines(Varr.stageRew + " " + reward, MainCanvas.WIDTH - 20, Resources.resGFonts[Resources.GFONT_MENU]);
		setMode(endMode);
	}

	private void lose() {
		endMode = Varr.MODE_GAME_OVER;
		MainCanvas.soundManager.Play(Sounds.SOUND_LOST, 1);
		Player.streak = 0;
		Player.loseCountInRow++;
		MainCanvas.saveGame();
		String[] advice = {Varr.rec1, Varr.rec2, Varr.rec3, Varr.rec4, Varr.rec5};
		// Advice cycles with the losing streak: the first loss shows rec1, the second rec2, and
		// the sixth rec1 again.
		text = Common.separateTextToLines(advice[(Player.loseCountInRow - 1) % advice.length], MainCanvas.WIDTH - 40, Resources.resGFonts[Resources.GFONT_SMALL]);
		setMode(endMode);
	}

	private void setMode(int newMode) {
		mode = newMode;
		modeTimer = 0;
	}

	/**
	 * The tutorial goes on to the game. From the end screens a boss drop is shown after the win,
	 * then the shop opens.
	 */
	private void anyKeyOrTap() {
		if (mode == Varr.MODE_TUTORIAL) {
			setMode(Varr.MODE_GAME);
			return;
		}
		// An end screen ignores input for its first END_DELAY updates, so a press left over from
		// play does not skip it.
		if (modeTimer < END_DELAY) {
			return;
		}
		if (mode == Varr.MODE_WIN && drop >= 0) {
			setMode(Varr.MODE_DROP);
			return;
		}
		ScreenShop.fromMenu = false;
		nextScreen = MainCanvas.SCREEN_SHOP;
	}

	/**
	 * Pause menu items: 0 resume, 1 sound on or off, 2 back to the main menu.
	 */
	private void pauseItem(int item) {
		if (item == 0) {
			// Resume returns to the end screen if the stage had already ended, and to the game
			// otherwise.
			setMode(endMode >= 0 ? endMode : Varr.MODE_GAME);
		} else if (item == 1) {
			Common.changeMusic(Sounds.SOUND_GAME);
		} else {
			// Saves and switches back to menu music before leaving for the main menu.
			MainCanvas.saveGame();
			MainCanvas.gameMusic = false;
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			nextScreen = MainCanvas.SCREEN_MENU;
		}
	}

	/**
	 * Keys 1, 3 and 7 cast the spells, 9 and 0 drink the health and mana potions.
	 */
	public void keyPressed(int keyCode) {
		// Outside MODE_GAME keys act on release, in keyReleased.
		if (mode != Varr.MODE_GAME) {
			return;
		}
		if (Keys.isActionGeneratedByKey(5, keyCode)) {
			shoot(-1);
		} else if (keyCode == Canvas.KEY_NUM1) {
			cast(Varr.SPELL_FIRE);
		} else if (keyCode == Canvas.KEY_NUM3) {
			cast(Varr.SPELL_FROST);
		} else if (keyCode == Canvas.KEY_NUM7) {
			cast(Varr.SPELL_POISON);
		} else if (keyCode == Canvas.KEY_NUM9) {
			drinkPotion(0);
		} else if (keyCode == Canvas.KEY_NUM0) {
			drinkPotion(1);
		}
	}

	public void keyReleased(int keyCode) {
		switch (mode) {
			case Varr.MODE_GAME:
				if (Keys.isFKRightCode(keyCode)) {
					setMode(Varr.MODE_PAUSE);
				}
				break;
			case Varr.MODE_PAUSE:
				if (Keys.isFKRightCode(keyCode)) {
					pauseItem(0);
				} else if (Keys.isActionGeneratedByKey(3, keyCode)) {
					// Adding 2 mod 3 moves one item left and wraps from 0 to 2.
					pauseSelected = (pauseSelected + 2) % 3;
				} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
					pauseSelected = (pauseSelected + 1) % 3;
				} else if (Keys.isActionGeneratedByKey(5, keyCode) || Keys.isFKLeftCode(keyCode)) {
					pauseItem(pauseSelected);
				}
				break;
			default:
				anyKeyOrTap();
				break;
		}
	}

	public void pointerPressed(int x, int y) {
		switch (mode) {
			case Varr.MODE_GAME:
				Sprite pause = Resources.resSprs[Resources.SPR_PAUSE];
				// The pause icon's hit area reaches 8 pixels beyond the icon itself.
				if (x >= MainCanvas.WIDTH - pause.getWidth() - 8 && y <= pause.getHeight() + 8) {
					setMode(Varr.MODE_PAUSE);
				} else if (y >= stripY) {
					// Spell slots count from the left and potion slots from the right, as paintHud
					// lays them out. With icons 24 wide on a 240-wide screen, x 60 is slot 2, and
					// x 230 is potion 0 from the right, which is the mana potion.
					int slot = x / (iconSize + 4);
					int potion = (MainCanvas.WIDTH - x) / (iconSize + 4);
					if (slot < 3) {
						cast(slot);
					} else if (potion < 2) {
						drinkPotion(1 - potion);
					}
				} else {
					// Picks the tapped living enemy, the later one where enemies overlap; a miss
					// leaves -1, and shoot then aims at the nearest enemy.
					int target = -1;
					for (int i = 0; i < spawned; i++) {
						Sprite spr = enemySprite(i);
						if (alive(i) && x >= eX[i] && x < eX[i] + spr.getWidth() && y >= eY[i] && y < eY[i] + spr.getHeight()) {
							target = i;
						}
					}
					shoot(target);
				}
				break;
			case Varr.MODE_PAUSE:
				Sprite icons = Resources.resSprs[Resources.SPR_GAME_MENU_ICON];
				if (x >= menuX && x < menuX + icons.getWidth() * 3 && y >= menuY && y < menuY + icons.getHeight()) {
					pauseItem((x - menuX) / icons.getWidth());
				}
				break;
			default:
				anyKeyOrTap();
				break;
		}
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	private void paintSprite(Graphics g, int spr, int frame, int x, int y) {
		Sprite sprite = Resources.resSprs[spr];
		// The modulo lets a running counter loop any animation.
		sprite.setFrame(frame % sprite.getFrameSequenceLength());
		sprite.setPosition(x, y);
		sprite.paint(g);
	}

	private void paintOverlay(Graphics g) {
		Common.paintTiled(Resources.resImgs[Resources.IMG_TRANSP_TILE], g);
	}

	/**
	 * Drawn back to front: background, fence, tower, enemies, shots, spells, crit marker, HUD,
	 * then the mode's overlay.
	 */
	public void paint(Graphics g) {
		int w = MainCanvas.WIDTH;
		int h = MainCanvas.HEIGHT;
		int anim = updateCounter / 3;
		g.setClip(0, 0, w, h);
		g.drawImage(Resources.resImgs[Resources.IMG_GAME_BG], 0, 0, Graphics.TOP | Graphics.LEFT);
		Sprite tower = Resources.resSprs[Resources.SPR_TOWER_1 + towerLvl];
		paintSprite(g, Resources.SPR_TOWER_FENCE_1 + towerLvl, 0, (w - Resources.resSprs[Resources.SPR_TOWER_FENCE_1 + towerLvl].getWidth()) >> 1, fenceY);
		paintSprite(g, Resources.SPR_TOWER_1 + towerLvl, 0, (w - tower.getWidth()) >> 1, towerY);

		Sprite bar = Resources.resSprs[Resources.SPR_HEALTH_BAR];
		for (int i = 0; i < spawned; i++) {
			if (eState[i] == Varr.STATE_HIDE) {
				continue;
			}
			Sprite spr = enemySprite(i);
			// The death frame counts up as eTimer falls: with 8 frames, eTimer 23 shows frame 0
			// and eTimer 2 shows frame 7; values below 0 clamp to 0.
			int frame = eState[i] == Varr.STATE_DEAD ? spr.getFrameSequenceLength() - 1 - eTimer[i] / 3 : anim;
			spr.setFrame(Math.max(0, frame) % spr.getFrameSequenceLength());
			spr.setPosition(eX[i], eY[i]);
			spr.paint(g);
			if (alive(i)) {
				int barX = eX[i] + ((spr.getWidth() - bar.getWidth()) >> 1);
				int barY = eY[i] - bar.getHeight() - 2;
				paintSprite(g, Resources.SPR_HEALTH_BAR, 0, barX, barY);
				// The full bar, frame 1, is clipped to the width RandomNum.barValue gives for the
				// hit points, over the empty frame 0.
				g.clipRect(barX, barY, RandomNum.barValue(eHp[i], eMaxHp[i], bar.getWidth()), bar.getHeight());
				paintSprite(g, Resources.SPR_HEALTH_BAR, 1, barX, barY);
				// Restores the full-screen clip for everything drawn after the bar.
				g.setClip(0, 0, w, h);
			}
		}
		for (int s = 0; s < shotTarget.length; s++) {
			if (shotTarget[s] >= 0) {
				paintSprite(g, Resources.SPR_SHOT_M, anim, shotX[s] - 6, shotY[s] - 6);
			}
		}
		for (int spell = 0; spell < 3; spell++) {
			Sprite blast = Resources.resSprs[SPELL_SPRITE[spell]];
			int blastTime = blast.getFrameSequenceLength() * 2;
			if (spellTime[spell] > blastTime) {
				// The falling image drops from y 0 to the strike point: with 6 fall and 10 blast
				// updates, spellTime 16 puts it at y 0 and spellTime 11 at 5/6 of the way.
				int y = spellY[spell] * (SPELL_FALL - spellTime[spell] + blastTime) / SPELL_FALL;
				if (spell == Varr.SPELL_FIRE) {
					paintSprite(g, Resources.SPR_METEOR, anim, spellX[spell] - (Resources.resSprs[Resources.SPR_METEOR].getWidth() >> 1), y - Resources.resSprs[Resources.SPR_METEOR].getHeight());
				} else {
					g.drawImage(Resources.resImgs[SPELL_IMAGE[spell]], spellX[spell], y, Graphics.BOTTOM | Graphics.HCENTER);
				}
			} else if (spellTime[spell] > 0) {
				// Plays blast frames 0 up to the last, two updates each.
				paintSprite(g, SPELL_SPRITE[spell], (blastTime - spellTime[spell]) / 2, spellX[spell] - (blast.getWidth() >> 1), spellY[spell] - (blast.getHeight() >> 1));
			}
		}
		if (critTime > 0) {
			g.drawImage(Resources.resImgs[Resources.IMG_CRIT], critX, critY, Graphics.BOTTOM | Graphics.HCENTER);
		}
		paintHud(g);

		switch (mode) {
			case Varr.MODE_PAUSE:
				paintOverlay(g);
				Sprite icons = Resources.resSprs[Resources.SPR_GAME_MENU_ICON];
				g.setColor(0xffe7a1);
				// Frame around the icon under the keyboard cursor.
				g.drawRect(menuX + pauseSelected * icons.getWidth() - 2, menuY - 2, icons.getWidth() + 3, icons.getHeight() + 3);
				for (int i = 0; i < 3; i++) {
					paintSprite(g, Resources.SPR_GAME_MENU_ICON, i, menuX + i * icons.getWidth(), menuY);
				}
				break;
			case Varr.MODE_TUTORIAL:
				paintOverlay(g);
				Sprite mentor = Resources.resSprs[Resources.SPR_MENTOR];
				paintSprite(g, Resources.SPR_MENTOR, 0, 10, stripY - mentor.getHeight());
				Common.drawSeparatedText(g, 20, 60, text, Resources.resGFonts[Resources.GFONT_SMALL]);
				break;
			case Varr.MODE_WIN:
				paintOverlay(g);
				Common.drawCenteredText(g, 0, h >> 1, w, text, Resources.resGFonts[Resources.GFONT_MENU]);
				break;
			case Varr.MODE_DROP:
				paintOverlay(g);
				if (drop < 6) {
					paintSprite(g, Resources.SPR_SHOP_ICNS_INV, drop, (w >> 1) - iconSize, h >> 1);
				} else {
					// Drop 7 shows potion frame 0, drop 6 frame 1, and any other potion drop frame
					// 2.
					paintSprite(g, Resources.SPR_POTIONS_ICONS, drop == 7 ? 0 : (drop == 6 ? 1 : 2), (w >> 1) - iconSize, h >> 1);
				}
				// Items show +1; potion drops show the count Player generated.
				Resources.resGFonts[Resources.GFONT_SMALL_COINS].drawString(g, ("+" + (drop < 6 ? 1 : Player.lastDropCountGenerated)).toCharArray(), (w >> 1) + 4, h >> 1, Graphics.TOP | Graphics.LEFT);
				break;
			case Varr.MODE_GAME_OVER:
				paintOverlay(g);
				Common.drawCenteredText(g, 0, h >> 1, w, text, Resources.resGFonts[Resources.GFONT_SMALL]);
				break;
		}
	}

	/**
	 * Castle health and mana bars, the stage's coins, the pause icon, and below the spell and
	 * potion icons.
	 */
	private void paintHud(Graphics g) {
		int w = MainCanvas.WIDTH;
		g.setColor(0x301E2E);
		g.fillRect(4, 4, 100, 8);
		g.fillRect(4, 16, 100, 8);
		g.setColor(0xcc2222);
		// Health is clamped at 0, since attacks can push it negative.
		g.fillRect(4, 4, RandomNum.barValue(Math.max(0, castleHp), castleMaxHp, 100), 8);
		g.setColor(0x2255cc);
		g.fillRect(4, 16, RandomNum.barValue(mana, maxMana, 100), 8);
		Sprite pause = Resources.resSprs[Resources.SPR_PAUSE];
		paintSprite(g, Resources.SPR_PAUSE, 0, w - pause.getWidth() - 4, 4);
		Resources.resGFonts[Resources.GFONT_SMALL_COINS].drawString(g, ("@ " + coins).toCharArray(), w - pause.getWidth() - 10, 6, Graphics.TOP | Graphics.RIGHT);
		for (int spell = 0; spell < 3; spell++) {
			if (Player.getSpellStatus(spell) > 0) {
				paintSprite(g, Resources.SPR_SPELLS_DARK, spell, 4 + spell * (iconSize + 4), stripY);
			}
		}
		for (int potion = 0; potion < 2; potion++) {
			// Potion 0 sits two icon widths from the right edge and potion 1 one width from it,
			// the layout pointerPressed reads back.
			int x = w - (2 - potion) * (iconSize + 4);
			paintSprite(g, Resources.SPR_POTIONS_ICONS, potion, x, stripY);
			Resources.resGFonts[Resources.GFONT_SMALL_COINS].drawString(g, String.valueOf(Player.getConsumableCount(potion)).toCharArray(), x, stripY, Graphics.TOP | Graphics.LEFT);
		}
	}
}
