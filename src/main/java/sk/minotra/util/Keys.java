package sk.minotra.util;

import javax.microedition.lcdui.Canvas;

/**
 * Turns key codes into the game's actions, 1 up, 2 down, 3 left, 4 right and 5 fire, from the
 * canvas's game actions and the number keys 2, 8, 4, 6 and 5, and remembers which actions are held.
 * The soft keys are -6 (left) and -7 (right).
 */
public class Keys {

	/** Set by MainCanvas; its game actions give the arrow and fire keys. */
	public static Canvas canvas;

	public static final int FK_LEFT = -6;
	public static final int FK_RIGHT = -7;

	/** Index 0 collects the keys that give no action. */
	private static boolean[] actionPressed = new boolean[6];

	public static void keyPressed(int keyCode) {
		actionPressed[getAction(keyCode)] = true;
	}

	public static void keyReleased(int keyCode) {
		actionPressed[getAction(keyCode)] = false;
	}

	public static void resetAllPressedKeysAndActions() {
		for (int i = 0; i < actionPressed.length; i++) {
			actionPressed[i] = false;
		}
	}

	public static boolean isActionPressed(int action) {
		return actionPressed[action];
	}

	public static boolean isActionGeneratedByKey(int action, int keyCode) {
		return getAction(keyCode) == action;
	}

	public static boolean isFKLeftCode(int keyCode) {
		return keyCode == FK_LEFT;
	}

	public static boolean isFKRightCode(int keyCode) {
		return keyCode == FK_RIGHT;
	}

	private static int getAction(int keyCode) {
		switch (keyCode) {
			case Canvas.KEY_NUM2:
				return 1;
			case Canvas.KEY_NUM8:
				return 2;
			case Canvas.KEY_NUM4:
				return 3;
			case Canvas.KEY_NUM6:
				return 4;
			case Canvas.KEY_NUM5:
				return 5;
		}
		switch (canvas.getGameAction(keyCode)) {
			case Canvas.UP:
				return 1;
			case Canvas.DOWN:
				return 2;
			case Canvas.LEFT:
				return 3;
			case Canvas.RIGHT:
				return 4;
			case Canvas.FIRE:
				return 5;
		}
		return 0;
	}
}
