/*
 * A button Group built like ButtonC, but without the extra actor or the flipped main sprite. Press
 * feedback scales each child through setMyScale instead of scaling the group, so the hit box keeps
 * its unscaled size. A touchDown hook gets the local press position before the usual ClickListener
 * handling. A completed click queues clicked() as an action for the next act(). Subclasses
 * override touchDown(float, float) and clicked(), and getTitle() lets callers change the title
 * actor.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ButtonD extends Group {
    private SpriteActor main, title;
    private SpriteActor under1, under2;
    
    public ButtonD(Sprite main1, Sprite title1) {
        this(main1, title1, null, null);
    }
    
    public ButtonD(Sprite main1, Sprite title1, Sprite under1n, Sprite under2n) {
        main = new SpriteActor(main1);
        main.setAnchorPoint(0.5f, 0.5f);
        main.setTouchable(Touchable.disabled);
        addActor(main);
        
        title = new SpriteActor(title1);
        title.setAnchorPoint(0.5f, 0.5f);
        title.setTouchable(Touchable.disabled);
        addActor(title);
        
        // Same layout rules as ButtonC: one under-sprite is centred, two are both anchored at (1,
        // 0.5), and under2 is mirrored.
        if (under1n == null && under2n != null) {
            under2 = new SpriteActor(under2n);
            under2.setAnchorPoint(0.5f, 0.5f);
            under2.setScaleX(-1);
            under2.setTouchable(Touchable.disabled);
            under2.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
            addActor(under2);
        } else if (under2n == null && under1n != null) {
            under1 = new SpriteActor(under1n);
            under1.setAnchorPoint(0.5f, 0.5f);
            under1.setTouchable(Touchable.disabled);
            under1.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
            addActor(under1);
        } else if (under1n != null && under2n != null) {
            under1 = new SpriteActor(under1n);
            under1.setAnchorPoint(1, 0.5f);
            under1.setTouchable(Touchable.disabled);
            under1.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
            addActor(under1);
            
            under2 = new SpriteActor(under2n);
            under2.setAnchorPoint(1, 0.5f);
            under2.setScaleX(-1);
            under2.setTouchable(Touchable.disabled);
            under2.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
            addActor(under2);
        }
        
        setSize(main.getWidth(), main.getHeight());
        
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The hook runs for every pointer. ClickListener.touchDown then returns false for
                // any pointer but the first, so a second finger is reported here but never tracked
                // for dragging or clicking.
                ButtonD.this.touchDown(x, y);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchIn() {
                setMyScale(1.1f);
            }
            
            @Override
            public void touchOut() {
                setMyScale(1f);
            }
            
            @Override
            public void clicked() {
                // Deferring through Actions.run makes clicked() run on the group's next act().
                addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ButtonD.this.clicked();
                    }
                }));
            }
        });
    }
    
    /**
     * Scales the children, not the group, so hit() still uses the unscaled size. under2 gets
     * -value on x to keep the mirroring set in the constructor; a plain setScale(value) would undo
     * it. The under-sprites are skipped when they were never created.
     */
    public void setMyScale(float value) {
        main.setScale(value);
        title.setScale(value);
        
        if (under1 != null)
            under1.setScale(value);
        
        if (under2 != null)
            under2.setScale(-value, value);
    }
    
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Same centred, strict-bound box as ButtonC, e.g. height 80 accepts y only in (-40, 40);
        // the click logic in ClickListener depends on it.
        if ((x > -getWidth() / 2) && (x < getWidth() / 2) && (y > -getHeight() / 2) && (y < getHeight() / 2))
            return this;
        return null;
    }
    
    /**
     * Called with the local press coordinates on every touch down, before ClickListener's own
     * handling.
     */
    public void touchDown(float x, float y) {
    }
    
    public void clicked() {
    }
    
    public void addWidth(float width) {
        setSize(getWidth() + width, getHeight());
    }
    
    public void addHeight(float height) {
        setSize(getWidth(), getHeight() + height);
    }
    
    public void addSize(float width, float height) {
        setSize(getWidth() + width, getHeight() + height);
    }
    
    public SpriteActor getTitle() {
        return title;
    }
}
