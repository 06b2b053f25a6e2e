package com.fenvitia.zombie.game.killer.base;

import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActorTest {

	/**
	 * The anchor is the position: anchor (0.5, 0.5) at (100, 100) with size 40x20 covers 80..120 by
	 * 90..110, and addSize(10, 10) grows that by 5 on each side.
	 */
	@Test
	public void hitBoxFollowsAnchorAndAddSize() {
		Actor parent = new Actor();
		SpriteActor actor = new SpriteActor();
		actor.setSize(40, 20);
		actor.setAnchorPoint(0.5f, 0.5f);
		actor.setPosition(100, 100);

		assertSame(actor, hitAt(actor, 100, 100));
		assertSame(actor, hitAt(actor, 80, 90));
		assertSame(actor, hitAt(actor, 120, 90));
		assertSame(actor, hitAt(actor, 80, 110));
		assertSame(actor, hitAt(actor, 120, 110));
		assertNull(hitAt(actor, 79, 100));
		assertNull(hitAt(actor, 121, 100));
		assertNull(hitAt(actor, 100, 89));
		assertNull(hitAt(actor, 100, 111));

		actor.addSize(10, 10);
		assertSame(actor, hitAt(actor, 75, 85));
		assertSame(actor, hitAt(actor, 125, 115));
		assertNull(hitAt(actor, 74, 100));
		assertNull(hitAt(actor, 100, 116));
	}

	/** Hit test with x, y in the parent's coordinates, as the stage asks it. */
	private static Actor hitAt(SpriteActor actor, float x, float y) {
		return actor.hit(x - actor.getX(), y - actor.getY(), true);
	}
}
