/*
 * Lays out a stage background as a row of images, one per texture block, placed 1024 units apart
 * from x 0. Each draw first hides blocks outside the camera span, then draws with blending off
 * when fully opaque.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.ResourcePath;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class TierBackground extends Group
{
	private ScenePlay parent;
	private Image[] blocks;

	public TierBackground(ScenePlay parent)
	{
		this.parent = parent;
		int stageId = DataUI.getInstance().getCurLevel().stageId;

		blocks = new Image[ResourceValue.stages[stageId].blockNum];

		for (int i = 0; i < blocks.length; i++)
		{
			// The texture must already be loaded in the asset manager; block 2 uses the stage
			// prefix followed by "2.jpg".
			Texture tex = Director.getAssetManager().get(ResourcePath.TEX_STAGE[stageId] + i + ".jpg", Texture.class);
			blocks[i] = new Image(tex);
			blocks[i].setPosition(i * 1024, 0);
			addActor(blocks[i]);
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{

		float cameraLeft = parent.tierWorld.cameraLeft();
		float cameraRight = parent.tierWorld.cameraRight();

		// hide blocks that are outside the camera view
		for (int i = 0; i < blocks.length; i++)
		{
			// Uses a 50-unit margin on each side: a block at x 1024 stays visible while
			// cameraRight is at least 974.
			if (blocks[i].getX() > cameraRight + 50 || blocks[i].getX() + blocks[i].getWidth() < cameraLeft - 50)
				blocks[i].setVisible(false);
			else
				blocks[i].setVisible(true);
		}

		// Blending is switched off only when nearly opaque and restored after drawing, so later
		// actors still blend.
		if (parentAlpha > 0.99f)
			batch.disableBlending();

		super.draw(batch, parentAlpha);

		if (parentAlpha > 0.99f)
			batch.enableBlending();
	}
}
