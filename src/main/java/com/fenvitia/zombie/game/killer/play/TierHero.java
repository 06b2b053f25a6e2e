/*
 * Plays a one-shot hero sweep animation at the play scene's current camera position. The
 * constructor loads fifteen frames into a hidden SpriteActor. runLeft or runRight moves the group
 * to the camera X and queues a sequence on that actor: wait, show, shrink, play the frames, grow
 * back, hide. runRight runs the same sequence with the X scale negated, which mirrors the sprite
 * horizontally.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.base.Animation;
import com.fenvitia.zombie.game.killer.base.AnimationAction;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class TierHero extends Group {
    private static final float ANI_TIME    = 0.65f;
    private static final float START_TIME  = 0.09166667f;
    private static final float SCALE_TIME  = 0.083333336f;
    private static final float MAX_SCALE = 1.6f;
    private static final float MIN_SCALE = 1.4f;
    private static final float TOTAL_TIME  = 1f;

    private ScenePlay parent;
    private Animation heroAni;
    private Sprite[]  heroSprs;
    private SpriteActor heroActor;

    public TierHero(ScenePlay parent) {
        this.parent = parent;
        initSprite();
    }

    private void initSprite() {
        AssetManager man = Director.getAssetManager();
        TextureAtlas atlas = man.get("hero.pack", TextureAtlas.class);

        heroSprs = new Sprite[15];
        for(int i = 0; i < heroSprs.length; ++i) {
            // Atlas regions are looked up by index 1 to 15, so array slot i holds region i+1.
            heroSprs[i] = atlas.createSprite("WLZH", i+1);
        }

        // Spreads ANI_TIME evenly over the frames: 0.65 / 15 is about 0.043 seconds per frame.
        float t = ANI_TIME/heroSprs.length;
		heroAni = new Animation(t, heroSprs);

        heroActor = new SpriteActor(heroSprs[0]);
        heroActor.setAnchorPoint(0.8984911f, 0.5f);
        heroActor.setPosition(0, 261.8f);
        // Starts hidden; only the action sequence queued by runLeft or runRight makes it visible.
        heroActor.setVisible(false);

        addActor(heroActor);
    }

    public void runLeft() {
        location();

        // The scale is set at once to MAX_SCALE so the sequence's shrink to MIN_SCALE always
        // starts from 1.6.
        heroActor.setScale(MAX_SCALE, MAX_SCALE);
        heroActor.addAction(Actions.sequence(
			Actions.delay(START_TIME),
			Actions.visible(true),
			Actions.scaleTo(MIN_SCALE, MIN_SCALE, SCALE_TIME),
			AnimationAction.getAction(heroAni),
			Actions.scaleTo(MAX_SCALE, MAX_SCALE, SCALE_TIME),
			Actions.visible(false)
		));

        // Queued actions only run on later act calls, so this resets the shown frame to the first
        // one before the sequence begins.
        heroActor.setSprite(heroSprs[0]);
    }

    public void runRight() {
        location();

        heroActor.setScale(-MAX_SCALE, MAX_SCALE);
        heroActor.addAction(Actions.sequence(
			Actions.delay(START_TIME),
			Actions.visible(true),
			Actions.scaleTo(-MIN_SCALE, MIN_SCALE, SCALE_TIME),
			AnimationAction.getAction(heroAni),
			Actions.scaleTo(-MAX_SCALE, MAX_SCALE, SCALE_TIME),
			Actions.visible(false)
		));

        heroActor.setSprite(heroSprs[0]);
    }

    private void location() {
        // Only X follows the camera; Y stays 0, so the actor keeps its fixed 261.8 offset inside
        // the group.
        setPosition(parent.tierWorld.getCameraX(), 0);
    }
}
