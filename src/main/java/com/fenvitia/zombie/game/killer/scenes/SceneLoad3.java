/*
 * Tears down the assets of the level just played and queues the main-menu atlases, showing a
 * loading picture with a spinning marker while they load. The constructor runs initLoading before
 * initStage, because initStage reads loading1 and loading2.pack from the shared AssetManager,
 * which must already hold them. Each frame, render advances the manager. Once every queued asset
 * is in, loadFinish returns to the previous scene and starts the UI music. uiStage.pack carries a
 * callback that builds the UI animations as soon as that atlas is ready.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.ResourcePath;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;

/**
 * 解载:战斗资源/当前关卡资源
 * 加载:主界面资源
 */
public class SceneLoad3 extends BaseScene
{
	private AssetManager manager;
	
	public SceneLoad3()
	{
		initLoading();
		initStage();
	}
	
	private void initStage()
	{
		TextureRegion region = manager.get("loading1", TextureAtlas.class).findRegion("loading");
		Image pic = new Image(region);
		stage.addActor(pic);
		
		Sprite sprite = manager.get("loading2.pack", TextureAtlas.class).createSprite("loading", 0);
		SpriteActor loading = new SpriteActor(sprite);
		loading.setAnchorPoint(0.5f, 0.5f);
		loading.setPosition(765, 25);
		loading.setColor(Color.RED);
		// Turns the marker one full turn clockwise every 5 seconds; a repeat count of -1 repeats
		// forever.
		loading.addAction(Actions.repeat(-1, Actions.rotateBy(-360, 5)));	
		stage.addActor(loading);
		
		// Keeps the Android back key from reaching the system while this scene is shown.
		Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void render(float delta)
	{
		super.render(delta);
		// update loads one step of the queue and returns true only when nothing is left, so
		// loadFinish waits for every atlas queued in initLoading.
		if(manager.update())
		{
			loadFinish();
		}
	}

	private void loadFinish()
	{
		TransformScene.toBack();
		DataSoundManager.playUIMusic();
	}

	private void initLoading() 
	{
		manager = Director.getAssetManager();
		AnimationCache.getCache().unloadAnimations();

		// unload lowers each asset's reference count, and the asset is disposed only when that
		// count reaches zero.
		manager.unload("control.pack");
		manager.unload("uiOver.pack");
		manager.unload("property.pack");
		manager.unload("effect.pack");
		manager.unload("fire.pack");	
		manager.unload("qteUI.pack");
		manager.unload("other.pack");
		
		// Gun atlases are unloaded for the same guns SceneLoad2 loaded.
		if(DataProfile.getProfile().getRealMajorGun() != null)
			manager.unload(ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile().getRealMajorGun().getId()]);
		if(DataProfile.getProfile().getRealMinorGun() != null)
			manager.unload(ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile().getRealMinorGun().getId()]);
		
		DataLevel.Level level = DataUI.getInstance().getCurLevel();
		// Stage textures are named by block index: with blockNum 3 the names are the stage prefix
		// followed by 0.jpg, 1.jpg and 2.jpg.
		for(int i = 0; i < ResourceValue.stages[level.stageId].blockNum; i++)
		{
			manager.unload(ResourcePath.TEX_STAGE[level.stageId]+i+".jpg");
		}
		int[] zombies = level.zombieTypes;
		for(int i = 0; i < zombies.length; i++)
		{
			manager.unload(ResourcePath.ATLAS_ZOMBIES[zombies[i]]);
		}
		if(level.boss != -1)
			manager.unload(ResourcePath.ATLAS_ZOMBIES[level.boss]);
		// The QTE atlas index is the boss id minus 9, so boss 9 maps to ATLAS_QTE[0].
		if(level.boss != -1)
			manager.unload(ResourcePath.ATLAS_QTE[level.boss-9]);
		// The level is cleared only after its stageId, zombieTypes and boss have been read to
		// build the asset names above.
		level.clear();
		
		manager.load("background1", TextureAtlas.class);
		manager.load("backgroundMap", TextureAtlas.class);
		manager.load("ui.pack", TextureAtlas.class);
		manager.load("uiGun.pack", TextureAtlas.class);
		manager.load("uiItem.pack", TextureAtlas.class);
		manager.load("uiSpin.pack", TextureAtlas.class);
		manager.load("uiStage.pack", TextureAtlas.class, getUILoader());
	}

	private TextureAtlasLoader.TextureAtlasParameter getUILoader()
	{
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback(){

			@Override
			public void finishedLoading(AssetManager assetManager,String fileName, Class type)
			{
				// Runs inside manager.update() as soon as uiStage.pack finishes, so the atlas is
				// already in the manager when the cache reads it.
				AnimationCache.getCache().loadUIAnimations(manager);
			}};
		return param;
	}

}
