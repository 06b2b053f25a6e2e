/*
 * Unloads ui.pack and uiGun.pack and reloads effect.png and uiOver.png into the Texture objects
 * that SceneLoad5 stored in DataUI, behind the same spinning loading screen. Because
 * TextureParameter.texture is set, the texture loader fills that existing Texture instead of
 * creating a new one, so code still holding those objects keeps using them. Each frame, render
 * advances the manager, and once both textures are in, loadFinish returns to the previous scene.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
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
 * 解载:ui.pack/uiGun.pack
 * 用暂存的纹理重新加载:effect.png/uiOver.png
 */
public class SceneLoad6 extends BaseScene
{
	private AssetManager manager;
	
	public SceneLoad6()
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
		// update returns true only after both textures have been reloaded.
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
		
		manager.unload("ui.pack");
		manager.unload("uiGun.pack");
		
		TextureLoader.TextureParameter effectParam = new TextureLoader.TextureParameter();
		// Needs the texture SceneLoad5 stored; if the field is null, the next line throws.
		effectParam.texture = DataUI.getInstance().unloadedTexture;
		// Format, filters and wrap modes are copied from the stored texture, so the reloaded
		// texture keeps the settings it had before it was unloaded.
		effectParam.format = effectParam.texture.getTextureData().getFormat();
		effectParam.minFilter = effectParam.texture.getMinFilter();
		effectParam.magFilter = effectParam.texture.getMagFilter();
		effectParam.wrapU = effectParam.texture.getUWrap();
		effectParam.wrapV = effectParam.texture.getVWrap();
		manager.load("effect.png", Texture.class, effectParam);
		
		TextureLoader.TextureParameter overParam = new TextureLoader.TextureParameter();
		// Same steps for uiOver.png, using the second stored texture.
		overParam.texture = DataUI.getInstance().unloadedTexture2;
		overParam.format = overParam.texture.getTextureData().getFormat();
		overParam.minFilter = overParam.texture.getMinFilter();
		overParam.magFilter = overParam.texture.getMagFilter();
		overParam.wrapU = overParam.texture.getUWrap();
		overParam.wrapV = overParam.texture.getVWrap();
		manager.load("uiOver.png", Texture.class, overParam);
	}

}
