/*
 * A trap whose durability comes from PITFALL_LIFES by level. Each reduceDurable call costs one
 * point, spawns a blood effect at the given node position in the bloodWorldId world, and plays a
 * sound. At zero the trap stops colliding, waits 1 s, fades over 0.8 s and removes itself. Its
 * collision box starts empty and is rebuilt from the current width on every transform.
 */
package com.fenvitia.zombie.game.killer.actors.property;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.effects.ActorPitfallBlood;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.z3d.Actor3DTier;

public class ActorPitfall extends Property {
	private float hp;
	private int level;
	private int bloodWorldId;

	public ActorPitfall(int level, int bloodWorldId){
		// This value is overwritten by initHp a few lines down.
		hp = 3f;

		this.level = level;
		initSprite();
		initHp();
		this.bloodWorldId = bloodWorldId;
	}

	@Override
	protected void initWorldSize() {
		worldWidth = 624f;
		worldHeight = 60.8f;
	}

	@Override
	protected void initOffset() {
		offsetLeft = 0.06410257f;
		offsetRight = 0.06666667f;
		offsetDown = 1.2631578f;
		offsetUp = 0;
	}

	@Override
	protected void initPic() {
		picWidth = 441f;
		picHeight = 86f;
	}

	@Override
	protected void initCollision() {
		allowCollisionCheck = true;

		// The box stays empty until the first transform sets its real size.
		collisionWidth = 0;
		collisionHeight = 0;
		collisionX = 0;
		collisionY = 0;
	}
	
	@Override
	protected void initGridNum(){
		gridNumber = 2;
	}

	private void initSprite(){
		AssetManager assetManager = Director.getAssetManager();
		// sprite
		TextureAtlas propertyAtlas = assetManager.get("property.pack", TextureAtlas.class);
		sprite.setSprite(MyUtil.createSpriteZ(propertyAtlas, "pitfall", level));
	}

	private void initHp(){
		hp = DataItem.PITFALL_LIFES[level];
	}

	@Override
	public void reset(){
		allowCollisionCheck = true;
		initHp();
		super.reset();
	}

	@Override
	public void transform(){
		super.transform();

		// 80% of the width, centred, 10 tall from y -8 to 2. Example: 624 wide gives x from -249.6
		// to 249.6.
		collisionWidth = worldWidth*0.8f;
		collisionHeight = 10f;
		collisionX = -worldWidth*0.8f / 2f;
		collisionY = -8f;
	}

	@Override
	public void collision(Actor3DTier actor){
		actor.collision(this);
	}

	public void reduceDurable(float nodeX, float nodeY){
		// Blood and sound follow on every call, including the one that empties hp.
		hp -= 1f;
		if (hp <= 0f){
			allowCollisionCheck = false;
			setDead();
		}

		addBlood(nodeX, nodeY);

		DataSoundManager.getData().playSound(DataSoundManager.SOUND_PITFALL);
	}

	private void addBlood(float nodeX, float nodeY){
		// Uses the caller's nodeX, this trap's worldY, and nodeY minus 1 as the third coordinate.
		ActorPitfallBlood blood = ActorPitfallBlood.getInstance(nodeX, this.worldY, nodeY-1f);
		scene.tierZombies.add3DActor(blood, bloodWorldId);
	}

	private void setDead(){
		sprite.clearActions();
		// Clears running actions, waits a second so the last hit stays visible, then fades over
		// 0.8 s before removal.
		sprite.addAction(Actions.sequence(
				Actions.delay(1f),
				Actions.alpha(0f, 0.8f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						setDeadAndRemoveBase();
					}
				})));
	}
}
