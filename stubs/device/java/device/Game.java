// Test side of the start: runs the game's own Activity (Doodle) on Robolectric with the device
// stand-in, and watches what the player sees: the current scene, money, gems and open dialogs.
package device;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.scenes.BaseScene;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;
import com.fenvitia.zombie.game.killer.scenes.SceneStage;
import com.fenvitia.zombie.game.killer.z3d.Tier3D;
import com.nineoldandroids.animation.ValueAnimator;

public class Game {
	public static boolean print;

	public final ActivityController<Doodle> controller;
	public final Doodle doodle;
	public final Device device;
	private String seen = "";

	/**
	 * Starts a new Doodle as a fresh process would: the game's singletons begin empty, while the
	 * app's storage stays as the previous run left it.
	 */
	public Game() {
		for (String name : new String[] {"directorInstance", "manager", "random", "gameTask", "soundTask"}) {
			set(Director.class, name, null);
		}
		set(Doodle.class, "adFree", false);
		set(Doodle.class, "fullScreenSmallShowing", false);
		set(Doodle.class, "videoResult", 0);
		ValueAnimator.clearAllAnimations();
		// The audio device: music files play as hour-long silent tracks (sounds go to SoundPool).
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(3600000, 0);
			}
		});
		controller = Robolectric.buildActivity(Doodle.class).setup();
		doodle = controller.get();
		device = new Device(doodle) {
			@Override
			public void frames(int n) {
				for (int i = 0; i < n; i++) {
					super.frames(1);
					watch();
				}
			}
		};
	}

	public BaseScene scene() {
		return (BaseScene) Director.getInstance().getScreen();
	}

	public Stage stage() {
		return (Stage) get(BaseScene.class, scene(), "stage");
	}

	/** Plays frames until the scene is of the given class; false when it isn't after maxSeconds. */
	public boolean until(Class<?> sceneClass, float maxSeconds) {
		for (int i = 0; i < maxSeconds * 1000 / Device.FRAME_MS; i++) {
			if (sceneClass.isInstance(scene())) {
				return true;
			}
			device.frames(1);
		}
		return sceneClass.isInstance(scene());
	}

	/** From the main menu past the tutorial: closes the day's bonus dialog and taps Play. */
	public boolean toStage() {
		device.frames(60);
		device.back();
		device.frames(30);
		device.tap(400, 57);
		return until(SceneStage.class, 3);
	}

	/** Drags the battle's sight onto the nearest zombie head on screen, if there is one. */
	public void aim(ScenePlay play) {
		Vector2 head = new Vector2();
		if (play.tierZombies.getNearestHead(head)) {
			float dx = head.x - (play.tierWorld.getShootAtX() - play.tierWorld.getCameraX());
			float dy = head.y - (play.tierWorld.getShootAtY() - play.tierWorld.getCameraY());
			device.drag(300, 240, 300 + dx / 2, 240 + dy / 2, 5);
		}
	}

	/** The actors of a class in the battle's 3D tier: zombies, bosses, placed items, fog, coins. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> actors(ScenePlay play, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object actor : (Object[]) get(Tier3D.class, play.tierZombies, "tierActors")) {
			if (type.isInstance(actor)) {
				found.add((T) actor);
			}
		}
		return found;
	}

	/** The visible actors of the current stage whose class is named so (e.g. "DialogSetting"). */
	public List<Actor> visible(String simpleName) {
		List<Actor> found = new ArrayList<Actor>();
		if (scene() != null) {
			collect(stage().getRoot(), simpleName, found);
		}
		return found;
	}

	/** Waits until the game's background preference writes are done. */
	public void saved() {
		for (int i = 0; i < 200 && !Director.getGameTask().noTask(); i++) {
			pause(10);
		}
		pause(50);
	}

	/** Stops this run as the system would: pause, stop, destroy. */
	public void close() {
		saved();
		controller.pause().stop();
	}

	private void watch() {
		StringBuilder now = new StringBuilder();
		if (scene() != null) {
			now.append("scene ").append(scene().getClass().getSimpleName()).append('\n');
		}
		DataProfile profile = DataProfile.getProfile();
		if (profile != null) {
			now.append("money ").append(profile.getmoney()).append('\n');
			now.append("gems ").append(profile.getgem()).append('\n');
		}
		if (scene() != null) {
			List<Actor> dialogs = new ArrayList<Actor>();
			collect(stage().getRoot(), "Dialog", dialogs);
			for (Actor dialog : dialogs) {
				now.append("dialog ").append(dialog.getClass().getSimpleName()).append('\n');
			}
		}
		if (print) {
			for (String line : now.toString().split("\n")) {
				if (!line.isEmpty() && !seen.contains(line + "\n")) {
					System.out.println(line);
				}
			}
		}
		seen = now.toString();
	}

	private static void collect(Group group, String name, List<Actor> found) {
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) {
				continue;
			}
			if (actor.getClass().getSimpleName().startsWith(name)) {
				found.add(actor);
			}
			if (actor instanceof Group) {
				collect((Group) actor, name, found);
			}
		}
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** A private field of target, declared in type (target null for a static one). */
	public static Object get(Class<?> type, Object target, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sets a private static field. */
	public static void set(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
