/*
 * Full-level fog layer whose visibility follows a counter. light and unLight count active callers:
 * the fog fades out when the count leaves 0 and fades back in when it returns to 0. draw skips it
 * entirely once a fade-out has finished.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.BaseLevelActor;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.director.Director;

public class ActorFog extends BaseLevelActor {
	private boolean visible;
	/**
	 * Number of light calls not yet matched by unLight.
	 */
	private int lightnessNum;

	public ActorFog() {
		initSprite();
		lightnessNum = 0;

		// Starts fading in over one second as soon as the fog is built.
		show();
	}

	@Override
	protected void initPool() {
	}

	@Override
	protected void initWorldSize() {
		worldWidth = 1350;
		worldHeight = 1100;
	}

	@Override
	protected void initOffset() {
		offsetLeft = 0;
		offsetRight = 0;

		offsetDown = 0;
		offsetUp = 0;
	}

	@Override
	protected void initAnchor() {
		anchorX = 0.5f;
		anchorY = 0.5f;
	}

	private void initSprite() {
		AssetManager manager = Director.getAssetManager();
		TextureAtlas atlas = manager.get("effect.pack", TextureAtlas.class);
		sprite.setSprite(MyUtil.createSpriteZ(atlas, "fog"));
	}

	public void light() {
		// Only the first light call hides the fog. Three lights then two unLights leave the count
		// at 1 and the fog hidden.
		if (lightnessNum == 0) {
			hide();
		}
		lightnessNum++;
	}

	public void unLight() {
		lightnessNum--;
		// Only a return to exactly 0 shows the fog again; the count is not clamped at 0.
		if (lightnessNum == 0) {
			show();
		}
	}

	public void show() {
		visible = true;
        // Resetting alpha and clearing actions cancels a pending hide, whose callback would
        // otherwise clear visible after this show.
        getColor().a = 0f;
        clearActions();
        addAction(Actions.alpha(1f, 1f));
	}

	public void hide() {
        // visible stays true until the fade to 0 completes, so the fog keeps drawing while it
        // fades.
        clearActions();
        addAction(Actions.sequence(Actions.alpha(0f, 1f), Actions.run(new Runnable() {
			@Override
			public void run() {
				visible = false;
			}
		})));
	}

	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		if (visible) {
			super.draw(batch, parentAlpha);
		}
	}

}
