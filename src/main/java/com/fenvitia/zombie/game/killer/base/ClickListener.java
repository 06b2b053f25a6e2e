/*
 * An InputListener that turns first-pointer touches into touchIn, touchOut and clicked callbacks.
 * The inSquare flag tracks whether the pointer is inside the actor, as judged by the actor's own
 * hit(). Touches from other pointers return false, so their drag and up events are not sent here.
 * Crossing the boundary while dragging fires touchIn or touchOut. A release inside fires touchOut
 * then clicked. A focus cancel fires touchOut only if the pointer was inside.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
	private boolean inSquare;
	
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean mark = true;

		if (pointer > 0) {
			mark = false;
		} else {
			inSquare = true;
			touchIn();
		}
		
		return mark;
	}
	
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
        boolean over = isOver(event.getListenerActor(), x, y);
        if (over != inSquare) {
            if (over) {
            	touchIn();
            } else {
            	touchOut();
            }
        }

        inSquare = over;
    }
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (event.isTouchFocusCancel()) {
            if (inSquare) {
            	touchOut();
            	inSquare = false;
            }
        } else {
        	// A release outside fires nothing, because touchOut already ran when the drag left the
        	// actor.
        	if (isOver(event.getListenerActor(), x, y)) {
            	touchOut();
            	clicked();
            	inSquare = false;
            }
        }
	}
    
    /**
     * Delegates to actor.hit() with touchable set to true, so an overridden hit() defines the
     * area; if hit() returns a child, that counts as outside.
     */
    public boolean isOver(Actor actor, float x, float y) {
        Actor hit = actor.hit(x, y, true);
        return hit == actor;
    }
    
    public void touchIn() {
    }
    
    public void touchOut() {
    }
    
    public void clicked() {
    }
}
