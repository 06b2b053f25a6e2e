/*
 * Keeps references to the effect.png and uiOver.png textures in DataUI, unloads them from the
 * shared AssetManager, and queues ui.pack and uiGun.pack in their place while the loading screen
 * spins. Each frame, render advances the queue, and once it is empty loadFinish returns to the
 * previous scene. SceneLoad6 reads the stored references back to reload both textures.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;

/**
 * 暂存并解载:effect.png/uiOver.png
 * 加载:ui.pack/uiGun.pack
 */
public class SceneLoad5 extends BaseScene
{
	private AssetManager manager;
	
	public SceneLoad5()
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
		// Returns true once both queued atlases are loaded.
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
		
		// Each texture is fetched before it is unloaded, because get no longer finds it
		// afterwards; the Texture objects kept in DataUI are what SceneLoad6 reloads into.
		Texture loadEffect = manager.get("effect.png", Texture.class);
		DataUI.getInstance().unloadedTexture = loadEffect;
		Texture loadOver = manager.get("uiOver.png", Texture.class);
		DataUI.getInstance().unloadedTexture2 = loadOver;
		
		manager.unload("effect.png");
		manager.unload("uiOver.png");
		
		manager.load("ui.pack", TextureAtlas.class);
		manager.load("uiGun.pack", TextureAtlas.class);
	}

}
