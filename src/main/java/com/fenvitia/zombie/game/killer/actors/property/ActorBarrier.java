/*
 * A placed barrier whose hit points and attack value come from DataItem tables indexed by level.
 * On contact it hands itself back to the other actor's collision method. attacked subtracts damage
 * and tints the sprite. Once hp reaches zero it stops colliding, fades out over 0.8 s and removes
 * itself. reset restores hp, color and collision so the barrier can be reused.
 */
package com.fenvitia.zombie.game.killer.actors.property;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceAttacked;
import com.fenvitia.zombie.game.killer.z3d.Actor3DTier;

public class ActorBarrier extends Property implements InterfaceAttacked {
    private int level;
    private float hpValue;

    /**
     * shootedColor is the orange hit tint; orgColor is plain white, used to restore the sprite
     * after a flash or on reset.
     */
    private Color shootedColor = new Color(1f, 72f / 255f, 0f, 1f);
    private Color orgColor = new Color(1f, 1f, 1f, 1f);

    /**
     * Goes false on the killing hit and stays false until reset. Meanwhile attacked ignores hits
     * and exist reports false.
     */
    private boolean existing;

    public ActorBarrier(int level){
        this.level = level;
        initSprite();
        initHP();
        existing = true;
    }

    @Override
    protected void initWorldSize() {
        worldWidth = 867.68f;
        worldHeight = 494.56f;
    }

    @Override
    protected void initOffset() {
        offsetLeft = 0;
        offsetRight = 0;
        offsetDown = 0.0569395f;
        offsetUp = 0;
    }

    @Override
    protected void initCollision() {
        allowCollisionCheck = true;

        collisionWidth = worldWidth;
        // The box spans the full width but only an eighth of the height, centred on x with its
        // bottom at 0. Example: 867.68 wide gives x from -433.84 and a height of 61.82.
        collisionHeight = worldHeight / 8f;
        collisionX = -collisionWidth / 2f;
        collisionY = 0;
    }

    @Override
    protected void initGridNum() {
        gridNumber = 3;
    }

    private void initSprite(){
        AssetManager assetManager = Director.getAssetManager();
        // sprite
        TextureAtlas propertyAtlas = assetManager.get("property.pack", TextureAtlas.class);
        sprite.setSprite(MyUtil.createSpriteZ(propertyAtlas, "barrier", level));
    }

    private void initHP(){
        // level indexes both BARRIER_LIFES and BARRIER_ATTS, so it must be valid for both tables.
        hpValue = DataItem.BARRIER_LIFES[level];
    }

    public float getAtt(){
        return DataItem.BARRIER_ATTS[level];
    }

    @Override
    public void reset(){
        allowCollisionCheck = true;
        initHP();
        existing = true;
        sprite.setColor(orgColor);
        super.reset();
    }

    @Override
    public void collision(Actor3DTier actor){
        // Double dispatch: the other actor's overload for this type decides what the contact does.
        actor.collision(this);
    }


    @Override
    public void attacked(int att){
        if (!existing){
            return;
        }

        // att is an int but hp is a float, so fractional table lives keep their fraction.
        hpValue -= att;
        if (hpValue <= 0){
            existing = false;
            allowCollisionCheck = false;
            setDead();
        }
        // On the killing hit setDead has just queued the fade, so setFlash sees a running action
        // and adds no flash.
        setFlash();
    }

    @Override
    public boolean exist(){
        return existing;
    }

    private void setFlash(){
        // A flash starts only when the sprite has no action, so rapid hits don't stack tints. The
        // flash fades to orange over 0.15 s, then snaps back to white.
        if (sprite.getActions().size==0){
            sprite.addAction(Actions.sequence(
                    Actions.color(shootedColor, 0.15f),
                    Actions.color(orgColor, 0f)));
        }
    }

    private void setDead(){
        // Clearing drops any running flash so the fade starts at once. After 0.8 s
        // setDeadAndRemoveBase runs.
        sprite.clearActions();
        sprite.addAction(Actions.sequence(
                Actions.alpha(0f, 0.8f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setDeadAndRemoveBase();
                    }
                })));
    }
}
