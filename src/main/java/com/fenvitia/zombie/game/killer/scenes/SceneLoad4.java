/*
 * Loads the game data, fonts, battle atlases and the current level's assets, driven by load
 * callbacks attached to chosen atlases. initLoading first blocks with finishLoading until the two
 * loading-screen atlases are in, so initStage can read them right after. The rest is queued and
 * advanced one step per frame by render. AssetManager works through its queue in order, so the
 * background2 callback fills every data table before control.pack's callback reads the current
 * level and profile. That callback queues more assets mid-load, which keeps update returning false
 * until they are loaded too; then loadFinish returns to the previous scene.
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
import com.fenvitia.zombie.game.killer.data.DataGun;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataLevel;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataResult;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataStage;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.ResourcePath;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;

/**
 * 加载:数据/字体/战斗资源/当前关卡资源/动画
 */
public class SceneLoad4 extends BaseScene
{
	private AssetManager manager;
	
	public SceneLoad4()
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
		loading.addAction(Actions.repeat(-1, Actions.rotateBy(-360, 5)));	
		stage.addActor(loading);
		
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta)
	{
		super.render(delta);
		// Once update returns true, every asset is loaded, including those queued from inside
		// callbacks.
		if(manager.update())
		{
			loadFinish();
		}
	}

	private void loadFinish()
	{
		TransformScene.toBack();
	}

	private void initLoading()
	{
		manager = Director.getAssetManager();
		
		manager.load("loading1", TextureAtlas.class);
		manager.load("loading2.pack", TextureAtlas.class);
		// Blocks until the two loading-screen atlases are ready; everything queued after this
		// loads step by step across frames.
		manager.finishLoading();
		
		// Queued first so its data callback runs before the later callbacks that read DataUI and
		// DataProfile.
		manager.load("background2", TextureAtlas.class, getDataLoader());
		
		manager.load("font.pack", TextureAtlas.class, getUILoader());
		manager.load("control.pack", TextureAtlas.class, getLevelLoader());
		manager.load("uiOver.pack", TextureAtlas.class);
		manager.load("property.pack", TextureAtlas.class);
		manager.load("effect.pack", TextureAtlas.class);
		
		manager.load("fire.pack", TextureAtlas.class, getAnimationLoader());
		// Entry 0 of ATLAS_QTE is queued every time, whatever boss the level has.
		manager.load(ResourcePath.ATLAS_QTE[0], TextureAtlas.class);
		
		manager.load("uiItem.pack", TextureAtlas.class);
	}

	private TextureAtlasLoader.TextureAtlasParameter getDataLoader()
	{
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback(){

			@Override
			public void finishedLoading(AssetManager assetManager,String fileName, Class type)
			{
				// Runs inside update() as soon as background2 is loaded, filling the data tables
				// in this fixed order before later callbacks use them.
				ResourceValue.loadValue();
				DataSoundManager.loadData();
				DataUI.loadData();
				DataGun.loadData();
				DataItem.loadData();
				DataProfile.loadData();
				DataStage.loadData();
				DataResult.loadData();
			}};
		return param;
	}
	
	private TextureAtlasLoader.TextureAtlasParameter getUILoader()
	{
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback(){

			@Override
			public void finishedLoading(AssetManager assetManager,String fileName, Class type)
			{
				AnimationCache.getCache().loadFonts(manager);
			}};
		return param;
	}
	
	private TextureAtlasLoader.TextureAtlasParameter getLevelLoader()
	{
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback(){

			@Override
			public void finishedLoading(AssetManager assetManager,String fileName, Class type)
			{
				DataLevel.Level level = DataUI.getInstance().getCurLevel();
				// initLevel runs before stageId, zombieTypes and boss are read below.
				level.initLevel();
				
				// Queues one texture per stage block: with blockNum 2 it queues the stage prefix
				// followed by 0.jpg and 1.jpg.
				for(int i = 0; i < ResourceValue.stages[level.stageId].blockNum; i++)
				{
					manager.load(ResourcePath.TEX_STAGE[level.stageId]+i+".jpg", Texture.class);
				}
				
				int[] zombies = level.zombieTypes;
				for(int i = 0; i < zombies.length; i++)
				{
					manager.load(ResourcePath.ATLAS_ZOMBIES[zombies[i]], TextureAtlas.class);
				}
				
				// A boss value of -1 skips the boss atlas; any other value indexes ATLAS_ZOMBIES
				// like a regular zombie type.
				if(level.boss != -1)
				manager.load(ResourcePath.ATLAS_ZOMBIES[level.boss], TextureAtlas.class);
				
				// Each gun slot may be empty; only a filled slot queues a gunfire atlas, indexed
				// by that gun's id.
				if(DataProfile.getProfile().getMajorGun() != null)
					manager.load(ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile().getMajorGun().getId()], TextureAtlas.class);
				if(DataProfile.getProfile().getMinorGun() != null)
					manager.load(ResourcePath.ATLAS_GUNFIRE[DataProfile.getProfile().getMinorGun().getId()], TextureAtlas.class);
			}};
		return param;
	}

	private TextureAtlasLoader.TextureAtlasParameter getAnimationLoader()
	{
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.loadedCallback = new AssetLoaderParameters.LoadedCallback(){

			@Override
			public void finishedLoading(AssetManager assetManager,String fileName, Class type)
			{
				// Uses the manager passed to the callback, which by this point holds fire.pack.
				AnimationCache.getCache().loadAnimations(assetManager);
			}};
		return param;
	}


}
