/*
 * Second loading screen, shown before a level: it reuses the loading atlases still held by the
 * shared asset manager, drops the UI atlases and queues battle atlases plus gunfire for the
 * equipped guns. When control.pack arrives its callback prepares the current level and result,
 * then queues the stage's block textures and the zombie, boss and QTE atlases; when fire.pack
 * arrives the animations are built. Each render pumps the manager and hands off through
 * TransformScene.toBack once nothing is left to load.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.ResourcePath;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;

public class SceneLoad2 extends BaseScene {

	private AssetManager manager;

	public SceneLoad2() {
		initLoading();
		initStage();
	}

	private void initStage() {
		// get is called without loading, so loading1 and loading2.pack must still be in the
		// manager from the first loading screen.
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
		circleActor.addAction(Actions.repeat(-1, Actions.rotateBy(-360, 5)));

		stage.addActor(circleActor);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		super.render(delta);

		// update stays true once the queue is empty, so loadFinish runs on every render from then
		// on.
		if (manager.update()) {
			loadFinish();
		}
	}

	private void loadFinish() {
		TransformScene.toBack();
	}

	private void initLoading() {
		manager = Director.getAssetManager();

		// Clears the UI animations before their atlases are unloaded; background2, particle.pack
		// and font.pack stay loaded.
		AnimationCache.getCache().unloadUIAnimations();
		manager.unload("ui.pack");
		manager.unload("uiGun.pack");
		manager.unload("uiItem.pack");
		manager.unload("uiStage.pack");
		manager.unload("uiSpin.pack");
		manager.unload("backgroundMap");
		manager.unload("background1");

		manager.load("control.pack", TextureAtlas.class, getLevelLoader());
		manager.load("uiOver.pack", TextureAtlas.class);
		manager.load("property.pack", TextureAtlas.class);

		manager.load("effect.pack", TextureAtlas.class);
		manager.load("qteUI.pack", TextureAtlas.class);
		manager.load("other.pack", TextureAtlas.class);

		// Gunfire atlases are loaded for the guns the battle holds (gun 0 if none), by gun id.
		if (DataProfile.getProfile().getRealMajorGun() != null)
			manager.load(
					ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile()
							.getRealMajorGun().getId()], TextureAtlas.class);
		// A missing minor gun simply loads no second gunfire atlas.
		if (DataProfile.getProfile().getRealMinorGun() != null)
			manager.load(
					ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile()
							.getRealMinorGun().getId()], TextureAtlas.class);

		// fire.pack's callback builds the game animations once it has loaded.
		manager.load("fire.pack", TextureAtlas.class, getAnimationLoader());
	}

	private TextureAtlasLoader.TextureAtlasParameter getLevelLoader() {
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback() {

			@Override
			public void finishedLoading(AssetManager assetManager,
					String fileName, @SuppressWarnings("rawtypes") Class type) {
				DataLevel.Level curLevel = DataUI.getInstance().getCurLevel();
				// The level is initialised before its stage, zombie types and boss are read below.
				curLevel.initLevel();

				DataResult.getResult().init();

				// Block textures are named by the stage prefix plus index: blockNum 3 queues
				// prefix0.jpg, prefix1.jpg and prefix2.jpg.
				for (int i = 0; i < ResourceValue.stages[curLevel.stageId].blockNum; i++) {
					manager.load(ResourcePath.TEX_STAGE[curLevel.stageId] + i
							+ ".jpg", Texture.class);
				}

				int[] zombies = curLevel.zombieTypes;
				for(int i=0;i<zombies.length;i++){
					manager.load(ResourcePath.ATLAS_ZOMBIES[zombies[i]], TextureAtlas.class);
				}
				// boss is -1 when the level has no boss; otherwise its zombie atlas and a QTE
				// atlas are queued.
				if(curLevel.boss!=-1)
					manager.load(ResourcePath.ATLAS_ZOMBIES[curLevel.boss],
						TextureAtlas.class);

				if (curLevel.boss != -1)
					manager.load(
							ResourcePath.ATLAS_QTE[curLevel.boss - 9],
							TextureAtlas.class);
			}
		};
		return param;
	}

	private TextureAtlasLoader.TextureAtlasParameter getAnimationLoader() {
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback() {

			@Override
			public void finishedLoading(AssetManager assetManager,
					String fileName, @SuppressWarnings("rawtypes") Class type) {
				AnimationCache.getCache().loadAnimations(assetManager);
			}
		};
		return param;
	}
}
