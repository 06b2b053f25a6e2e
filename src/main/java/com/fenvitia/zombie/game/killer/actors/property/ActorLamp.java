/*
 * A placed lamp that shines a light on the zombie tier within 0.24 of the world's maxDis around
 * its position. It lights when put succeeds and goes dark when the placement is cancelled or
 * removed. In both of those cases the base call runs first.
 */
package com.fenvitia.zombie.game.killer.actors.property;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.director.Director;

public class ActorLamp extends Property {
    private static final float SCOPE = 0.24f;
    private int worldId;

    public ActorLamp(int worldId){
        this.worldId = worldId;
        initSprite();
    }

    @Override
    protected void initWorldSize() {
        worldWidth = 311.52f;
        worldHeight = 258.72f;
    }

    @Override
    protected void initOffset() {
        offsetLeft = 0;
        offsetRight = 0;
        offsetDown = 0.30612245f;
        offsetUp = 0;
    }

    @Override
    protected void initPic() {
        picWidth = 181f;
        picHeight = 192f;
    }

    private void initSprite(){
        AssetManager assetManager = Director.getAssetManager();
        // sprite
        TextureAtlas propertyAtlas = assetManager.get("property.pack", TextureAtlas.class);
        sprite.setSprite(MyUtil.createSpriteZ(propertyAtlas, "lamp"));
    }

    public void light(){
        // light and unLight pass the same world id and radius. Position comes from worldX/worldZ
        // at call time, so the off call targets where the lamp is then.
        scene.tierZombies.shine(worldId, worldX, worldZ, world.maxDis * SCOPE, true);
    }

    public void unLight(){
        scene.tierZombies.shine(worldId, worldX, worldZ, world.maxDis * SCOPE, false);
    }

    @Override
    public boolean put(){
        // The lamp lights only when the base placement succeeds.
        if (super.put()){
            light();
            return true;
        }

        return false;
    }

    @Override
    public void cancelput(){
        // unLight runs whether or not the lamp was lit.
        super.cancelput();
        unLight();
    }

    @Override
    public void unput(){
        super.unput();
        unLight();
    }
}
