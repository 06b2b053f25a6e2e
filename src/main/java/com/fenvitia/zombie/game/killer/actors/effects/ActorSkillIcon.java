/*
 * Shows up to three skill icons in a row above a parent 3D actor, centred on the parent's x. The
 * icons sit in slots packed from index 0. addSkillIcon appends to the first free slot,
 * deleteSkillIcon removes the first match and shifts later slots down, and reset empties them all.
 * transform recomputes every icon's bounds from the parent's current position and the current
 * count. act, transform and draw only touch the first iconNum slots.
 */
package com.fenvitia.zombie.game.killer.actors.effects;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.base.SpriteActorZ;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.z3d.Actor3D;
import com.fenvitia.zombie.game.killer.z3d.Actor3DOn;

public class ActorSkillIcon extends Actor3DOn{
	private static final float FIXED_DIS = 4f;
	private static final float FIXED_WIDTH = 20f;
	private static final float FIXED_HEIGHT = 20f;
	private static final int MAX_ICON_NUM = 3;
	
	/**
	 * Number of filled slots. Slots 0..iconNum-1 hold icons, and the rest keep a null sprite and
	 * type -1.
	 */
	private int iconNum;
	
	private SpriteZ[] sprites;
	private SpriteActorZ[] actors;
	private int[] skillTypes;
	
	public ActorSkillIcon(Actor3D parent){
		super(parent);
		
		initActors();
		initSprites();
	}

	private void initActors(){
		actors = new SpriteActorZ[MAX_ICON_NUM];
		skillTypes = new int[MAX_ICON_NUM];
		for (int i=0; i<actors.length; i++){
			actors[i] = new SpriteActorZ();
			// A type of -1 marks a free slot, so it never matches a real skill index in
			// deleteSkillIcon.
			skillTypes[i] = -1;
		}
	}

	private void initSprites(){
		AssetManager assetManager = Director.getAssetManager();
        // sprite
		TextureAtlas effectAtlas = assetManager.get("effect.pack", TextureAtlas.class);

		// Ten sprites from the "skill" regions 0 to 9. skillType is used directly as an index
		// here, so it must be in 0..9.
		sprites = new SpriteZ[10];

		for (int i=0; i<sprites.length; i++){
			sprites[i] = MyUtil.createSpriteZ(effectAtlas, "skill", i);
		}


	}
	
	public void addSkillIcon(int skillType){
		// Once three icons are shown, further adds are dropped without notice. Duplicates are not
		// checked, so one type can fill two slots.
		if (iconNum < MAX_ICON_NUM){
			actors[iconNum].setSprite(sprites[skillType]);
			skillTypes[iconNum] = skillType;
			iconNum ++;
		}
	}
	
	public void deleteSkillIcon(int skillType){
		for (int i=0; i<iconNum; i++){
			if (skillTypes[i] != skillType){
				continue;
			}
			// Shifts each later slot one place left to close the gap. Example: types [4,7,2] with
			// 7 deleted become [4,2,-1], and iconNum becomes 2.
			for (int j=i+1; j<iconNum; j++){
				actors[j-1].setSprite(sprites[skillTypes[j]]);
				skillTypes[j-1] = skillTypes[j];
			}
			actors[iconNum-1].setSprite(null);
			skillTypes[iconNum-1] = -1;
			iconNum --;
			// Only the first matching slot is removed, so a duplicate type stays shown.
			break;
		}
	}
	
	@Override
	public void reset(){
		for (int i=0; i<MAX_ICON_NUM; i++){
			actors[i].setSprite(null);
			skillTypes[i] = -1;
		}
		iconNum = 0;
	}
	
	@Override
	public void act(float delta){
		for (int i=0; i<iconNum; i++){
			actors[i].act(delta);
		}
	}
	
	@Override
	public void transform(){
		nodeX = parent.getNodeX();
		// The row's base sits above the parent's top: parent y + height + 5 + 2 (a tenth of the 20
		// icon height).
		nodeY = parent.getNodeY() + parent.getNodeHeight() + 5f + FIXED_HEIGHT * 0.1f;
		
		// icons are centred on the parent's x
		float startX = nodeX - (FIXED_WIDTH+FIXED_DIS) * 0.5f * (iconNum-1);
		float startY = nodeY;
		
		// startX is the centre of the first icon, with a 24 step (width 20 plus gap 4). Example:
		// with 3 icons the centres are at nodeX-24, nodeX and nodeX+24. Subtracting half the width
		// turns each centre into a left edge.
		for (int i=0; i<iconNum; i++){
			actors[i].setBounds(
					startX + (FIXED_WIDTH+FIXED_DIS) * i - FIXED_WIDTH * 0.5f,
					startY,
					FIXED_WIDTH,
					FIXED_HEIGHT);
		}
	}

	@Override
	public void draw(SpriteBatchZ batch, float parentAlpha) {
		for (int i=0; i<iconNum; i++){
			actors[i].draw(batch, parentAlpha);
		}
	}
}
