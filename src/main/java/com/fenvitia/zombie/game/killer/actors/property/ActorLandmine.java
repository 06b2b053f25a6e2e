/*
 * A placed landmine that hands contacts back to the other actor's collision method. When explode
 * is called, further collision checks stop and a one-second delay action is queued. After the
 * delay the mine spawns an explosion effect 10 units in front and applies a type-specific area
 * effect within a seventh of maxDis. Then it removes itself. reset turns collision back on for
 * reuse.
 */
package com.fenvitia.zombie.game.killer.actors.property;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.effects.ActorExplode;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.z3d.Actor3DTier;

public class ActorLandmine extends Property{
	public static final int TYPE_BZ = 0;
	public static final int TYPE_HM = 1;
	public static final int TYPE_MB = 2;
	public static final int TYPE_RY = 3;
	
	/**
	 * A seventh: the blast radius is maxDis / 7.
	 */
	private static final float SCOPE = 0.14285715f;
	
	private int type;
	private int explodeWorldId;
	
	public ActorLandmine(int type, int explodeWorldId){
		this.type = type;
		initSprite();
		this.explodeWorldId = explodeWorldId;
	}
	
	@Override
	protected void initWorldSize(){
		worldWidth = 220f;
		worldHeight = 82.72f;
	}
	
	@Override
	protected void initOffset(){
		offsetLeft = 0.08f;
		offsetRight = 0.088f;
		offsetDown = 0.40425533f;
		offsetUp = 0;
	}
	
	@Override
	protected void initPic(){
		picWidth = 146f;
		picHeight = 66f;
	}
	
	@Override
	protected void initCollision(){
		allowCollisionCheck = true;
		
		collisionWidth = worldWidth;
		// A square box as wide as the mine, centred on the origin. Example: 220 wide gives x and y
		// from -110 to 110.
		collisionHeight = worldWidth;
		collisionX = -collisionWidth / 2f;
		collisionY = -collisionWidth / 2f;
	}

	private void initSprite(){
		AssetManager assetManager = Director.getAssetManager();
        // sprite
		TextureAtlas propertyAtlas = assetManager.get("property.pack", TextureAtlas.class);
		sprite.setSprite(MyUtil.createSpriteZ(propertyAtlas, "landmine", type));
	}
	
	@Override
	public void reset(){
		super.reset();
		// Set after the base reset, so collision ends up enabled whatever that reset leaves.
		allowCollisionCheck = true;
	}
	
	@Override
	public void collision(Actor3DTier actor){
		actor.collision(this);
	}
	
	public void explode(){
		// Collision is turned off at once, before the delayed blast, so the mine takes no new
		// contacts while the fuse runs.
		allowCollisionCheck = false;
		// The delay is queued on the actor itself, not its sprite.
		addAction(Actions.sequence(
				Actions.delay(1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                    	doExplode();
                    }
                })));
	}

	private void doExplode(){
		addExplodeEffect();
		addAttributeState();
		setDeadAndRemoveBase();
	}
	
	private void addExplodeEffect(){
		ActorExplode explode = ActorExplode.getInstance(worldX, worldY, worldZ-10f);
		scene.tierZombies.add3DActor(explode, explodeWorldId);
	}
	
	private void addAttributeState(){
		int worldId = explodeWorldId;
		float worldX = this.worldX;
		float worldZ = this.worldZ;
		float maxDis = world.maxDis * SCOPE;
		
		// An unknown type matches no case. The effect still shows and the mine is still removed,
		// but no area effect applies.
		switch (type){
			case TYPE_BZ:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, -1, 50f, -1f);
				break;
			case TYPE_HM:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, 0, -0.5f, -1f);
				break;
			case TYPE_MB:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, 1, 0f, 6f);
				break;
			case TYPE_RY:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, 2, -0.1f, 7f);
				break;
		}
	}
}
