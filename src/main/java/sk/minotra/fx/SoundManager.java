package sk.minotra.fx;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's music through MMAPI, one sound at a time. Where the device cannot play a sound,
 * the failure is printed and the game goes on without it.
 */
public class SoundManager {

	private String[] files;
	private byte[] types;
	private boolean soundOn = true;
	private Player player;

	/**
	 * The game asks for one channel, and one sound plays at a time.
	 */
	public SoundManager(int channels) {
	}

	/**
	 * Type 0 is MIDI, any other type a wave file. The flags are not needed for playing.
	 */
	public void LoadPlayList(String[] files, byte[] types, byte[] flags) {
		this.files = files;
		this.types = types;
	}

	public void SetSoundOn(boolean on) {
		soundOn = on;
	}

	/**
	 * Stops what plays and starts the sound at index, looping -1 times forever. With sound off it
	 * plays nothing.
	 */
	public void Play(int index, int loops) {
		Stop();
		if (!soundOn) {
			return;
		}
		try {
			InputStream is = getClass().getResourceAsStream(files[index]);
			player = Manager.createPlayer(is, types[index] == 0 ? "audio/midi" : "audio/x-wav");
			player.setLoopCount(loops);
			player.start();
		} catch (Exception e) {
			System.out.println("sound " + index + " not played: " + e);
		}
	}

	public void Stop() {
		if (player == null) {
			return;
		}
		try {
			player.stop();
			player.close();
		} catch (Exception e) {
			System.out.println("sound not stopped: " + e);
		}
		player = null;
	}
}
