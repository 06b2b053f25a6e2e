/*
 * Scene2d button that shows the unset sprite and swaps in the set sprite from the listener's
 * touchIn hook until touchOut. A click queues the overridable clicked hook as an action.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ButtonB extends Group {
	private SpriteActor unset;
	private SpriteActor set;
	
	public ButtonB(Sprite unsetSpr, Sprite setSpr) {
		setTransform(false);
		unset = new SpriteActor(unsetSpr);
		unset.setAnchorPoint(0.5f, 0.5f);
		unset.setTouchable(Touchable.disabled);
		addActor(unset);
		set = new SpriteActor(setSpr);
		set.setAnchorPoint(0.5f, 0.5f);
		// Not added yet; touchIn swaps it in for unset.
		set.setTouchable(Touchable.disabled);
		setSize(unset.getWidth(), unset.getHeight());
		addListener(new ClickListener() {
			@Override
			public void touchIn() {
				unset.remove();
				// Removing one child before adding the other keeps only one of the two on the
				// group.
				addActor(set);
			}
			@Override
			public void touchOut() {
				set.remove();
				addActor(unset);
			}
			@Override
			public void clicked() {
				// Runs clicked on the group's next act, not inside input handling.
				addAction(Actions.run(new Runnable() {
					@Override
					public void run() {
						ButtonB.this.clicked();
					}
				}));
			}
		});
	}
	
	public void clicked() { }
	
	public void addWidth(float add) {
		setSize(getWidth() + add, getHeight());
	}
	
	public void addHeight(float add) {
		setSize(getWidth(), getHeight() + add);
	}
	
	public void addSize(float wadd, float hadd) {
		setSize(getWidth() + wadd, getHeight() + hadd);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// The hit box is centred on the group origin to match the 0.5 anchors, and its size grows
		// with the add methods.
		if (x > -getWidth() / 2f && x < getWidth() / 2f
				&& y > -getHeight() / 2f && y < getHeight() / 2f) {
			return this;
		} else {
			return null;
		}
	}
}
