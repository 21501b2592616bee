/*
 * Runs the game loop and sends all input and drawing to one active screen at a time. A background
 * thread started in the constructor calls update on that screen at least 40 ms apart, and paint,
 * key and pointer callbacks are forwarded to the same screen. setActiveScreen builds a fresh
 * screen from a numeric id, hides and drops the old one, then shows the new one. The first paint
 * in the configured orientation opens the intro screen. Screen size, language flags, players,
 * texts and the sound manager live in static fields shared with the screens.
 */
package sk.minotra;

import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.text.ResourceBundle;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {
	/**
	 * run() compares this with elapsed milliseconds, so updates are at least 40 ms apart, at most
	 * 25 per second.
	 */
	public final static int FPS = 40;

	public static boolean ES = false;
	public static boolean EN = false;
	public static boolean FR = false;
	public static boolean PT = false;
	public static boolean DE = false;

	public static int soundVolume = 0;

	public static int WIDTH = 0;
	public static int HEIGHT = 0;

	/**
	 * These start at 0 because WIDTH and HEIGHT are still 0 here, and the static block below sets
	 * the configured size. Unlike WIDTH and HEIGHT, paint never overwrites them, so they serve as
	 * the reference for detecting rotation.
	 */
	public static int WIDTH_FROM_DC = WIDTH;
	public static int HEIGHT_FROM_DC = HEIGHT;

	private static Thread mainThread;
	private static IScreen activeScreen;

	private static State state = new State();

	public long lLastRun;

	/**
	 * The resulting ids are languages 0, menu 1, game type 2, game 3, shop 5, sounds 6, intro 7,
	 * avatar 8, quit 9 and splash 10, so TOTAL_SCREENS is 11.
	 */
	public final static int SCREEN_LANGUAGES = 0;
	public final static int SCREEN_MENU = SCREEN_LANGUAGES + 1;
	public final static int SCREEN_GAME_TYPE = SCREEN_MENU + 1;
	public final static int SCREEN_GAME = SCREEN_GAME_TYPE + 1;
	public final static int SCREEN_SHOP = SCREEN_GAME + 2;
	public final static int SCREEN_SOUNDS = SCREEN_SHOP + 1;
	public final static int SCREEN_INTRO = SCREEN_SOUNDS + 1;
	public final static int SCREEN_AVATAR = SCREEN_INTRO + 1;
	public final static int SCREEN_QUIT = SCREEN_AVATAR + 1;
	public final static int SCREEN_SPLASH = SCREEN_QUIT + 1; 
	public final static int TOTAL_SCREENS = SCREEN_SPLASH + 1;

	private IScreen[] screens = new IScreen[TOTAL_SCREENS];

	private boolean interuptionIn;
	private boolean paintPaused;
	private boolean bScreenSizeAdjusted;
	public boolean inGameHourglassPurchase = false;

	public static boolean music = false;

	
	// Player data    
	public static Player player[] = null;
	public static int activePlayer = 0;

	//Text translation
	public static ResourceBundle texts;

	//Sound
	public static SoundManager soundManager;

	public static int coinPackPurchuasing = -9999;
	public static String playerName = "";

	public static int[] coinPackagesQuantity = {0, 0, 0};

	public static boolean limitedOffer = false;
	public static int limitedOfferItem = 0;

	public static int specialOffer = 0;

	public final static int DAMAGE_UPGRADE = 1;
	public final static int HEALTH_UPGRADE = 2;
	public final static int MANA_UPGRADE = 3;

	public final static int HEALTH_POTIONS = 4;
	public final static int MANA_POTIONS = 5;
	public final static int TOME_OF_POWER = 6;
	public final static int MYSTIC_HOURGLASS = 7;
	public final static int DOUBLE_COINS = 8;

	public final static int COINS = 9;

	public static int interuption_nokia = 0;

	public static boolean touchActivated = false;

	// Screen size is taken from the fixed "WIDTHxHEIGHT" canvas size
	static {
		String canvasSize = "240x432";

		try {
			// For "240x432", the text before the x gives WIDTH 240 and the text after it gives
			// HEIGHT 432. If parsing throws, the exception is swallowed and both stay 0.
			WIDTH = WIDTH_FROM_DC = Integer.valueOf(canvasSize.substring(0, canvasSize.indexOf("x"))).intValue();
			HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(canvasSize.substring(canvasSize.indexOf("x") + 1)).intValue();
		} catch (Exception ex) {
		}
	}

	public static void loadGame() {
		// Loading is skipped when State reports the slot as not loadable, whereas saveGame always
		// writes the same slot.
		if (State.canLoadGame(State.RS_LOADSAVE)) {
			// load from slot
			state.loadGame(State.RS_LOADSAVE);
		}
	}

	public static void saveGame() {
		state.saveGame(State.RS_LOADSAVE);
	}

	public MainCanvas() {
		// Passing false keeps key events flowing to keyPressed and keyReleased below.
		super(false);

		// The update thread starts before the sound manager and players exist, but it only calls
		// update once paint has made a screen active.
		initCanvas();

		//Set keys able to receive actions
		Keys.canvas = this;

		//Create sound manager with 1 channel for sound playing
		soundManager = new SoundManager(1);
		//Load playlist with sounds from Sounds.class
		soundManager.LoadPlayList(Sounds.GAME_SOUND_FILES,
				Sounds.GAME_SOUND_TYPES,
				Sounds.GAME_SOUND_FLAGS);
		soundManager.SetSoundOn(false);
		

		//Player data init   
		initPlayers();

	}

	private void initCanvas() {
		super.setFullScreenMode(true);

		// Create the main app thread
		mainThread = new Thread(this);

		// Start it
		mainThread.start();

		//Set variables to default/init states
		interuptionIn = false;
		paintPaused = false;

		bScreenSizeAdjusted = false;

		//Set default time for last run
		lLastRun = 0;
	}

	/**
	 * Replaces any earlier array with three new players and makes index 0 active.
	 */
	public void initPlayers() {
		player = new Player[3];
		for (int i = 0; i < 3; i++) {
			player[i] = new Player();
		}
		setActivePlayer(0);
	}

	public void setActivePlayer(int playerID) {
		activePlayer = playerID;
	}

	public int getActivePlayer() {
		return activePlayer;
	}

	/**
	 * Ids without a case, such as SCREEN_GAME_TYPE and SCREEN_AVATAR, give null.
	 */
	private IScreen createScreen(final int screenType, final Object param) {
		switch (screenType) {
			case SCREEN_LANGUAGES:
				return new ScreenLanguages(this);
			case SCREEN_MENU:
				return new ScreenMenu(this);
			case SCREEN_GAME:
				return new ScreenGame(this);
			case SCREEN_SHOP:
				return new ScreenShop(this);
			case SCREEN_SOUNDS:
				return new ScreenSounds(this);
			case SCREEN_SPLASH:
				return new ScreenSplash(this);
			case SCREEN_QUIT:
				return new ScreenQuit(this);
			case SCREEN_INTRO:
				return new ScreenIntro(this);
			default:
				return null;
		}
	}

	public void setActiveScreen(final int screenType, final Object param) {
		Keys.resetAllPressedKeysAndActions();
		// When the new instance is null, the method returns before touching the current screen,
		// which stays active.
		screens[screenType] = createScreen(screenType, param);
		if (screens[screenType] == null) {
			return;
		}
		// Makes paint() return early while the old screen is torn down and the new one prepared.
		paintPaused = true;
		if (activeScreen != null) {
			activeScreen.afterHide();

			//Find and delete reference of the current screen
			for (int i = 0; i < TOTAL_SCREENS; ++i) {
				if (activeScreen == screens[i]) {
					screens[i] = null;
				}
			}
			activeScreen = null;
			System.gc();
		}

		//Show the new screen and make it active
		screens[screenType].beforeShow();
		// activeScreen is null during beforeShow, so the update thread skips update until the new
		// screen is fully prepared.
		activeScreen = screens[screenType];

		paintPaused = false;
	}
	int pauseGame = 0;
	int tutorialGame = 0;

	public static int menuMusicStarted = 0;

	/**
	 * Sets the active menu after interruption
	 ***/
	public void hideNotify() {
		// Repeated hide notifications are ignored until showNotify clears the flag.
		if (interuptionIn) {
			return;
		}

		/**
		 * Check the tutorial state
		 */
		
		if (tutorialGame != Varr.MODE_TUTORIAL) {
			// Stages 0, 2 and 4 give MODE_TUTORIAL and any other stage gives MODE_PAUSE. Once
			// MODE_TUTORIAL is reached it is never recomputed.
			if (Player.getStage() != 0 && Player.getStage() != 2 && Player.getStage() != 4) {
				tutorialGame = Varr.MODE_PAUSE;
			} else {
				tutorialGame = Varr.MODE_TUTORIAL;
			}
		}

		if (activeScreen == screens[SCREEN_GAME]) {
			ScreenGame.modeMenu(tutorialGame);

		} else if (activeScreen == screens[SCREEN_SHOP]) {
			ScreenGame.modeMenu(tutorialGame);
		} else if (activeScreen == screens[SCREEN_MENU]) {
			ScreenGame.modeMenu(tutorialGame);
		}

		interuptionIn = true;


		// Music is stopped and held keys are cleared so nothing stays playing or pressed while
		// hidden.
		soundManager.Stop();
		Keys.resetAllPressedKeysAndActions();
	}

	public boolean resumeSounds = false;
	public static boolean gameMusic = false;
	public static int nokia = 0;
	/**
	 * Start the repaint after hideNotify
	 **********/
	public void showNotify() {
		// Runs only after a matching hideNotify, so music restarts once per interruption.
		if (!interuptionIn) {
			return;
		}
		interuptionIn = false;

		if (tutorialGame != Varr.MODE_TUTORIAL) {
			if (Player.getStage() != 0 && Player.getStage() != 2 && Player.getStage() != 4) {
				tutorialGame = Varr.MODE_PAUSE;
			} else {
				tutorialGame = Varr.MODE_TUTORIAL;
			}
		}

		if (activeScreen == screens[SCREEN_GAME]) {
			ScreenGame.modeMenu(tutorialGame);

		} else if (activeScreen == screens[SCREEN_SHOP]) {
			ScreenGame.modeMenu(tutorialGame);
		} else if (activeScreen == screens[SCREEN_MENU]) {
			ScreenGame.modeMenu(tutorialGame);
		}
		// The game screen resumes game music. Other screens resume menu music unless gameMusic is
		// set, in which case game music plays there too.
		if (activeScreen == screens[SCREEN_GAME]) {

			soundManager.Play(Sounds.SOUND_GAME, -1);
			nokia = 1;
		} else {
			if (gameMusic == false) {
				menuMusicStarted = 1;

				soundManager.Play(Sounds.SOUND_MENU, -1);
				nokia = 1;
			} else {
				soundManager.Play(Sounds.SOUND_GAME, -1);
			}
			nokia = 1;
		}
		repaint();
	}


	public void run() {
		while (Thread.currentThread() == mainThread) {
			Thread.yield();

			// Busy-waits with yield until at least FPS ms have passed since the last update.
			if (System.currentTimeMillis() - lLastRun < FPS) {
				continue;
			}
			// Example: lLastRun 1000 and a clock of 1045 give delta 45, which moves lLastRun to
			// 1045. On the first pass lLastRun is 0, so delta is the whole clock value.
			long delta = System.currentTimeMillis() - lLastRun;
			lLastRun += delta;

			if (activeScreen != null) {
				activeScreen.update(delta);
			}
		}
	}

	public void paint(Graphics g) {
		if (paintPaused) {
			return;
		}

		// The clip size is taken as the screen size on every paint.
		HEIGHT = g.getClipHeight();
		WIDTH = g.getClipWidth();


		// Orientation differs from the configured one, so a notice is drawn and the game paused.
		// WIDTH and HEIGHT are then swapped back: a 432x240 clip leaves WIDTH 240 and HEIGHT 432.
		if ((WIDTH_FROM_DC < HEIGHT_FROM_DC && WIDTH > HEIGHT) || (WIDTH_FROM_DC > HEIGHT_FROM_DC && WIDTH < HEIGHT)) {
			paintResRotation(g);
			ScreenGame.mode = Varr.MODE_PAUSE;
			int temp;
			temp = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = temp;
			return;
		} else if (!bScreenSizeAdjusted) {
			bScreenSizeAdjusted = true;
			Common.setPort();
			setActiveScreen(SCREEN_INTRO, null);
		}

		//Reset the clip to default, we have access to whole screen now
		g.setClip(0, 0, WIDTH, HEIGHT);

		activeScreen.paint(g);
	}

	private void paintResRotation(Graphics g) {
		//Reset the clip to default, we have access to whole screen now
		g.setClip(0, 0, WIDTH, HEIGHT);

		g.setColor(0x000000);
		g.fillRect(0, 0, WIDTH, HEIGHT);

		// IMG_RES_ROTATION is loaded on the first rotated paint and drawn from the next one on.
		if (Resources.resImgs[Resources.IMG_RES_ROTATION] == null) {
			Resources.loadImage(Resources.IMG_RES_ROTATION);
		} else {
			g.drawImage(Resources.resImgs[Resources.IMG_RES_ROTATION], WIDTH / 2, HEIGHT / 2, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {
		Keys.keyPressed(keyCode);

		// Music restarts only on menu, shop, avatar or game screens. On any other screen the flag
		// stays set for a later key press.
		if (resumeSounds) {
			if (activeScreen == screens[SCREEN_MENU] || activeScreen == screens[SCREEN_SHOP] || activeScreen == screens[SCREEN_AVATAR]) {
				soundManager.Play(Sounds.SOUND_MENU, -1);
				resumeSounds = false;

			} else if (activeScreen == screens[SCREEN_GAME]) {
				soundManager.Play(Sounds.SOUND_GAME, -1);
				resumeSounds = false;
			}
		}
		if (activeScreen != null) {
			activeScreen.keyPressed(keyCode);
		}
	}

	/**
	 * The screen handles the release before Keys.keyReleased updates Keys.
	 */
	private void onKeyReleased(int keyCode) {
		if (activeScreen != null) {
			activeScreen.keyReleased(keyCode);
			System.out.println("released");
		}

		Keys.keyReleased(keyCode);
	}

	protected void keyReleased(int keyCode) {
		onKeyReleased(keyCode);
	}

	protected void pointerPressed(int x, int y) {
		// Once set by any pointer press, this class never clears the flag.
		touchActivated = true;

		if (activeScreen != null) {
			activeScreen.pointerPressed(x, y);
		}
	}

	protected void pointerDragged(int x, int y) {
		if (activeScreen != null) {
			activeScreen.pointerDragged(x, y);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (activeScreen != null) {
			activeScreen.pointerReleased(x, y);
		}
	}

	public void quit() {
		X.quitApp();
	}

	public void requestQuit() {
	}

	public boolean isAcceptingImages() {
		return false;
	}

	public boolean isAcceptingDailyReward() {
		return false;
	}

	public void dailyReward(int reward) {
	}

	public void gainFocus() {
		if (bQuitApp) {
			X.quitApp();
		}
	}

	final int PAYM_SCORE = 1;
	final int PAYM_GOODS = 2;

	public static Vector vecLeaderboardTitle = null;
	public static Vector vecInsufficientCoins = null;
	public static Vector vecDailyReward = null;

	String[] strLeaderboardRanks = null;
	String[] strLeaderboardNickNames = null;
	String[] strLeaderboardScores = null;
	String strLeaderboardTitle;

	int iLanguageSelectedItem = 0;
	int iTopScoreOffset = 0;
	int iMaxTopScoreOffset = 0;

	boolean bShopFromMainMenu = false;

	boolean bQuitApp = false;

	String[] languages = new String[6];

	public int iDaysLastPlayed = 0;
	public int iDaysPlayed = 0;
	public boolean buyingCoins;
	public int itemBuying;
	public boolean fullUpgrade;

	public static Form form = null;
	public static boolean bScoreSent = false;
	public static boolean bSyncing = false;

	public static int coinsPriceLevelCount = 0;

	public static int menuMusicRestartMark = 0;
}
