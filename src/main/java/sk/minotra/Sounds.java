/*
 * Index constants for the menu, game, win, lost and unlock tracks, each with a MIDI resource path,
 * a type byte and a flag byte at the same index.
 */
package sk.minotra;

public class Sounds {

	public static int SOUND_MENU = 0;
	public static int SOUND_GAME = 1;
	public static int SOUND_WIN = 2;
	public static int SOUND_LOST = 3;
	public static int SOUND_UNLOCK = 4; 
	
	//sound section
	public static final String[] GAME_SOUND_FILES = { "/menu.mid", "/game.mid", "/win.mid", "/lost.mid", "/unlock.mid" };
	public static final byte[] GAME_SOUND_TYPES = { 0, 0, 0, 0, 0 };
	public static final byte[] GAME_SOUND_FLAGS = { 4, 4, 4, 4, 4 };	
}
