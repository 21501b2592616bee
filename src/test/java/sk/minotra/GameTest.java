/*
 * Plays real stages through Phone's emulated keys. Outcomes are checked in Player's saved state,
 * ScreenGame's static mode and the game's enemy and spell arrays. The menu is reached once in
 * toMenu. After each test, backToDefaults leaves any game, puts the real sound manager back and
 * saves health 1000 and mana 50, so every stage starts with the same stats. Waits poll under
 * Phone.waitFor's 30-second limit because the game changes state on its own between key events.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.fx.SoundManager;

public class GameTest {

	private static SoundManager sounds;

	@BeforeClass
	public static void toMenu() throws Exception {
		Phone.startToMenu();
		// Kept so backToDefaults can put it back after the music test swaps in a recording
		// subclass.
		sounds = MainCanvas.soundManager;
	}

	@After
	public void backToDefaults() throws Exception {
		Phone.leaveGame();
		MainCanvas.soundManager = sounds;
		Player.setStatValue(Player.STAT_HEALTH, 1000);
		Player.setStatValue(Player.STAT_MANA, 50);
		MainCanvas.saveGame();
	}

	/**
	 * Saves the stage and plays it the player's way: the menu's Play, and on later stages the
	 * shop's Play.
	 */
	static ScreenGame play(int stage) throws Exception {
		Player.setStage(stage);
		MainCanvas.saveGame();
		Phone.open(MainCanvas.SCREEN_MENU, ScreenMenu.class);
		Phone.key(Phone.FIRE);
		// Stage 0 is the tutorial stage and skips the shop; any later stage goes through it.
		if (stage > 0) {
			Phone.waitForScreen(ScreenShop.class);
			Phone.key(Phone.SOFT_LEFT);
		}
		Phone.waitForScreen(ScreenGame.class);
		return (ScreenGame) Phone.screen();
	}

	static void waitForMode(final int mode) throws Exception {
		Phone.waitFor("game mode " + mode, new Phone.Check() {
			public boolean ok() {
				return ScreenGame.mode == mode;
			}
		});
	}

	static void waitForEnemy(final ScreenGame game) throws Exception {
		Phone.waitFor("an enemy", new Phone.Check() {
			public boolean ok() {
				// Only the first spawned entries are in use; an enemy counts once it walks, so
				// spells and pauses then have a target.
				for (int i = 0; i < game.spawned; i++) {
					if (game.eState[i] == Varr.STATE_WALK) {
						return true;
					}
				}
				return false;
			}
		});
	}

	@Test
	public void aStageWonByShootingPaysItsCoinsIsSavedAndOpensTheShop() throws Exception {
		Player.setCash(0);
		ScreenGame game = play(0);
		// A pixel of the wizard picture shows that the tutorial overlay is painted, and one fire
		// press dismisses it into MODE_GAME.
		assertEquals(Varr.MODE_TUTORIAL, ScreenGame.mode);
		assertEquals(Phone.colorOf("/wizard_menu.png"), Phone.color(Phone.frame(), 50, 380));
		Phone.key(Phone.FIRE);
		assertEquals(Varr.MODE_GAME, ScreenGame.mode);
		// Fire is held, not tapped, so shooting goes on until the stage is won.
		Phone.press(Phone.FIRE);
		waitForMode(Varr.MODE_WIN);
		assertEquals(Phone.colorOf("/font_main.png"), Phone.color(Phone.frame(), 120, 225));
		assertEquals(1, Player.getStage());
		assertTrue(game.reward > 0);
		// Starting from cash 0, the whole reward lands in the cash, and the stage has gone from 0
		// to 1.
		assertEquals(game.reward, Player.getCash());
		// The values are zeroed before loadGame, so equal values afterwards can only come from the
		// saved record.
		Player.setStage(0);
		Player.setCash(0);
		MainCanvas.loadGame();
		assertEquals(1, Player.getStage());
		assertEquals(game.reward, Player.getCash());
		// Releasing fire after this pause moves on to the shop; Phone.leaveGame waits the same 600
		// ms on an end screen.
		Thread.sleep(600);
		Phone.release(Phone.FIRE);
		Phone.waitForScreen(ScreenShop.class);
	}

	@Test
	public void aStageLostCountsTheLossAndOpensTheShop() throws Exception {
		// With health only 20, stage 1's enemies end the game without any input; the loss counters
		// are preset so their update is visible.
		Player.setStatValue(Player.STAT_HEALTH, 20);
		Player.loseCountInRow = 0;
		Player.streak = 3;
		play(1);
		assertEquals(Varr.MODE_GAME, ScreenGame.mode);
		waitForMode(Varr.MODE_GAME_OVER);
		assertEquals(1, Player.loseCountInRow);
		assertEquals(0, Player.streak);
		// A loss leaves the stage where it was.
		assertEquals(1, Player.getStage());
		Thread.sleep(600);
		Phone.key(Phone.FIRE);
		Phone.waitForScreen(ScreenShop.class);
	}

	@Test
	public void modeMenuHoldsTheGameStillUntilItIsResumed() throws Exception {
		final ScreenGame game = play(1);
		waitForEnemy(game);
		// Called directly rather than through a key; a pixel of the in-game menu icons confirms
		// that the pause menu paints.
		ScreenGame.modeMenu(Varr.MODE_PAUSE);
		assertEquals(Phone.colorOf("/ingame_menu_icons.png"), Phone.color(Phone.frame(), 120, 216));
		final int y = game.eY[0];
		Thread.sleep(300);
		// After 300 ms the first enemy is still at the same y, so the pause holds the game's
		// updates.
		assertEquals(y, game.eY[0]);
		Phone.key(Phone.SOFT_RIGHT);
		assertEquals(Varr.MODE_GAME, ScreenGame.mode);
		Phone.waitFor("the enemy to walk on", new Phone.Check() {
			public boolean ok() {
				return game.eY[0] != y;
			}
		});
	}

	@Test
	public void aSpellCostsManaAndIsRefusedWithoutIt() throws Exception {
		// A mana stat of 8 gives 45 mana in the game. One meteor on number key 1 drops it below
		// 20, so once the meteor ends a second cast is refused: spellTime stays 0 and mana does
		// not fall.
		Player.setStatValue(Player.STAT_MANA, 8);
		final ScreenGame game = play(1);
		assertEquals(45, game.mana);
		waitForEnemy(game);
		Phone.key(Canvas.KEY_NUM1);
		assertTrue(game.spellTime[Varr.SPELL_FIRE] > 0);
		assertTrue(game.mana < 20);
		Phone.waitFor("the meteor to end", new Phone.Check() {
			public boolean ok() {
				return game.spellTime[Varr.SPELL_FIRE] == 0;
			}
		});
		waitForEnemy(game);
		int mana = game.mana;
		Phone.key(Canvas.KEY_NUM1);
		assertEquals(0, game.spellTime[Varr.SPELL_FIRE]);
		assertTrue(game.mana >= mana);
	}

	@Test
	public void hidingPausesARunningGameAndShowingRestartsItsMusic() throws Exception {
		final Vector played = new Vector();
		final int[] stops = {0};
		// This subclass records each sound index played and counts stops, so the test needs no
		// audio device.
		MainCanvas.soundManager = new SoundManager(1) {
			public void Play(int index, int loops) {
				played.addElement(new Integer(index));
			}

			public void Stop() {
				stops[0]++;
			}
		};
		play(1);
		assertEquals(Varr.MODE_GAME, ScreenGame.mode);
		// Counting from here on sees only the stops caused by hiding the canvas.
		stops[0] = 0;
		// Showing a Form hides the canvas, as an incoming call would; a running game must pause
		// and stop its sound.
		Display.getDisplay(X.singleton).setCurrent(new Form("CALL"));
		waitForMode(Varr.MODE_PAUSE);
		assertTrue(stops[0] > 0);
		played.removeAllElements();
		Display.getDisplay(X.singleton).setCurrent(X.mainCanvas);
		Phone.waitFor("the game music", new Phone.Check() {
			public boolean ok() {
				// Showing the canvas again restarts the game music, while the game itself stays
				// paused.
				return played.contains(new Integer(Sounds.SOUND_GAME));
			}
		});
		assertEquals(Varr.MODE_PAUSE, ScreenGame.mode);
	}
}
