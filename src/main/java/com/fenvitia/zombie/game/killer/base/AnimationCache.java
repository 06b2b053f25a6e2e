/*
 * Lazily created single instance holding the game's shared effect and UI animations, particle
 * effects and fonts. Each load method reads texture atlases from an AssetManager, so those atlases
 * must already be loaded there. Each unload method sets a group of fields back to null. Callers
 * read the public fields directly after loading.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AnimationCache {
	private static AnimationCache cache = null;
	/**
	 * Returns the same instance on every call after the first.
	 */
	public static AnimationCache getCache() {
		if (cache == null) {
			cache = new AnimationCache();
		}
		return cache;
	}
	public AnimationZ bloodFrontAni;
	public AnimationZ bloodSideAni;
	public AnimationZ groundHitAni;
	public AnimationZ wallHitAni;
	public AnimationZ explodeAni;
	public AnimationZ grenadeAni;
	public AnimationZ pitfallBloodAni;
	public ParticleEffectZ burnEffect;
	public ParticleEffect lvEffect;
	
	public void loadAnimations(AssetManager manager) {
		// AssetManager.get throws if the atlas has not been loaded yet.
		TextureAtlas atlas = manager.get("effect.pack", TextureAtlas.class);
		SpriteZ[] front = new SpriteZ[10];
		for (int i = 0; i < front.length; i++) {
			front[i] = MyUtil.createSpriteZ(atlas, "front", i);
		}
		// 10 frames at 1/28 s play in about 0.36 s.
		bloodFrontAni = new AnimationZ(1f / 28f, front);
		
		SpriteZ[] side = new SpriteZ[10];
		for (int i = 0; i < side.length; i++) {
			side[i] = MyUtil.createSpriteZ(atlas, "side", i);
		}
		bloodSideAni = new AnimationZ(1f / 28f, side);
		
		SpriteZ[] grounds = new SpriteZ[8];
		for (int i = 0; i < grounds.length; i++) {
			grounds[i] = MyUtil.createSpriteZ(atlas, "ground", i);
		}
		// 8 frames at 1/24 s last a third of a second.
		groundHitAni = new AnimationZ(1f / 24f, grounds);
		
		SpriteZ[] walls = new SpriteZ[7];
		for (int i = 0; i < walls.length; i++) {
			// Wall hits use the atlas frames named groundcar.
			walls[i] = MyUtil.createSpriteZ(atlas, "groundcar", i);
		}
		wallHitAni = new AnimationZ(1f / 24f, walls);
		
		SpriteZ[] explodes = new SpriteZ[9];
		for (int i = 0; i < explodes.length; i++) {
			explodes[i] = MyUtil.createSpriteZ(atlas, "explode", i);
		}
		// 9 frames at 1/18 s last half a second.
		explodeAni = new AnimationZ(1f / 18f, explodes);
		
		SpriteZ[] grenades = new SpriteZ[5];
		// The grenade frames are numbered 1 to 5 in the atlas, so index i goes to slot i - 1.
		for (int i = 1; i <= grenades.length; i++) {
			grenades[i - 1] = MyUtil.createSpriteZ(atlas, "grenade", i);
		}
		grenadeAni = new AnimationZ(1f / 24f, grenades);
		
		SpriteZ[] pitfallBloods = new SpriteZ[4];
		for (int i = 0; i < pitfallBloods.length; i++) {
			pitfallBloods[i] = MyUtil.createSpriteZ(atlas, "pitfallBlood", i);
		}
		// 4 frames at 1/10 s last 0.4 s.
		pitfallBloodAni = new AnimationZ(1f / 10f, pitfallBloods);
		
		TextureAtlas atlasParticle = manager.get("particle.pack", TextureAtlas.class);
		burnEffect = new ParticleEffectZ();
		burnEffect.load(Gdx.files.internal("par_fire"), atlasParticle);
		
		lvEffect = new ParticleEffect();
		// Reads the effect definition from an internal file and takes its images from the particle
		// atlas.
		lvEffect.load(Gdx.files.internal("par_lv"), atlasParticle);
	}

	public void unloadAnimations() {
		bloodFrontAni = null;
		bloodSideAni = null;
		groundHitAni = null;
		wallHitAni = null;
		explodeAni = null;
		burnEffect = null;
		lvEffect = null;
	}
	
	public Animation gunArrowLeft;
	public Animation gunArrowRight;
	public Animation itemArrowLeft;
	public Animation itemArrowRight;
	public Animation upgradeArrow;
	public ParticleEffect starsEffect;
	public ParticleEffect oneStarEffect;
	
	public void loadUIAnimations(AssetManager manager) {
		TextureAtlas atlas = manager.get("uiGun.pack", TextureAtlas.class);
		Sprite[] lefts = new Sprite[3];
		for (int i = 0; i < lefts.length; i++) {
			lefts[i] = atlas.createSprite("arrowLeft", i);
		}
		// Three frames at 0.2 s last 0.6 s.
		gunArrowLeft = new Animation(0.2f, lefts);
		
		Sprite[] rights = new Sprite[3];
		for (int i = 0; i < lefts.length; i++) {
			// The right arrow is made from the left arrow frames, mirrored by flip(true, false),
			// which flips the region horizontally.
			rights[i] = atlas.createSprite("arrowLeft", i);
			rights[i].flip(true, false);
		}
		gunArrowRight = new Animation(0.2f, rights);
		
		// The same pair of arrows is built again from the item screen's atlas.
		atlas = manager.get("uiItem.pack", TextureAtlas.class);
		lefts = new Sprite[3];
		for (int i = 0; i < lefts.length; i++) {
			lefts[i] = atlas.createSprite("arrowLeft", i);
		}
		itemArrowLeft = new Animation(0.2f, lefts);
		
		rights = new Sprite[3];
		for (int i = 0; i < lefts.length; i++) {
			rights[i] = atlas.createSprite("arrowLeft", i);
			rights[i].flip(true, false);
		}
		itemArrowRight = new Animation(0.2f, rights);
		
		atlas = manager.get("ui.pack", TextureAtlas.class);
		Sprite[] arrows = new Sprite[5];
		for (int i = 0; i < arrows.length; i++) {
			arrows[i] = atlas.createSprite("upgradeArrow", i);
		}
		// 5 frames at 0.125 s last 0.625 s.
		upgradeArrow = new Animation(0.125f, arrows);
		
		TextureAtlas atlasParticle = manager.get("particle.pack", TextureAtlas.class);
		starsEffect = new ParticleEffect();
		starsEffect.load(Gdx.files.internal("par_star"), atlasParticle);
		
		oneStarEffect = new ParticleEffect();
		oneStarEffect.load(Gdx.files.internal("par_one"), atlasParticle);
	}
	
	public BitmapFont font_1_32;
	public BitmapFont font_1_24;
	public BitmapFont font_1_20;
	public BitmapFont font_1_16;
	
	public void loadFonts(AssetManager manager) {
		TextureAtlas atlas = manager.get("font.pack", TextureAtlas.class);
		// Each size pairs its .fnt description with the fonta region that has the same index.
		font_1_32 = new BitmapFont(Gdx.files.internal("fonta32.fnt"), atlas.createSprite("fonta", 32));
		font_1_24 = new BitmapFont(Gdx.files.internal("fonta24.fnt"), atlas.createSprite("fonta", 24));
		font_1_20 = new BitmapFont(Gdx.files.internal("fonta20.fnt"), atlas.createSprite("fonta", 20));
		font_1_16 = new BitmapFont(Gdx.files.internal("fonta16.fnt"), atlas.createSprite("fonta", 16));
	}
	
	public void unloadUIAnimations() {
		// Only drops references; nothing here is disposed.
		gunArrowLeft = null;
		gunArrowRight = null;
		itemArrowLeft = null;
		itemArrowRight = null;
		upgradeArrow = null;
		starsEffect = null;
		oneStarEffect = null;
	}
}
