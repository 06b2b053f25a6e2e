/*
 * Base for quick-time rounds: it counts rounds and keeps the required hits and seconds, which each
 * finished round makes harder before it calls end().
 */
package com.fenvitia.zombie.game.killer.QTE;

import com.fenvitia.zombie.game.killer.play.TierQTE;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public class QTEGame extends TierQTE {
	private final static int FIRST_TIME = 6;
	private final static int ADD_TIME = -1;
	private final static int FIRST_HIT = 10;
	private final static int ADD_HIT = 4;

	protected int round = 0;
	protected int needHit = FIRST_HIT;
	protected int needTime = FIRST_TIME;

	public QTEGame(ScenePlay parent, int boss) {
		super(parent, boss);
	}

	/**
	 * Round 0 needs 10 hits in 6 seconds; after one endGame it needs 14 hits in 5.
	 */
	protected void endGame() {
		round++;
		needHit += ADD_HIT;
		needTime += ADD_TIME;
		end();
	}
}
