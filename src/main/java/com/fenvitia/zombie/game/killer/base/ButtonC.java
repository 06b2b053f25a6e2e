/*
 * A button built as a Group from a vertically flipped main sprite, a title, optional blinking
 * under-sprites and an optional extra actor. Every child is made untouchable, so touches are
 * tested only by the group's own hit(). That hit area is a box centred on the group origin, sized
 * like the main sprite. The ClickListener scales the whole group to 1.1 while the first pointer is
 * inside the box and back to 1 when it leaves. A completed click queues clicked() as an action, so
 * a subclass override runs during the next act() rather than inside the input event.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ButtonC extends Group {	
    private SpriteActor main, title;
    private SpriteActor under1, under2;
    
    public ButtonC(Sprite main1, Sprite title1) {
        this(main1, title1, null, null, null);
    }
    
    public ButtonC(Sprite main1, Sprite title1, Sprite under1n, Sprite under2n, Actor add) {
        main = new SpriteActor(main1);
        main.setAnchorPoint(0.5f, 0.5f);
        main.setTouchable(Touchable.disabled);
        main.setFlip(false, true);
        addActor(main);
        
        title = new SpriteActor(title1);
        title.setAnchorPoint(0.5f, 0.5f);
        title.setTouchable(Touchable.disabled);
        addActor(title);
        
        // With only one under-sprite, it is centred. With both, each is anchored at (1, 0.5)
        // instead. under2 is always mirrored with scaleX -1. When both are null, neither actor is
        // created and both fields stay null.
        if (under1n == null && under2n != null) {
            under2 = new SpriteActor(under2n);
            under2.setAnchorPoint(0.5f, 0.5f);
            under2.setScaleX(-1);
            under2.setTouchable(Touchable.disabled);
            // repeat(-1, ...) loops forever: fade to alpha 0 over 0.6 s, then back to 1 over 0.6
            // s, a 1.2 s blink.
            under2.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
            addActor(under2);
        } else if (under1n != null && under2n == null) {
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
        if (add != null) {
            add.setTouchable(Touchable.disabled);
            addActor(add);
        }
        
        // The size comes from the main sprite alone, so the under-sprites and the extra actor
        // never enlarge the hit box; addWidth/addHeight/addSize are the way to change it.
        setSize(main.getWidth(), main.getHeight());
        
        addListener(new ClickListener() {
            @Override
            public void touchIn() {
                setScale(1.1f);
            }
            
            @Override
            public void touchOut() {
                setScale(1f);
            }
            
            @Override
            public void clicked() {
                // Running clicked() through an action defers it to the group's next act().
                addAction(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ButtonC.this.clicked();
                    }
                }));
            }
        });
    }
    
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Treats the local origin as the centre, with strict bounds: width 200 accepts x only in
        // (-100, 100). The touchable flag and the children are ignored. ClickListener.isOver calls
        // this method, so the same box decides press, drag in/out and click.
        if ((x > -getWidth() / 2) && (x < getWidth() / 2) && (y > -getHeight() / 2) && (y < getHeight() / 2))
            return this;
        return null;
    }
    
    public void clicked() {
    }
    
    /**
     * Changes only the accepted hit box; a negative value shrinks it.
     */
    public void addWidth(float width) {
        setSize(getWidth() + width, getHeight());
    }
    
    public void addHeight(float height) {
        setSize(getWidth(), getHeight() + height);
    }
    
    public void addSize(float width, float height) {
        setSize(getWidth() + width, getHeight() + height);
    }
}
