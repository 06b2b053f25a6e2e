// Stands in for the device's GL thread and touch screen: hands the started AndroidApplication a surface of 800x480
// and the GPU stand-in, draws frames while Robolectric's clock advances, and dispatches touches and keys to its view.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import javax.microedition.khronos.opengles.GL10;

public class Device {
	public static final int WIDTH = 800, HEIGHT = 480, FRAME_MS = 16;

	private final AndroidApplication app;
	private final AndroidGraphics graphics;
	private final GL10 gl;
	private long downTime;
	private final long simStart = SystemClock.uptimeMillis(), realStart = System.nanoTime();

	/** Gives the started activity its surface: this runs the ApplicationListener's create() and resize(). */
	public Device(AndroidApplication app) {
		this.app = app;
		graphics = (AndroidGraphics) app.getGraphics();
		GL20 gl20 = Gpu.create();
		gl = (GL10) gl20;
		graphics.setGL20(gl20);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		idle();
	}

	/**
	 * Draws n frames, FRAME_MS apart. Frames never run ahead of the wall clock, which the game
	 * reads too (Calendar: the loading screen's minimum time, daily dates).
	 */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			SystemClock.sleep(FRAME_MS);
			long ahead = SystemClock.uptimeMillis() - simStart - (System.nanoTime() - realStart) / 1000000;
			if (ahead > 0) {
				try {
					Thread.sleep(ahead);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			idle();
			graphics.onDrawFrame(gl);
			idle();
		}
	}

	/** Draws the frames of s seconds. */
	public void seconds(float s) {
		frames(Math.round(s * 1000 / FRAME_MS));
	}

	/** Touches down and up at (x, y) in stage coordinates (y upward), a frame apart. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Drags from (x1, y1) to (x2, y2) in stage coordinates over the given number of frames. */
	public void drag(float x1, float y1, float x2, float y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** Presses and releases the back key through the activity's window to the focused libGDX view. */
	public void back() {
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	public View view() {
		return graphics.getView();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, HEIGHT - y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
