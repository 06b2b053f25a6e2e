/*
 * A placed bonfire that lights when it is put or hit by a shot. Lighting shines a light on the
 * zombie tier within 0.2 of the world's maxDis, loops a three-frame animation at 12 fps and plays
 * a sound. Each distinct actor that steps on a lit fire uses one of 25 lives. At zero, unLight
 * turns off the shine, shows the still frame and stops collisions. Lighting again refills the
 * lives and forgets who passed. cancelput and unput also put it out.
 */
package com.fenvitia.zombie.game.killer.actors.property;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.base.AnimationActionZ;
import com.fenvitia.zombie.game.killer.base.AnimationZ;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.bit.Bullet;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.z3d.Actor3DTier;

public class ActorBonfire extends Property {
    private static final int LIFE = 25;
    private static final float SCOPE = 0.2f;

    private boolean lighting = false;

    /**
     * Entries 0..passed-1 are the actors that have already stepped on it. So hp always equals LIFE
     * minus passed, and the array is exactly as long as the lives.
     */
    private Actor3DTier[] zombies = new Actor3DTier[LIFE]; // 25条命，打到0熄灭
    private int passed;
    private int hp;

    private AnimationZ bonfireAni;
    private SpriteZ bonfireSpr;

    private int worldId;

    public ActorBonfire(int worldId){
        this.worldId = worldId;
        initSprite();
        initHp();
    }

    @Override
    protected void initWorldSize() {
        worldWidth = 269.28f;
        worldHeight = 142.56f;
    }

    @Override
    protected void initOffset() {
        offsetLeft = 0.41830066f;
        offsetRight = 0.4117647f;
        offsetDown = 0.9876543f;
        offsetUp = 0.39506173f;
    }

    @Override
    protected void initPic() {
        picWidth = 280f;
        picHeight = 193f;
    }

    @Override
    protected void initCollision() {
        allowCollisionCheck = true;

        collisionWidth = worldWidth;
        // The height comes from the width, not worldHeight. Example: 269.28 wide gives 215.42
        // tall, shifted down by 40% to span y from -86.17 to 129.25.
        collisionHeight = worldWidth * 0.8f;
        collisionX = -collisionWidth / 2f;
        collisionY = -collisionHeight * 0.4f;
    }

    @Override
    protected void initShoot() {
        allowShooted = true;
    }

    private void initSprite(){
        AssetManager assetManager = Director.getAssetManager();
        // sprite
        TextureAtlas propertyAtlas = assetManager.get("property.pack", TextureAtlas.class);
        SpriteZ[] bonfireSprs = new SpriteZ[3];
        for (int i=0; i<bonfireSprs.length; i++){
            // Regions 1 to 3 form the burning animation; region 0 is the unlit still frame set
            // below.
            bonfireSprs[i] = MyUtil.createSpriteZ(propertyAtlas, "bonfire", i+1);
        }
        bonfireAni = new AnimationZ(1f / 12f, bonfireSprs);
        bonfireSpr = MyUtil.createSpriteZ(propertyAtlas, "bonfire", 0);
        sprite.setSprite(bonfireSpr);
    }

    private void initHp(){
        hp = LIFE;

        // Only the used slots are nulled, so the array keeps no stale actor references.
        for (int i=0; i<passed; i++){
            zombies[i] = null;
        }

        passed = 0;
    }

    @Override
    public boolean shootCheck(Bullet bullet){
        if (super.shootCheck(bullet)){
            light();
            return true;
        }
        return false;
    }

    @Override
    public void collision(Actor3DTier actor){
        actor.collision(this);
    }

    public void stepOn(Actor3DTier actor){
        // 有相等的就代表已经走过了
        for (int i=0; i<passed; i++){
            if (zombies[i] == actor){
                return;
            }
        }

        // A new actor costs one life. The 25th distinct actor brings hp to 0 and puts the fire
        // out.
        zombies[passed++] = actor;

        hp --;
        if (hp == 0){
            unLight();
        }
    }

    public void light(){
        // The lives reset before the lit check, so a shot at a burning fire refills it to 25 and
        // clears the passed list without shining twice.
        initHp();

        if (lighting){
            return;
        }
        // The flag stops a second shine(true) for the same fire while it is already lit.
        lighting = true;

        scene.tierZombies.shine(worldId, worldX, worldZ, world.maxDis * SCOPE, true);

        sprite.clearActions();
        // Repeat count -1 loops the animation until unLight clears the actions.
        sprite.addAction(Actions.repeat(-1, AnimationActionZ.getAction(bonfireAni)));

        allowCollisionCheck = true;

        DataSoundManager.getData().playSound(DataSoundManager.SOUND_BONFIRE);
    }

    public void unLight(){
        lighting = false;
        scene.tierZombies.shine(worldId, worldX, worldZ, world.maxDis * SCOPE, false);
        sprite.clearActions();
        // Restores the unlit frame that the animation replaced.
        sprite.setSprite(bonfireSpr);

        allowCollisionCheck = false;
    }

    @Override
    public boolean put(){
        // The fire lights only when the base placement succeeds.
        if (super.put()){
            light();
            return true;
        }

        return false;
    }

    @Override
    public void cancelput(){
        super.cancelput();
        unLight();
    }

    @Override
    public void unput(){
        super.unput();
        unLight();
    }
}
