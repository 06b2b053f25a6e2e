/*
 * A tap-race quick-time event: after startGame the player must tap a set number of times, twice
 * needHit, before a countdown of needTime seconds reaches zero. Each touch on the 800x480 group
 * calls tap, which spawns pooled burst effects and adds a hit to Hit. Hit calls hitOver when the
 * count is complete, and Timer calls timeUp when time runs out. Both check the stoped flag, so
 * only the first outcome counts; that outcome disables touch and shows Result, whose animation
 * then calls endGame. Pooled Circle and Light actors free themselves when their animation ends,
 * and dispose clears those pools.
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

public class QTEd extends QTEGame {
	private TextureAtlas atlas1;

	private Title title;
	private Timer timer;
	private Hit hit;
	private Result result;
	/**
	 * Set false by startGame and true by stopGame, so that timeUp and hitOver can each end the
	 * game only once.
	 */
	private boolean stoped;

	public QTEd(ScenePlay parent, int bossIndex) {
		super(parent, bossIndex);
		initAtlas();
		initGame();
	}

	private void initAtlas() {
		atlas1 = Director.getAssetManager().get("qteUI.pack", TextureAtlas.class);
	}

	private void initGame() {
		// Touch stays disabled until startGame, so touches before the game starts are ignored.
		setTouchable(Touchable.disabled);
		setSize(800, 480);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Only the first two pointers count as taps. Returning false means this listener
				// gets no touchUp or touchDragged for the touch.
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
		// Index 1 puts the shadow above child 0 but below the counters added next.
		addActorAt(1, imgShadow);
		addActor(title);
		addActor(timer);
		addActor(hit);
		// The required tap count is doubled, so needHit 10 means the title and Hit both expect 20
		// taps.
		title.reset(needTime, needHit * 2);
		timer.setTime(needTime);
		hit.setHit(needHit * 2);
		stoped = false;
	}

	@Override
	protected void endGame() {
		hit.remove();
		timer.remove();
		title.remove();
		imgShadow.remove();
		super.endGame();
	}

	/**
	 * Called from Timer.act on the first frame where the remaining time is zero or less.
	 */
	private void timeUp() {
		if (!stoped) {
			stopGame();
			success = false;
			result.start(false);
			addActor(result);
		}
	}

	private void hitOver() {
		if (!stoped) {
			stopGame();
			success = true;
			result.start(true);
			addActor(result);
		}
	}

	private void stopGame() {
		stoped = true;
		setTouchable(Touchable.disabled);
		// Cancelling touch focus keeps an in-progress touch from reaching listeners after the game
		// stops.
		parent.getStage().cancelTouchFocus();
	}

	private void addCircle(float x, float y) {
		Circle circle = Pools.obtain(Circle.class);
		circle.setPosition(x, y);
		circle.start();
		// Inserting before title draws the effect beneath the title. The Circle returns itself to
		// the pool when its animation ends.
		addActorBefore(title, circle);
	}

	private void addLights(float x, float y) {
		// Twelve lights at pos 0 to 11, 30 degrees apart, form a full ring around the tap.
		for (int i = 0; i < 12; i++) {
			Light light = Pools.obtain(Light.class);
			light.start(i, x, y);
			addActorBefore(title, light);
		}
	}

	private void tap(float x, float y) {
		addLights(x, y);
		addCircle(x, y);

		// 添加一次攻击
		if (hit.addHit() && !imgShadow.isVisible()) {
			imgShadow.setScale(1f);
			imgShadow.getColor().a = 1;
			imgShadow.setVisible(true);
			imgShadow.clearActions();
			imgShadow.addAction(Actions.sequence(
				Actions.parallel(
					Actions.scaleTo(1.35f, 1.35f, 0.25f),
					Actions.alpha(0, 0.25f)),
				Actions.visible(false)));
		}
	}

	@Override
	public void dispose() {
		// 回收
		Pools.get(Circle.class).clear();
		Pools.get(Light.class).clear();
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

		/**
		 * Lays out one row from left to right: time number, seconds label, divider, hit number and
		 * tap label. Numbers sit 4 lower and the divider 12 higher. The final x is the row width,
		 * so a width of 200 centres the group at x 300 on y 405.
		 */
		public void reset(int secs, int hits) {
			float x = 0, y = 0;

			numTime.setNumber(secs);
			numHit.setNumber(hits);

			x += 0;
			y += 0;
			numTime.setPosition(x, y - 4);

			x += numTime.getNowWidth() + 5;
			y += 0;
			labelTime.setPosition(x, y);

			x += labelTime.getWidth() + 11;
			y += 12;
			labelLine.setPosition(x, y);

			x += labelLine.getWidth() + 11;
			y += -12;
			numHit.setPosition(x, y - 4);

			x += numHit.getNowWidth() + 5;
			y += 0;
			labelHit.setPosition(x, y);

			x += labelHit.getWidth();
			y += 0;

			setPosition(400 - (int) x / 2, 405);
		}
	}

	public class Timer extends Group {
		private boolean running = false;
		private float leftTime;
		private int nowTime;
		private NumberLabel numTime;
		private SpriteActor labelTime;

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

		public void setTime(int sec) {
			leftTime = sec;
			// A nowTime of -1 never matches, so the first act shows the starting number and plays
			// the sound.
			nowTime = -1;

			running = true;
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			if (running) {
				// Clearing running stops the countdown, but this same frame still shows 0, because
				// a value like -0.01 casts to 0.
				if (leftTime <= 0) {
					timeUp();
					running = false;
				}
				// A new number shows whenever the integer part changes. For example, leftTime 5.0
				// shows 5, and the next frame at 4.98 shows 4.
				if ((int) leftTime != nowTime) {
					nowTime = (int) leftTime;
					numTime.setNumber(nowTime);
					// Each new number pops in at 3.5x scale and shrinks back over half a second.
					setScale(3.5f);
					clearActions();
					addAction(Actions.scaleTo(1, 1, 0.5f));
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_NUMBER);
				}
				leftTime -= delta;
			}
		}
	}

	public class Hit extends Group {
		private SpriteActor labelAdd;
		private NumberLabel numHit;
		private SpriteActor labelHit;

		/**
		 * These copies live in the effect group and form a ghost that grows and fades on each hit
		 * while the main number stays put.
		 */
		private SpriteActor tmpLabelAdd;
		private NumberLabel tmpNumHit;
		private SpriteActor tmpLabelHit;

		private Group effect;

		private int needHit;
		private int nowHit;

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
		 * Returns false once the count is complete, so tap skips the shadow pulse. Otherwise it
		 * counts the hit, updates both numbers and replays the ghost effect.
		 */
		public boolean addHit() {
			if (nowHit == needHit) {
				return false;
			}

			nowHit++;
			numHit.setNumber(nowHit);
			// labelAdd is placed left of numHit's x by the number's width plus 3.
			labelAdd.setPosition(numHit.getX() - numHit.getNowWidth() - 3, 0);

			tmpNumHit.setNumber(nowHit);
			tmpLabelAdd.setPosition(tmpNumHit.getX() - tmpNumHit.getNowWidth() - 3, 0);
			effect.clearActions();
			effect.setScale(1f);
			effect.getColor().a = 1;
			// The ghost doubles in size and fades over 0.4 seconds, then snaps back to full scale
			// and alpha.
			effect.addAction(Actions.sequence(
				Actions.parallel(
					Actions.scaleTo(2f, 2f, 0.4f),
					Actions.alpha(0, 0.4f)),
				Actions.parallel(
					Actions.scaleTo(1f, 1f, 0f),
					Actions.alpha(1, 0f))));

			if (nowHit == needHit) {
				// Completing the last tap ends the game within this same tap.
				hitOver();
			}

			return true;
		}

		public void setHit(int needHit) {
			this.needHit = needHit;
			nowHit = 0;
			numHit.setNumber(nowHit);
			labelAdd.setPosition(numHit.getX() - numHit.getNowWidth() - 3, 0);
			// The ghost stays hidden until the first hit.
			effect.getColor().a = 0;
		}
	}

	public class Result extends Group {
		private SpriteActor actorCur;
		private SpriteActor actorSuccess;
		private SpriteActor actorFail;

		public Result() {
			setTransform(false);
			actorSuccess = new SpriteActor(atlas1.createSprite("success"));
			actorSuccess.setAnchorPoint(0.5f, 0);
			actorFail = new SpriteActor(atlas1.createSprite("failed"));
			actorFail.setAnchorPoint(0.5f, 0);
		}

		/**
		 * The banner drops 300 from the top edge at y 480, bounces 20, holds 0.8 seconds, then
		 * calls endGame and removes itself. That takes 1.25 seconds in all.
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
				}),
				Actions.removeActor()));
			addActor(actorCur);
		}

	}

	/**
	 * The constructor runs only when the pool has no free instance, so the debug log marks each
	 * new allocation.
	 */
	public static class Circle extends SpriteActor {
		public Circle() {
			Gdx.app.debug("new", "Circle");
			setSprite(Director.getAssetManager().get("qteUI.pack", TextureAtlas.class).createSprite("circle", 1));
			setAnchorPoint(0.5f, 0.5f);
		}

		/**
		 * A pooled instance may be reused, so scale, alpha and actions are reset before each run.
		 */
		public void start() {
			clearActions();
			setScale(0.6f);
			getColor().a = 1;
			addAction(Actions.sequence(
				Actions.parallel(
					Actions.scaleTo(1.4f, 1.4f, 0.3f),
					Actions.alpha(0, 0.3f)),
				Actions.parallel(
					Actions.removeActor(),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							Pools.free(Circle.this);
						}
					}))));
		}
	}

	public static class Light extends SpriteActor {
		/**
		 * Light starts 14 from the tap and travels to 150 from it. Index 0 or 1 of the scale
		 * arrays is picked by level.
		 */
		private final float srcDis = 14;
		private final float tarDis = 150;
		private final float[] srcS = new float[]{1.5f, 1f};
		private final float[] tarS = new float[]{1.4f, 1.1f};

		private int level;
		private int rotation;
		private double angle;
		private float tarX;
		private float tarY;

		private Sprite[] sprs = new Sprite[2];

		private Random rand;

		public Light() {
			rand = Director.getRandom();
			TextureAtlas atlas = Director.getAssetManager().get("qteUI.pack", TextureAtlas.class);
			sprs[0] = atlas.createSprite("light", 0);
			sprs[1] = atlas.createSprite("light", 1);
			setAnchorPoint(0, 0.5f);
		}

		/**
		 * The angle is pos times 30 degrees. For pos 3 that is 90 degrees, so the light starts at
		 * (x, y+14) and targets (x, y+150). Level 1 applies at pos 1, 4, 7 and 10.
		 */
		private void setPos(int pos, float x, float y) {
			rotation = pos * 30;
			angle = rotation * Math.PI / 180;
			setRotation(rotation);
			setPosition(x + (float) (srcDis * Math.cos(angle)), y + (float) (srcDis * Math.sin(angle)));
			tarX = x + (float) (tarDis * Math.cos(angle));
			tarY = y + (float) (tarDis * Math.sin(angle));

			if (pos % 3 == 1) {
				level = 1;
			} else {
				level = 0;
			}
		}

		/**
		 * Picks a random sprite and random flips. The x scale grows from 0.4 to tarS while the y
		 * scale stays at srcS. The light moves for 0.3 seconds and fades between 0.2 and 0.3
		 * seconds, then removes itself and returns to the pool.
		 */
		public void start(int pos, float x, float y) {
			setSprite(sprs[rand.nextInt(2)]);
			boolean flipX = rand.nextBoolean();
			boolean flipY = rand.nextBoolean();
			setFlip(flipX, flipY);

			setPos(pos, x, y);
			clearActions();
			getColor().a = 1;
			setScale(0.4f, srcS[level]);
			addAction(Actions.sequence(
				Actions.parallel(
					Actions.sequence(Actions.delay(0.2f),
					Actions.alpha(0, 0.1f)),
					Actions.scaleTo(tarS[level], srcS[level], 0.2f),
					Actions.moveTo(tarX, tarY, 0.3f)),
				Actions.parallel(
					Actions.removeActor(),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							Pools.free(Light.this);
						}
					}))));
		}
	}
}
