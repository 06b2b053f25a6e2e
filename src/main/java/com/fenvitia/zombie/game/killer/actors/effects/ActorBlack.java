/*
 * Full-stage black cover that fades in and out. Its bounds come from the current level's stage
 * size, not from world placement. hide marks it dead once its fade ends.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.BaseLevelActor;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;

public class ActorBlack extends BaseLevelActor {
	private float width;
	private float height;

	public ActorBlack() {
		initSprite();
		// worldZ is fixed at 0 after the base constructor has run.
		worldZ = 0f;
	}

	@Override
	protected void initPool() {
	}

	@Override
	protected void initWorldSize() {
		// Looks up the stage by the current level's stageId. width and height stay 0 until this
		// runs, which would make transform produce an empty rectangle.
		final int stageId = DataUI.getInstance().getCurLevel().stageId;
		ResourceValue.Stage worldStage = ResourceValue.stages[stageId];
		width = worldStage.width;
		height = worldStage.height;
	}

	private void initSprite() {
		AssetManager manager = Director.getAssetManager();
		TextureAtlas atlas = manager.get("effect.pack", TextureAtlas.class);
		sprite.setSprite(MyUtil.createSpriteZ(atlas, "black"));
	}

    @Override
	public void transform() {
		// Replaces the base bounds with a rectangle from the origin to width by height, so the
		// cover spans the whole stage.
		boundLeft = 0f;
		boundRight = width;
		boundUp = height;
		boundDown = 0f;
		sprite.setBounds(boundLeft, boundDown, boundRight - boundLeft, boundUp - boundDown);
	}

	public void show(float time) {
		// Alpha is forced to 0 first so the fade always starts from transparent. time is the fade
		// length in seconds.
		getColor().a = 0f;
		addAction(Actions.alpha(1f, time));
	}

	public void hide(float time) {
		// setDeaded runs only after alpha reaches 0, so the cover stays drawn for the whole fade.
		addAction(Actions.sequence(Actions.alpha(0f, time), Actions.run(new Runnable() {
			@Override
			public void run() {
				setDeaded();
			}
		})));
	}
}
