// The start command's runner (see README): starts the game on Robolectric with the device
// stand-in, plays it through the loading screen into the main menu, then plays the steps given
// in the system property "play" and prints what the player sees change.
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.fenvitia.zombie.game.killer.scenes.SceneMain;

@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Steps, separated by ";": "tap X Y [FRAMES]", "drag X1 Y1 X2 Y2 [FRAMES]", "back [FRAMES]",
	 * "wait SECONDS" and "restart"; stage coordinates, 800x480 with y upward. FRAMES (default 60)
	 * are played after the step.
	 */
	@Test
	public void play() {
		Game.print = true;
		Game game = new Game();
		game.until(SceneMain.class, 10);
		for (String step : System.getProperty("play", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + step.trim());
			if (w[0].equals("tap")) {
				game.device.tap(f(w, 1), f(w, 2));
				game.device.frames(frames(w, 3));
			} else if (w[0].equals("drag")) {
				game.device.drag(f(w, 1), f(w, 2), f(w, 3), f(w, 4), 10);
				game.device.frames(frames(w, 5));
			} else if (w[0].equals("back")) {
				game.device.back();
				game.device.frames(frames(w, 1));
			} else if (w[0].equals("wait")) {
				game.device.seconds(f(w, 1));
			} else if (w[0].equals("restart")) {
				game.close();
				game = new Game();
				game.until(SceneMain.class, 10);
			}
		}
		game.saved();
	}

	private static float f(String[] w, int i) {
		return Float.parseFloat(w[i]);
	}

	private static int frames(String[] w, int i) {
		return w.length > i ? Integer.parseInt(w[i]) : 60;
	}
}
