/*
 * First loading screen: shows a background and a spinning circle from two atlases loaded at once,
 * then queues UI, background, particle and font atlases. The first render starts the game and
 * sound task threads; later renders pump the asset manager. When ui.pack arrives its callback
 * loads all data tables and queues every music and sound file; when font.pack arrives its callback
 * builds UI animations and fonts. Once the queue is empty the sound data is set up, and the scene
 * moves on only when at least MIN_LOADING seconds have passed since construction.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataStage;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;

import java.util.Calendar;

public class SceneLoad1 extends BaseScene {

	private AssetManager manager;
	private boolean loadFirst = true;
	private boolean loadFinished = false;
	private Calendar targetTime;
	/**
	 * Minimum seconds the screen stays up, even if loading ends sooner.
	 */
	private static final int MIN_LOADING = 5;

	public SceneLoad1() {
		initLoading();
		initStage();
		initTime();
	}

	private void initTime() {
		Calendar nowTime = Calendar.getInstance();
		// The Calendar from getInstance is moved forward itself and kept as the deadline.
		targetTime = nowTime;
		targetTime.add(Calendar.SECOND, MIN_LOADING);
	}

	private void initStage() {
		TextureRegion bgRegion = manager.get("loading1", TextureAtlas.class)
				.findRegion("loading");
		Image pic = new Image(bgRegion);
		stage.addActor(pic);

		Sprite circle = manager.get("loading2.pack", TextureAtlas.class)
				.createSprite("loading", 0);
		SpriteActor circleActor = new SpriteActor(circle);
		circleActor.setAnchorPoint(0.5f, 0.5f);
		circleActor.setPosition(765, 25);
		circleActor.setColor(Color.RED);
		// repeat(-1) loops forever, one full turn every 5 seconds.
		circleActor.addAction(Actions.repeat(-1, Actions.rotateBy(-360, 5)));

		stage.addActor(circleActor);
		// Catches the back key so it reaches the scene instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);

		// The first frame only starts the task threads; asset updates begin on the next frame.
		if (loadFirst) {
			beforeLoading();
			loadFirst = false;
		} else if (!loadFinished) {
			// update turns true only when the queue is empty, including the music and sound files
			// the ui.pack callback added.
			if (manager.update()) {
				loadFinish();
			}
		}
		// Both loading and the minimum time must be done; whichever ends last decides when the
		// game starts.
		if (loadFinished && allowFinish()) {
			startGame();
		}
	}

	private void loadFinish() {
		afterLoading();
		loadFinished = true;
	}

	private boolean allowFinish() {
		Calendar nowTime = Calendar.getInstance();
		return nowTime.after(targetTime);
	}

	private void startGame() {
		TransformScene.toBack();
	}

	private void initLoading() {
		manager = Director.getAssetManager();
		manager.load("loading1", TextureAtlas.class);
		manager.load("loading2.pack", TextureAtlas.class);
		// Blocks until the two loading atlases are in, since initStage fetches them right after.
		manager.finishLoading();

		manager.load("ui.pack", TextureAtlas.class, getDataLoader());
		manager.load("uiGun.pack", TextureAtlas.class);
		manager.load("uiItem.pack", TextureAtlas.class);
		manager.load("uiStage.pack", TextureAtlas.class);
		manager.load("uiSpin.pack", TextureAtlas.class);
		manager.load("backgroundMap", TextureAtlas.class);
		manager.load("background1", TextureAtlas.class);
		manager.load("background2", TextureAtlas.class);
		manager.load("particle.pack", TextureAtlas.class);

		manager.load("font.pack", TextureAtlas.class, getUILoader());
	}

	private TextureAtlasLoader.TextureAtlasParameter getDataLoader() {
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback() {

			@Override
			public void finishedLoading(AssetManager assetManager,
					String fileName, @SuppressWarnings("rawtypes") Class type) {
				// Data tables load first, so the music and sound lists read below are filled.
				ResourceValue.loadValue();
				DataSoundManager.loadData();
				DataGun.loadData();
				DataItem.loadData();
				DataStage.loadData();
				DataProfile.loadData();
				DataZombie.loadData();
				DataLevel.loadData();
				DataUI.loadData();
				DataResult.loadData();

				DataSoundManager.DataMusic[] musics = DataSoundManager.getMusics();
				for (int i = 0; i < musics.length; i++) {
					// Assets queued here join the running load, so the manager stays busy until
					// they arrive too.
					manager.load(musics[i].fileName, Music.class);
				}

				DataSoundManager.DataSound[] sounds = DataSoundManager.getSounds();
				for (int i = 0; i < sounds.length; i++) {
					manager.load(sounds[i].fileName, Sound.class);
				}
			}
		};
		return param;
	}

	private TextureAtlasLoader.TextureAtlasParameter getUILoader() {
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback() {

			@Override
			public void finishedLoading(AssetManager assetManager,
					String fileName, @SuppressWarnings("rawtypes") Class type) {
				AnimationCache.getCache().loadUIAnimations(manager);
				AnimationCache.getCache().loadFonts(manager);
			}
		};
		return param;
	}

	private void beforeLoading() {
		// Each Director task runs on its own thread.
		new Thread(Director.getGameTask()).start();
		new Thread(Director.getSoundTask()).start();
	}

	private void afterLoading() {
		// Runs only after every queued music and sound file is loaded.
		DataSoundManager.getData().initMusicData();
		DataSoundManager.getData().initSoundData();
	}
}
