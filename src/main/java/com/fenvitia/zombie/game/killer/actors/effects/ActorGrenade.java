/*
 * Throws a grenade in a 3D arc from a point beside the camera to a tapped stage point, then blows
 * it up. reset stores the tap and camera positions, and setWorld turns them into world-space
 * source and target points and solves the flight so it lands after totalTime. act moves the
 * grenade each frame; once its height drops to the target height, it adds an explosion effect,
 * applies area damage through tierZombies and marks itself dead. transform sets the sprite layers
 * on screen around the node position.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.actors.BaseActor;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;

public class ActorGrenade extends BaseActor {
	/**
	 * Flight time in seconds from throw to landing, and also the time for one full spin of the
	 * body.
	 */
	private static final float totalTime = 0.8f;
	
	private float cameraX,cameraY;	
	private float stageX,stageY;
	/**
	 * Zone id passed to tierZombies both when the explosion effect is added and when damage is
	 * applied; reset fills it from its zombieId parameter.
	 */
	private int explodeWorldId;
	
	
	/**
	 * Blast radius as a fraction of world.maxDis.
	 */
	private static final float SCOPE = 0.334f;
	/**
	 * Horizontal velocity in the X/Z plane: x holds the X rate and y holds the Z rate.
	 */
	private Vector2 speed = new Vector2();
	private float  ySpeed,aSpeed;
	private float  srcX,srcY,srcZ;
	private float  tarX,tarY,tarZ;

	/**
	 * Index 0 is the spinning body; 1 to 3 are looping grenadeAni pieces placed at the greX/greY
	 * offsets, which transform rotates along with the body.
	 */
	private SpriteActorZ greActors[] = new SpriteActorZ[4];
	private float greX[] = new float[4];
	private float greY[] = new float[4];
	private float greWidth[] = new float[4];
	private float greHeight[] = new float[4];
	
	private ActorGrenade(){
		for(int i=0;i<4;i++){
			greActors[i] = new SpriteActorZ();
			greActors[i].setAnchorPoint(0.5f, 0.5f);
		}
		
		TextureAtlas atlas = Director.getAssetManager().get("effect.pack",TextureAtlas.class);
		greX[0] = 0;
		greY[0] = 0;
		greWidth[0] = 46;
		greHeight[0] = 65;
		greActors[0].setSprite(MyUtil.createSpriteZ(atlas, "grenade", 0));
		
		// Each piece gets its own AnimationZ so the three can run out of phase; the 0.05 s and 0.1
		// s start delays below stagger them.
		AnimationZ anis[] = new AnimationZ[3];
		for(int i=0;i<3;i++){
			anis[i] = new AnimationZ(AnimationCache.getCache().grenadeAni);
		}
		
		float mul = 1.2f;
		
		greX[1] = 0;
		greY[1] = 23;
		greWidth[1] = 48*mul;
		greHeight[1] = 47*mul;
		greActors[1].addAction(Actions.repeat(-1, AnimationActionZ.getAction(anis[0])));
		greActors[1].setSprite(anis[0].getFrame(4));

		
		greX[2] = -13;
		greY[2] = -2;
		greWidth[2] = 48*mul;
		greHeight[2] = 47*mul;
		greActors[2].addAction(Actions.sequence(Actions.delay(0.05f),Actions.repeat(-1, AnimationActionZ.getAction(anis[1]))));
		
		greX[3] = 32 - 20;
		greY[3] = 4;
		greWidth[3] = 48*mul;
		greHeight[3] = 47*mul;
		greActors[3].addAction(Actions.sequence(Actions.delay(0.1f),Actions.repeat(-1, AnimationActionZ.getAction(anis[2]))));
	}
	
	@Override
	protected void initWorldSize(){
		worldWidth = 46;
		worldHeight = 65;
	}
	
	public void reset(float stageX,float stageY,int zombieId,float cameraX, float cameraY){
		super.reset();
		this.stageX = stageX;
		this.stageY = stageY;
		this.cameraX = cameraX;
		this.cameraY = cameraY;

		// Only the body's actions are rebuilt here, so the looping piece animations set up in the
		// constructor carry over when a pooled instance is reused.
		greActors[0].clearActions();
		greActors[0].setRotation(0);

		greActors[0].addAction(Actions.repeat(-1, Actions.rotateBy(360, totalTime)));
		explodeWorldId = zombieId;
	}
	
	/**
	 * Must run after reset, because it reads stageX/stageY and cameraX/cameraY to build the target
	 * and source points.
	 */
	@Override
	public void setWorld(ResourceValue.A3DWorld w){
		super.setWorld(w);
		
		worldY = -w.vptHeight;
		worldZ = w.maxDis*0.8f;
		factor = w.minDis/worldZ;
		// This is the nodeY that worldY = -vptHeight gives at the fixed depth 0.8*maxDis under
		// factor*worldY + w.y. A tap above it is clamped down to it.
		float maxY = factor*worldY + w.y;
		nodeX = stageX;
		nodeY = stageY;
		
		if(nodeY > maxY){
			nodeY = maxY;
		}
		
		worldY = -w.vptHeight;
		// reverseTransform turns the clamped node point back into world coordinates, which are
		// read out as the target.
		reverseTransform();
		tarX = worldX;
		tarY = worldY;
		tarZ = worldZ;
		
		// The throw starts 400 units right of the camera position, worked back to world space at
		// scale factor 1.
		nodeX = cameraX + 400;
		nodeY = cameraY;
		factor = 1f;
		reverseTransformFactor();		
		srcX = worldX;
		srcY = worldY;
		srcZ = worldZ;
		
		// vertical acceleration so the grenade reaches tarY after totalTime
		ySpeed = 500f;
		// Solves tarY = srcY + ySpeed*T + aSpeed*T*T/2 for aSpeed. For example, tarY - srcY = -100
		// gives (-100 - 400)*2 / 0.64 = -1562.5.
		aSpeed = (tarY-srcY-ySpeed*totalTime)*2;
		aSpeed /= totalTime*totalTime;
		
		speed.set(tarX,tarZ).sub(srcX, srcZ);
		// The magnitude is the horizontal distance divided by totalTime, so X and Z reach the
		// target over the same time as Y.
		float vspeed = speed.len()/totalTime;
		speed.nor();
		speed.x *= vspeed;
		speed.y *= vspeed;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		for(int i=0;i<4;i++){
			greActors[i].act(delta);
		}
		
		// Position moves with the old speed before the speed is updated, so the landing time only
		// comes close to totalTime.
		worldX += speed.x*delta;
		worldZ += speed.y*delta;
		worldY += ySpeed*delta;
		ySpeed += aSpeed*delta;
		
		// Landing is found by height alone; X and Z are wherever the stepping left them.
		if(worldY <= tarY){
			landing();
		}
	}
	
	@Override
	public void transform() {
		super.transform();
		
		// With angle = -r, the two lines below rotate each offset counterclockwise by the body's
		// rotation r, then scale it by the depth factor.
		double angle = -greActors[0].getRotation()*Math.PI/180;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);

		for(int i=0;i<4;i++){
			float x = (float) (greX[i]*cos + greY[i]*sin)*factor;
			float y = (float) (-greX[i]*sin + greY[i]*cos)*factor;
			greActors[i].setBounds(nodeX + x, nodeY + y, greWidth[i]*factor, greHeight[i]*factor);
			// Every layer copies the body's rotation so the whole cluster turns as one.
			greActors[i].setRotation(greActors[0].getRotation());
		}
	}
	
	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		for(int i=0;i<4;i++){
			greActors[i].draw(batch, parentAlpha);
		}
	}
	
	private void landing(){
		addExplodeEffect();
		explode();
		setDeaded();
	}
	
	private void addExplodeEffect(){
		// The explosion sits at ground height -vptHeight, at the X/Z where the grenade landed.
		ActorExplode explode = ActorExplode.getInstance(worldX, -world.vptHeight, worldZ);
		scene.tierZombies.add3DActor(explode, explodeWorldId);
	}
	
	private void explode(){
		int zoneId = explodeWorldId;
		scene.tierZombies.explode(zoneId, worldX, worldZ, SCOPE*world.maxDis,
				-2,0,-1);
	}
	
	/**
	 * Takes an instance from the libGDX pool and resets it; the flight values stay unset until
	 * setWorld runs.
	 */
	public static ActorGrenade getInstance(float stageX,float stageY,int zombieId, float cameraX, float cameraY){
		ActorGrenade grenade = Pools.obtain(ActorGrenade.class);
		grenade.reset(stageX,stageY,zombieId,cameraX,cameraY);
		return grenade;
	}
}
