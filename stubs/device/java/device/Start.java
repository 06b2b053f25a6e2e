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
			String[] words = step.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + step.trim());
			if (words[0].equals("tap")) {
				game.device.tap(number(words, 1), number(words, 2));
				game.device.frames(frames(words, 3));
			} else if (words[0].equals("drag")) {
				game.device.drag(number(words, 1), number(words, 2), number(words, 3), number(words, 4), 10);
				game.device.frames(frames(words, 5));
			} else if (words[0].equals("back")) {
				game.device.back();
				game.device.frames(frames(words, 1));
			} else if (words[0].equals("wait")) {
				game.device.seconds(number(words, 1));
			} else if (words[0].equals("restart")) {
				game.close();
				game = new Game();
				game.until(SceneMain.class, 10);
			}
		}
		game.saved();
	}

	private static float number(String[] words, int i) {
		return Float.parseFloat(words[i]);
	}

	private static int frames(String[] words, int i) {
		return words.length > i ? Integer.parseInt(words[i]) : 60;
	}
}
