package sk.minotra;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import sk.minotra.screen.IScreen;

/**
 * Runs the MIDlet in MicroEmulator's headless mode as a 240x432 device and hands it keys and taps
 * the way the device does, through the display's event queue.
 */
public class Phone {

	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	private static boolean started;

	public static synchronized void start() throws Exception {
		if (!started) {
			started = true;
			Headless.main(new String[]{"--resizableDevice", "240", "432", "--rms", "memory", "--appclassloader", "system", "sk.minotra.X"});
		}
		waitFor("the intro", new Check() {
			public boolean ok() throws Exception {
				return screen() != null;
			}
		});
	}

	/**
	 * Starts the MIDlet and walks the player's way to the menu: intro, English, sound off.
	 */
	public static void startToMenu() throws Exception {
		start();
		tap(120, 200);
		waitForScreen(ScreenLanguages.class);
		key(FIRE);
		waitForScreen(ScreenSounds.class);
		key(SOFT_RIGHT);
		waitForScreen(ScreenMenu.class);
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/** Waits until the event queue has handled everything handed to it so far. */
	public static void settle() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		Display.getDisplay(X.singleton).callSerially(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// An ended MIDlet's display handles nothing more.
		for (int i = 0; i < 200 && !done.await(50, TimeUnit.MILLISECONDS) && MIDletBridge.getCurrentMIDlet() == X.singleton; i++) {
		}
	}

	public static void press(int keyCode) throws Exception {
		display().keyPressed(keyCode);
		settle();
	}

	public static void release(int keyCode) throws Exception {
		display().keyReleased(keyCode);
		settle();
	}

	public static void key(int keyCode) throws Exception {
		press(keyCode);
		release(keyCode);
	}

	public static void tap(int x, int y) throws Exception {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	public static void drag(int x, int y, int toY) throws Exception {
		display().pointerPressed(x, y);
		// One step at a time: MicroEmulator merges queued drags but keeps the first one's place.
		for (int i = 1; i <= 4; i++) {
			display().pointerDragged(x, y + (toY - y) * i / 4);
			settle();
		}
		display().pointerReleased(x, toY);
		settle();
	}

	/** The screen MainCanvas shows. */
	public static IScreen screen() throws Exception {
		Field f = MainCanvas.class.getDeclaredField("activeScreen");
		f.setAccessible(true);
		return (IScreen) f.get(null);
	}

	public static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The colour of a pixel of the last frame the device painted. */
	public static int pixel(int x, int y) throws Exception {
		X.mainCanvas.serviceRepaints();
		return color(((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage(), x, y);
	}

	/**
	 * A frame MainCanvas paints now for a screen of the given size, on the display's thread as the
	 * device's own frames are; paint errors reach the test.
	 */
	public static Image frame(int width, int height) throws Exception {
		final Image img = Image.createImage(width, height);
		final RuntimeException[] error = new RuntimeException[1];
		Display.getDisplay(X.singleton).callSerially(new Runnable() {
			public void run() {
				try {
					X.mainCanvas.paint(img.getGraphics());
				} catch (RuntimeException e) {
					error[0] = e;
				}
			}
		});
		settle();
		if (error[0] != null) {
			throw error[0];
		}
		return img;
	}

	public static Image frame() throws Exception {
		return frame(240, 432);
	}

	public static int color(Image img, int x, int y) {
		int[] rgb = new int[1];
		img.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	/** The one colour of a placeholder picture. */
	public static int colorOf(String png) throws Exception {
		return color(Image.createImage(png), 0, 0);
	}

	/**
	 * Waits until no switch of the program's own is under way: the same screen shows for a few
	 * updates, and a game has no next screen pending.
	 */
	public static void waitForQuiet() throws Exception {
		waitFor("a quiet screen", new Check() {
			public boolean ok() throws Exception {
				IScreen shown = screen();
				Thread.sleep(150);
				return shown != null && shown == screen() && !(shown instanceof ScreenGame && ((Integer) field(shown, "nextScreen")).intValue() >= 0);
			}
		});
	}

	/** Opens a screen the way the program does and waits until it shows. */
	public static IScreen open(int screen, Class type) throws Exception {
		waitForQuiet();
		X.mainCanvas.setActiveScreen(screen, null);
		waitForScreen(type);
		return screen();
	}

	/**
	 * Leaves a running game the player's way: from its end screen to the shop, or through the
	 * pause menu's last item to the main menu.
	 */
	public static void leaveGame() throws Exception {
		waitForQuiet();
		if (!(screen() instanceof ScreenGame)) {
			return;
		}
		release(FIRE);
		if (ScreenGame.mode == Varr.MODE_GAME) {
			key(SOFT_RIGHT);
		}
		if (ScreenGame.mode == Varr.MODE_PAUSE) {
			key(LEFT);
		} else {
			Thread.sleep(600);
		}
		key(FIRE);
		waitFor("the next screen", new Check() {
			public boolean ok() throws Exception {
				return screen() != null && !(screen() instanceof ScreenGame);
			}
		});
	}

	public interface Check {
		boolean ok() throws Exception;
	}

	public static void waitFor(String what, Check check) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!check.ok()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	public static void waitForScreen(final Class type) throws Exception {
		waitFor(type.getName(), new Check() {
			public boolean ok() throws Exception {
				return type.isInstance(screen());
			}
		});
	}
}
