/*
 * Runs a tap-race quick-time event. After startGame attaches the title, countdown and hit counter,
 * each accepted touch adds a pooled ring and one hit, and every other touch also adds a burst of
 * twelve pooled light rays. Reaching the required count calls hitOver, and the countdown passing
 * zero calls timeUp. Whichever comes first sets success, disables touch and drops a success or
 * failure banner. When that animation ends it calls endGame, which detaches the round's actors and
 * raises the difficulty for the next round.
 */
package com.fenvitia.zombie.game.killer.QTE;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

import java.util.Random;

public class QTEb extends QTEGame {
	/**
	 * One ray of the tap burst, reused through the libGDX Pools and returned to its pool by its
	 * own final action.
	 */
	public static class Light extends SpriteActor {
		private final float srcDis = 14;
		private final float tarDis = 150;
		private final float[] srcS = { 1.5f, 1.0f };
		private final float[] tarS = { 1.4f, 1.1f };
		private Sprite[] sprs = new Sprite[2];
		private double angle;
		private float tarX;
		private float tarY;
		private int rotation;
		private int level;

		private Random rand = Director.getRandom();

		public Light() {
			TextureAtlas atlas = Director.getAssetManager().get("qteUI.pack",
					TextureAtlas.class);
			sprs[0] = atlas.createSprite("light", 0);
			sprs[1] = atlas.createSprite("light", 1);
			setAnchorPoint(0f, 0.5f);
		}

		/**
		 * Spreads the twelve rays 30 degrees apart around the tap point, starting 14 units out and
		 * heading for 150. For pos 3: rotation is 90, so it starts at (x, y+14) and aims at (x,
		 * y+150). Positions 1, 4, 7 and 10 get level 1, which picks the second entry of the scale
		 * tables.
		 */
		private void setPos(int pos, float x, float y) {
			rotation = pos * 30;
			angle = rotation * Math.PI / 180;
			setRotation(rotation);
			setPosition(
					(float) (srcDis * Math.cos(angle) + x),
					(float) (srcDis * Math.sin(angle) + y));
			tarX = (float) (tarDis * Math.cos(angle) + x);
			tarY = (float) (tarDis * Math.sin(angle) + y);
			if (pos % 3 == 1) {
				level = 1;
			} else {
				level = 0;
			}
		}

		public void start(int pos, float x, float y) {
			setSprite(sprs[rand.nextInt(2)]);
			boolean flipX = rand.nextBoolean();
			boolean flipY = rand.nextBoolean();
			setFlip(flipX, flipY);
			setPos(pos, x, y);
			// A pooled instance may still hold actions from its last use, so they are cleared and
			// alpha is reset before the new run.
			clearActions();
			getColor().a = 1;
			setScale(0.4f, srcS[level]);
			// Stretches along x from 0.4 to 1.4 (level 0) or 1.1 (level 1) in 0.2 s while moving
			// outward for 0.3 s and fading out from 0.2 s to 0.3 s, then detaches itself and goes
			// back to the pool.
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.sequence(Actions.delay(0.2f),
									Actions.alpha(0, 0.1f)),
							Actions.scaleTo(tarS[level], srcS[level], 0.2f),
							Actions.moveTo(tarX, tarY, 0.3f)),
					Actions.parallel(Actions.removeActor(),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									Pools.free(Light.this);
								}
							}))));
		}
	}

	public static class Circle extends SpriteActor {
		public Circle() {
			Gdx.app.debug("new", "Circle");
			setSprite(Director.getAssetManager().get("qteUI.pack",
					TextureAtlas.class).createSprite("circle", 1));
			setAnchorPoint(0.5f, 0.5f);
		}

		/**
		 * Grows from 0.6 to 1.4 while fading out over 0.3 s, then removes itself and returns to
		 * the pool; clearing first discards actions left from earlier use.
		 */
		public void start() {
			clearActions();
			setScale(0.6f);
			getColor().a = 1;
			addAction(Actions.sequence(
					Actions.parallel(Actions.scaleTo(1.4f, 1.4f, 0.3f),
							Actions.alpha(0, 0.3f)),
					Actions.parallel(Actions.removeActor(),
							Actions.run(new Runnable() {
								@Override
								public void run() {
									Pools.free(Circle.this);
								}
							}))));
		}
	}

	public class Timer extends Group {
		private NumberLabel numTime;
		private SpriteActor labelTime;
		private float leftTime;
		private int nowTime;
		private boolean running = false;

		public Timer() {
			Sprite[] numberSprs = new Sprite[10];
			for (int i = 0; i < numberSprs.length; i++) {
				numberSprs[i] = atlas1.createSprite("number", i);
			}
			numTime = new NumberLabel(numberSprs, 16);
			numTime.setPosition(-5, -35);
			addActor(numTime);
			labelTime = new SpriteActor(atlas1.createSprite("labelSecs"));
			labelTime.setPosition(0, -31);
			addActor(labelTime);
			setRotation(45);
			setPosition(100, 300);
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		/**
		 * nowTime = -1 matches no whole second, so the next act always shows the starting number.
		 */
		public void setTime(int sec) {
			leftTime = sec;
			nowTime = -1;
			running = true;
		}

		/**
		 * The label only changes when the whole-second part of leftTime changes. After setTime(6)
		 * it shows 6, then 5 once leftTime drops below 6, and so on. Each change pops the scale
		 * from 3.5 back to 1 and plays a sound. timeUp is checked before the decrement, so it
		 * fires on the frame after leftTime reaches zero or below.
		 */
		@Override
		public void act(float delta) {
			super.act(delta);
			if (running) {
				if (leftTime <= 0) {
					timeUp();
					running = false;
				}
				if ((int) (leftTime) != nowTime) {
					nowTime = (int) leftTime;
					numTime.setNumber(nowTime);
					setScale(3.5f);
					clearActions();
					addAction(Actions.scaleTo(1, 1, 0.5f));
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_NUMBER);
				}
				leftTime -= delta;
			}
		}
	}

	/**
	 * Shows the tap count, and runs a copy of the same labels inside effect as a flash that scales
	 * to 2 and fades, then snaps back.
	 */
	public class Hit extends Group {
		private NumberLabel numHit;
		private SpriteActor labelAdd;
		private SpriteActor labelHit;
		private NumberLabel tmpNumHit;
		private SpriteActor tmpLabelAdd;
		private SpriteActor tmpLabelHit;
		private Group effect;
		private int nowHit;
		private int needHit;

		public Hit() {
			Sprite[] numberSprs = new Sprite[10];
			for (int i = 0; i < numberSprs.length; i++) {
				numberSprs[i] = atlas1.createSprite("number", i);
			}
			labelAdd = new SpriteActor(atlas1.createSprite("labelAdd"));
			labelAdd.setAnchorPoint(1, 0.5f);
			addActor(labelAdd);
			numHit = new NumberLabel(numberSprs, 16);
			numHit.setPosition(0, -31);
			addActor(numHit);
			labelHit = new SpriteActor(atlas1.createSprite("labelTap"));
			labelHit.setAnchorPoint(0, 0.5f);
			labelHit.setPosition(5, 0);
			addActor(labelHit);

			tmpLabelAdd = new SpriteActor(atlas1.createSprite("labelAdd"));
			tmpLabelAdd.setAnchorPoint(1, 0.5f);
			addActor(tmpLabelAdd);
			tmpNumHit = new NumberLabel(numberSprs, 16);
			tmpNumHit.setPosition(0, -31);
			addActor(tmpNumHit);
			tmpLabelHit = new SpriteActor(atlas1.createSprite("labelTap"));
			tmpLabelHit.setAnchorPoint(0, 0.5f);
			tmpLabelHit.setPosition(5, 0);
			addActor(tmpLabelHit);

			effect = new Group();
			effect.addActor(tmpLabelAdd);
			effect.addActor(tmpNumHit);
			effect.addActor(tmpLabelHit);
			addActor(effect);

			setRotation(-30);
			setPosition(670, 290);
		}

		/**
		 * Returns false once the target is reached, so extra taps neither count nor replay the
		 * flash. The plus sign is anchored at its right edge and placed 3 units left of the
		 * number's current width, so it follows the number as it gains digits.
		 */
		public boolean addHit() {
			if (nowHit == needHit) {
				return false;
			}
			nowHit++;

			numHit.setNumber(nowHit);
			labelAdd.setPosition(numHit.getX() - numHit.getNowWidth() - 3, 0);

			tmpNumHit.setNumber(nowHit);
			tmpLabelAdd.setPosition(
					tmpNumHit.getX() - tmpNumHit.getNowWidth() - 3, 0);
			effect.clearActions();
			effect.setScale(1);
			effect.getColor().a = 1;
			effect.addAction(Actions.sequence(
					Actions.parallel(Actions.scaleTo(2, 2, 0.4f),
							Actions.alpha(0, 0.4f)),
					Actions.parallel(Actions.scaleTo(1, 1, 0),
							Actions.alpha(1, 0))));
			// The tap that reaches the target ends the round as a success.
			if (nowHit == needHit) {
				hitOver();
			}
			return true;
		}

		public void setHit(int needHit) {
			this.needHit = needHit;
			nowHit = 0;
			numHit.setNumber(nowHit);
			labelAdd.setPosition(numHit.getX() - numHit.getNowWidth() - 3, 0);
			// The flash ends each run at alpha 1, so it is hidden here until the first hit.
			effect.getColor().a = 0;
		}
	}

	public class Title extends Group {
		private NumberLabel numTime;
		private NumberLabel numHit;
		private SpriteActor labelTime;
		private SpriteActor labelLine;
		private SpriteActor labelHit;

		public Title() {
			setTransform(false);
			Sprite[] numberSprs = new Sprite[10];
			for (int i = 0; i < numberSprs.length; i++) {
				numberSprs[i] = atlas1.createSprite("number", i);
			}
			numTime = new NumberLabel(numberSprs, 8);
			addActor(numTime);
			numHit = new NumberLabel(numberSprs, 8);
			addActor(numHit);
			labelTime = new SpriteActor(atlas1.createSprite("labelSecs"));
			labelTime.setColor(Color.RED);
			addActor(labelTime);
			labelLine = new SpriteActor(atlas1.createSprite("labelLine"));
			addActor(labelLine);
			labelHit = new SpriteActor(atlas1.createSprite("labelTap"));
			labelHit.setColor(Color.RED);
			addActor(labelHit);
		}

		public void reset(int secs, int hits) {
			numTime.setNumber(secs);
			numHit.setNumber(hits);
			float x = 0;
			float y = 0;

			// lay the parts out left to right, then center the whole line
			numTime.setPosition(x, y - 4);
			x += numTime.getNowWidth() + 5;
			labelTime.setPosition(x, y);
			x += labelTime.getWidth() + 11;
			labelLine.setPosition(x, y + 12);
			x += labelLine.getWidth() + 11;
			numHit.setPosition(x, y - 4);
			x += numHit.getNowWidth() + 5;
			labelHit.setPosition(x, y);
			x += labelHit.getWidth();
			// The group is 800 wide, so this centres the line: a total width of 200 puts the left
			// edge at 300.
			setPosition(400 - (int) x / 2, 405);
		}
	}

	public class Result extends Group {
		private SpriteActor actorSuccess;
		private SpriteActor actorFail;
		private SpriteActor actorCur;

		public Result() {
			setTransform(false);
			actorSuccess = new SpriteActor(atlas1.createSprite("success"));
			actorSuccess.setAnchorPoint(0.5f, 0);
			actorFail = new SpriteActor(atlas1.createSprite("failed"));
			actorFail.setAnchorPoint(0.5f, 0);
		}

		/**
		 * The banner falls from y 480 to 180 in 0.3 s, bounces 20 units, holds 0.8 s, then calls
		 * endGame and removes itself.
		 */
		public void start(boolean success) {
			if (success) {
				actorCur = actorSuccess;
			} else {
				actorCur = actorFail;
			}
			actorCur.setPosition(400, 480);
			actorCur.clearActions();
			actorCur.addAction(Actions.sequence(
					Actions.moveBy(0, -300, 0.3f),
					Actions.moveBy(0, 20, 0.05f),
					Actions.moveBy(0, -20, 0.1f),
					Actions.delay(0.8f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							endGame();
						}
					}), Actions.removeActor()));
			addActor(actorCur);
		}
	}

	private TextureAtlas atlas1;
	private Timer timer;
	private Title title;
	private Hit hit;
	private Result result;
	private boolean stoped;
	private boolean taped;

	public QTEb(ScenePlay parent, int boss) {
		super(parent, boss);
		// atlas1 must be set before initGame, because the Title, Timer, Hit and Result
		// constructors read it.
		initAtlas();
		initGame();
	}

	private void initAtlas() {
		atlas1 = Director.getAssetManager().get("qteUI.pack",
				TextureAtlas.class);

	}

	private void initGame() {
		// Touch stays off until startGame, so taps before the round starts are ignored.
		setTouchable(Touchable.disabled);
		setSize(800, 480);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Only the first two pointers count. Returning false means later events from that
				// touch are not sent to this listener.
				if (pointer < 2) {
					tap(x, y);
				}
				return false;
			}
		});
		title = new Title();
		timer = new Timer();
		hit = new Hit();
		result = new Result();
	}

	@Override
	protected void startGame() {
		setTouchable(Touchable.enabled);
		addActorAt(1, imgShadow);
		addActor(title);
		addActor(timer);
		addActor(hit);
		// Players must tap twice needHit, e.g. 20 taps in 6 seconds in round 0.
		title.reset(needTime, needHit * 2);
		timer.setTime(needTime);
		hit.setHit(needHit * 2);
		stoped = false;
		taped = false;
		parent.help.setHelpQTE(this, 23);
	}
	
	@Override
	protected void endGame() {
		hit.remove();
		timer.remove();
		title.remove();
		imgShadow.remove();
		super.endGame();
	}

	@Override
	public void stopTiming() {
		timer.setRunning(false);
	}

	@Override
	public void resumeTiming() {
		timer.setRunning(true);
	}

	/**
	 * stoped makes sure only the first of timeUp and hitOver decides the result and shows the
	 * banner.
	 */
	private void timeUp() {
		if(!stoped){
			stopGame();
			success = false;
			result.start(success);
			addActor(result);
		}
	}

	private void hitOver() {
		if(!stoped){
			stopGame();
			success = true;
			result.start(success);
			addActor(result);
		}
	}
	
	private void stopGame(){
		stoped = true;
		setTouchable(Touchable.disabled);
		// Cancels touch focus so touches already in progress stop sending events to this group.
		parent.getStage().cancelTouchFocus();
	}

	private void addCircle(float x, float y) {
		Circle circle = Pools.obtain(Circle.class);
		circle.setPosition(x, y);
		circle.start();
		// Inserting before title keeps rings under the title, timer and counter, which are added
		// after it.
		addActorBefore(title, circle);
	}

	private void addLights(float x, float y) {
		for (int i = 0; i < 12; i++) {
			Light light = Pools.obtain(Light.class);
			light.start(i, x, y);
			addActorBefore(title, light);
		}
	}

	/**
	 * taped alternates on each tap, so rays appear on the first, third, fifth tap and so on. The
	 * shadow pulse below sets it back to false when the pulse finishes.
	 */
	private void tap(float x, float y) {
		// light burst only on every other tap
		if (!taped) {
			addLights(x, y);
			taped = true;
		} else {
			taped = false;
		}
		addCircle(x, y);
		if (hit.addHit()) {
			// The shadow pulse restarts only when the previous one has finished and hidden it, so
			// rapid taps do not restart it on every hit.
			if (!imgShadow.isVisible()) {
				imgShadow.setScale(1);
				imgShadow.getColor().a = 1;
				imgShadow.setVisible(true);
				imgShadow.clearActions();
				imgShadow.addAction(Actions.sequence(
						Actions.parallel(Actions.scaleTo(1.35f, 1.35f, 0.25f),
								Actions.alpha(0, 0.25f)),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								taped = false;
							}
						}), Actions.visible(false)));
			}
			parent.help.endHelpQTE(23);
		}
	}

	@Override
	public void dispose() {
		// Drops the pooled rings and rays kept between rounds.
		Pools.get(Circle.class).clear();
		Pools.get(Light.class).clear();
	}
}
