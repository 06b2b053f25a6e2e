/*
 * An explosive can that blows up when a bullet hit passes the base shootCheck. explode spawns an
 * explosion effect 10 units in front in the explodeWorldId world. It then applies an area effect
 * in the zombie tier within 0.2 of maxDis, with parameters chosen by type. Finally it removes the
 * can. type also selects the "jerrican" atlas region.
 */
package com.fenvitia.zombie.game.killer.actors.property;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fenvitia.zombie.game.killer.actors.effects.ActorExplode;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.bit.Bullet;
import com.fenvitia.zombie.game.killer.director.Director;

public class ActorJerrican extends Property{
	/**
	 * The type constants double as indices of the "jerrican" sprite regions.
	 */
	public static final int TYPE_BZ = 0;
	public static final int TYPE_JH = 1;
	public static final int TYPE_HM = 2;
	public static final int TYPE_RY = 3;
	
	private static final float SCOPE = 0.2f;
	
	private int type;
	private int explodeWorldId;
	
	public ActorJerrican(int type, int explodeWorldId){
		this.type = type;
		initSprite();
		// Set after initSprite, which uses only type.
		this.explodeWorldId = explodeWorldId;
	}
	
	@Override
	protected void initWorldSize(){
		worldWidth = 255.2f;
		worldHeight = 302.72f;
	}
	
	@Override
	protected void initOffset(){
		offsetLeft = 0;
		offsetRight = 0;
		offsetDown = 0.15116279f;
		offsetUp = 0;
	}
	
	@Override
	protected void initPic(){
		picWidth = 145f;
		picHeight = 198f;
	}
	
	@Override
	protected void initShoot(){
		allowShooted = true;
	}

	private void initSprite(){
		AssetManager assetManager = Director.getAssetManager();
        // sprite
		TextureAtlas propertyAtlas = assetManager.get("property.pack", TextureAtlas.class);
		sprite.setSprite(MyUtil.createSpriteZ(propertyAtlas, "jerrican", type));
	}
	
	@Override
	public boolean shootCheck(Bullet bullet){
		if (super.shootCheck(bullet)){
			// The explosion runs inside the check, before true is returned.
			explode();
			
			return true;
		}
		
		return false;
	}
	
	public void explode(){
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
		// The area effect uses the can's position and this world's maxDis, but the explosion world
		// id given at construction.
		float worldX = this.worldX;
		float worldZ = this.worldZ;
		float maxDis = world.maxDis * SCOPE;
		
		// An unknown type matches no case. The explosion effect still shows and the can is still
		// removed, but no area effect applies.
		switch (type){
			case TYPE_BZ:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, -1, 60f, -1f);
				break;
			case TYPE_JH:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, 3, -0.1f, -1f);
				break;
			case TYPE_HM:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, 0, -0.5f, -1f);
				break;
			case TYPE_RY:
				scene.tierZombies.explode(worldId, worldX, worldZ, maxDis, 2, -0.1f, 7f);
				break;
		}
	}
}
