/*
 * Base screen for all scenes: one Stage on a fixed 800 by 480 virtual area, stretched to the
 * window. Each render acts the stage with delta scaled by updateSpeed and capped at a third of a
 * second, clears and draws, then advances the sound manager with the uncapped scaled delta.
 * Timings and render-call counts are taken on each render and turned into milliseconds for debug
 * logging by logout. Pausing stops sounds and music; resume does nothing, and music comes back
 * only through realResume.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;

public class BaseScene implements Screen {

	protected Stage stage = new Stage(new StretchViewport(800f, 480f));
	/**
	 * Multiplies each frame's delta, so 0.5 runs the scene at half speed and 0 freezes it.
	 */
	private float updateSpeed = 1f;
	private Actor backActor;

	public void setUpdateSpeed(float updateSpeed) {
		this.updateSpeed = updateSpeed;
	}

	public void setBackListener(InputListener listener) {
		// The new actor is not added to the stage; it only holds keyboard focus so key events
		// reach the listener.
		backActor = new Actor();
		backActor.addListener(listener);
		stage.setKeyboardFocus(backActor);
	}

	public void setBackActor(Actor backActor) {
		this.backActor = backActor;
		stage.setKeyboardFocus(backActor);
	}

	public void setBackable(boolean b) {
		if (b) {
			stage.setKeyboardFocus(backActor);
		} else {
			// Clearing focus stops the back actor from getting key events until setBackable(true).
			stage.setKeyboardFocus(null);
		}
	}

	public Stage getStage() {
		return stage;
	}

	@Override
	public void render(float delta) {
		float dt = delta * updateSpeed;
		time1 = System.nanoTime();
		// A long frame is clamped: delta 0.5 at speed 1 acts the stage for only 0.333 seconds.
		stage.act(Math.min(dt, 1 / 3f));

		time2 = System.nanoTime();
		// totalRenderCalls keeps growing, so the difference across draw gives this frame's count.
		call1 = ((SpriteBatch) stage.getBatch()).totalRenderCalls;

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();

		time3 = System.nanoTime();
		call2 = ((SpriteBatch) stage.getBatch()).totalRenderCalls;

		DataSoundManager data = DataSoundManager.getData();
		// The sound manager exists only after its data has loaded, so early loading frames skip
		// it.
		if (data != null)
			data.act(dt);
		time4 = System.nanoTime();
	}

	private long time1, time2, time3, time4;
	private double actTime, drawTime, renderTime;
	private long call1, call2;
	private long renderCalls, maxCalls;

	/**
	 * Converts the last frame's nanosecond stamps to milliseconds and keeps the largest
	 * render-call count seen.
	 */
	public void logout() {
		actTime = (time2 - time1) / 1000000.;
		drawTime = (time3 - time2) / 1000000.;
		if (time4 != 0) {
			renderTime = (time1 - time4) / 1000000.;
		}
		renderCalls = call2 - call1;
		if (renderCalls > maxCalls)
			maxCalls = renderCalls;
		Gdx.app.debug("performance", "\n" + "act time " + actTime + "ms\n"
				+ "draw time " + drawTime + "ms\n" + "render time "
				+ renderTime + "ms");
		Gdx.app.debug("performance", "\n" + "render call " + renderCalls
				+ "\nmax call " + maxCalls);
		Gdx.app.debug("performance",
				"\n" + "fps " + Gdx.graphics.getFramesPerSecond());
	}

	@Override
	public void resize(int width, int height) {
		// true centres the camera on the 800 by 480 virtual area.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {
		Gdx.app.debug("BaseScene", "pause");
		if (DataSoundManager.getData() != null) {
			DataSoundManager.getData().stopAllSound();
			DataSoundManager.getData().pauseCurMusic();
		}
	}

	public void realResume() {
		Gdx.app.debug("BaseScene", "realResume");
		if (DataSoundManager.getData() != null) {
			DataSoundManager.getData().resumeCurMusic();
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
