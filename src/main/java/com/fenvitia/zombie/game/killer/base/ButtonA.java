/*
 * Scene2d button built from a main sprite, a title and up to two blinking side sprites, all
 * centred on the group origin. Its click listener scales the whole group to 1.1 in the touchIn
 * hook and back to 1.0 in touchOut. On a click it queues the overridable clicked hook as an
 * action. The add methods enlarge the hit box.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ButtonA extends Group {
	private SpriteActor main;
	private SpriteActor title;
	private SpriteActor under1;
	private SpriteActor under2;
	
	/**
	 * Set by touchIn and cleared by touchOut; while true, two-argument setScale calls are ignored.
	 */
	private boolean in = false;
	
	public ButtonA(Sprite mainSpr, Sprite titleSpr, Sprite underSpr1, Sprite underSpr2) {
		// With transform off the group's own scale is not applied when drawing, so setScale passes
		// the scale to each child.
		setTransform(false);
		main = new SpriteActor(mainSpr);
		main.setAnchorPoint(0.5f, 0.5f);
		main.setTouchable(Touchable.disabled);
		addActor(main);
		title = new SpriteActor(titleSpr);
		title.setAnchorPoint(0.5f, 0.5f);
		title.setTouchable(Touchable.disabled);
		addActor(title);
		// Only underSpr2 gives one mirrored sprite, and only underSpr1 gives one plain sprite.
		// With both, each is anchored at x 1 and the second is mirrored. With neither, no side
		// sprite is added.
		if (underSpr1 == null && underSpr2 != null) {
			under2 = new SpriteActor(underSpr2);
			under2.setAnchorPoint(0.5f, 0.5f);
			under2.setScaleX(-1);
			under2.setTouchable(Touchable.disabled);
			// repeat(-1) repeats forever: a fade out over 0.6 s and back in over 0.6 s, a 1.2 s
			// blink.
			under2.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
			addActor(under2);
		} else if (underSpr1 != null && underSpr2 == null) {
			under1 = new SpriteActor(underSpr1);
			under1.setAnchorPoint(0.5f, 0.5f);
			under1.setTouchable(Touchable.disabled);
			under1.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
			addActor(under1);
		} else if (underSpr1 != null && underSpr2 != null) {
			under1 = new SpriteActor(underSpr1);
			under1.setAnchorPoint(1, 0.5f);
			under1.setTouchable(Touchable.disabled);
			under1.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
			addActor(under1);
			
			under2 = new SpriteActor(underSpr2);
			under2.setAnchorPoint(1, 0.5f);
			under2.setScaleX(-1);
			under2.setTouchable(Touchable.disabled);
			under2.addAction(Actions.repeat(-1, Actions.sequence(Actions.alpha(0, 0.6f), Actions.alpha(1, 0.6f))));
			addActor(under2);
		}
		// The group, and so the hit box, takes the main sprite's size.
		setSize(main.getWidth(), main.getHeight());
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ButtonA.this.touchDown(x, y);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchIn() {
				in = true;
				setScale(1.1f);
			}
			@Override
			public void touchOut() {
				in = false;
				setScale(1.0f);
			}
			@Override
			public void clicked() {
				// Deferred to an action, so clicked runs on the group's next act and not inside
				// input handling.
				addAction(Actions.run(new Runnable() {
					@Override
					public void run() {
						ButtonA.this.clicked();
					}
				}));
			}
		});
	}
	
	public ButtonA(Sprite mainSpr, Sprite titleSpr) {
		this(mainSpr, titleSpr, null, null);
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		main.setScale(scale);
		title.setScale(scale);
		if (under1 != null) {
			under1.setScale(scale);
		}
		if (under2 != null) {
			under2.setScale(-scale, scale);
		}
	}
	@Override
	public void setScale(float scaleX, float scaleY) {
		// Dropped while in is true, so the 1.1 scale set on touchIn is not overwritten.
		if (!in) {
			super.setScale(scaleX, scaleY);
			main.setScale(scaleX, scaleY);
			title.setScale(scaleX, scaleY);
			if (under1 != null) {
				under1.setScale(scaleX, scaleY);
			}
			if (under2 != null) {
				under2.setScale(-scaleX, scaleY);
			}
		}
	}
	
	public void touchDown(float x, float y) { }
	
	public void clicked() { }
	
	public void addWidth(float add) {
		// Grows the hit box only; the sprites keep their size.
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
		// The hit box is centred on the group origin to match the 0.5 anchors, and it ignores the
		// touchable flag. A hidden button takes no touch, as libGDX's own hit does.
		if (isVisible() && x > -getWidth() / 2f && x < getWidth() / 2f
				&& y > -getHeight() / 2f && y < getHeight() / 2f) {
			return this;
		} else {
			return null;
		}
	}
	
	public SpriteActor getTitle() {
		return title;
	}
}
