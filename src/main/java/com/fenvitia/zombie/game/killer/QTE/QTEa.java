/*
 * Runs a swipe quick-time event: the player must drag across a circle at a fixed point a set
 * number of times before a countdown ends. One touch listener sends each gesture to a pooled Sword
 * trail, to the Target crossing test and to the BloodDrop emitter. Target asks Hit to count a cut
 * when a drag enters and then leaves the circle far enough apart. Timer ends the round through
 * timeUp and Hit through hitOver; the shared stoped flag lets only the first of them act. Result
 * then plays a banner and calls endGame, and input stays disabled until startGame enables it.
 */
package com.fenvitia.zombie.game.killer.QTE;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

import java.util.Random;

public class QTEa extends QTEGame {
	private TextureAtlas atlas1;
	private BloodDrop bloodDrop;
	private SpriteActor circle;
	private Hit hit;
	private Result result;
	private Timer timer;
	private Title title;
	private Sword[] swords = new Sword[5];
	private Target target;
	/**
	 * Set once the round is decided; timeUp and hitOver both check it, so a last cut and the clock
	 * reaching zero in the same frame still give a single result.
	 */
	private boolean stoped;

	/**
	 * Holds the sword of the current gesture between callbacks; only one gesture is tracked at a
	 * time.
	 */
	private InputListener listener = new InputListener() {
		private Sword sword;

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			boolean res = false;
			// Returning false for extra pointers, or when all five swords are busy, means scene2d
			// sends no drag or up events for that touch, so the sword field is never used as null
			// below.
			if (pointer <= 0) {
				sword = addSword();
				if (sword != null) {
					sword.start(x, y);
					target.start(x, y);
					bloodDrop.start(x, y);
					res = true;
				}
			}
			return res;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			sword.newNode(x, y);
			target.update(x, y);
			bloodDrop.newPoint(x, y);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			sword.end(x, y);
			bloodDrop.end();
		}

	};

	public QTEa(ScenePlay parent, int bossId) {
		super(parent, bossId);
		initAtlas();
		initGame();
	}

	private void initAtlas() {
		atlas1 = Director.getAssetManager().get("qteUI.pack", TextureAtlas.class);
		bloodDrop = new BloodDrop(atlas1.createSprite("bloodDrop"));
	}

	private void initGame() {
		// The group takes no touches until startGame turns input on.
		setTouchable(Touchable.disabled);
		setSize(800, 480);
		addListener(listener);
		title = new Title();
		timer = new Timer();
		hit = new Hit();
		result = new Result();
		circle = new SpriteActor(atlas1.createSprite("circle", 0));
		circle.setAnchorPoint(0.5f, 0.5f);
		// The circle image is centred on the same point that Target.isInCircle measures from.
		circle.setPosition(Target.targetX, Target.targetY);
		for (int i = 0; i < swords.length; i += 1) {
			swords[i] = new Sword();
		}
		target = new Target();
	}

	@Override
	protected void startGame() {
		setTouchable(Touchable.enabled);
		// addActorAt puts the shadow at a fixed child index, and lower indices draw first, so it
		// sits beneath actors appended later.
		addActorAt(1, imgShadow);
		addActor(bloodDrop);
		addActor(title);
		addActor(timer);
		addActor(hit);
		addActor(circle);
		bloodDrop.reset();
		title.reset(needTime, needHit);
		timer.setTime(needTime);
		hit.setHit(needHit);
		stoped = false;
		parent.help.setHelpQTE(this, 21);
	}

	@Override
	protected void endGame() {
		// Swords were already detached by stopGame, and the result banner removes itself through
		// its own action sequence.
		circle.remove();
		hit.remove();
		timer.remove();
		title.remove();
		bloodDrop.remove();
		imgShadow.remove();
		super.endGame();
	}

	private void stopGame() {
		stoped = true;
		setTouchable(Touchable.disabled);
		// Drops the stage's touch focus for the drag in progress, so the listener receives no more
		// drag events from it after the round is decided.
		parent.getStage().cancelTouchFocus();
		// Trails are removed at once instead of being left to fade out.
		for (int i = 0; i < swords.length; i += 1) {
			swords[i].remove();
		}
	}

	@Override
	public void stopTiming() {
		timer.setRunning(false);
	}

	@Override
	public void resumeTiming() {
		timer.setRunning(true);
	}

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

	/**
	 * Pool of five swords: a sword is free when it has no stage, which happens after its trail has
	 * fully expired and the finger has lifted. Returns null when all five are in use.
	 */
	private Sword addSword() {
		Sword sword = null;
		for (int i = 0; i < swords.length; i += 1) {
			if (swords[i].getStage() == null) {
				sword = swords[i];
				addActorAt(3, sword);
				break;
			}
		}
		return sword;
	}

	private void removeSword(Sword sword) {
		sword.remove();
	}

	/**
	 * Header row, laid out as "<secs> secs | <hits> flick" and centred near the top of the
	 * 800-wide area.
	 */
	public class Title extends Group {
		private NumberLabel numTime;
		private NumberLabel numHit;
		private SpriteActor labelTime;
		private SpriteActor labelLine;
		private SpriteActor labelHit;

		public Title() {
			setTransform(false);
			Sprite[] numberSprs = new Sprite[10];
			for (int i = 0; i < numberSprs.length; i += 1) {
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

			labelHit = new SpriteActor(atlas1.createSprite("labelFlick"));
			labelHit.setColor(Color.RED);
			addActor(labelHit);
		}

		/**
		 * Places the parts from left to right by adding widths and gaps to x, then centres the
		 * row. The cast applies before the division, so for a width of 301.6 the x position is 400
		 * - 301 / 2 = 400 - 150 = 250.
		 */
		public void reset(int secs, int hits) {
			numTime.setNumber(secs);
			numHit.setNumber(hits);
			float y = 0;
			float x = 0;
			// Digits sit 4 units below the labels and the divider 12 units above them, which lines
			// them up visually.
			numTime.setPosition(x, y - 4);
			x += numTime.getNowWidth() + 5;

			labelTime.setPosition(x, y);
			x += labelTime.getWidth() + 11;

			labelLine.setPosition(x, 12 + y);
			x += labelLine.getWidth() + 11;

			numHit.setPosition(x, y - 4);
			x += numHit.getNowWidth() + 5;

			labelHit.setPosition(x, y);
			x += labelHit.getWidth();

			float width = x;
			setPosition(400 - (int) width / 2, 405);

		}
	}

	/**
	 * Rotated countdown that pulses and plays a sound each time the whole number of seconds
	 * changes.
	 */
	public class Timer extends Group {
		private NumberLabel numTime;
		private SpriteActor labelTime;
		private float leftTime;
		private int nowTime;
		private boolean running = false;

		public Timer() {
			Sprite[] numberSprs = new Sprite[10];
			for (int i = 0; i < numberSprs.length; i += 1) {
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
			leftTime = (float) sec;
			// -1 matches no real second, so the first act always shows the starting number and
			// pulses.
			nowTime = -1;
			running = true;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}

		/**
		 * The displayed digit is leftTime truncated toward zero. For setTime(5), 5 shows only on
		 * the first frame, then 4 from 4.98 down to 4.0, and so on. timeUp fires on the first
		 * frame with leftTime <= 0; that frame still updates the digit, and (int) of a small
		 * negative is 0.
		 */
		@Override
		public void act(float delta) {
			super.act(delta);
			if (running) {
				if (leftTime <= 0) {
					timeUp();
					running = false;
				}
				if ((int) leftTime != nowTime) {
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
	 * Cut counter. The effect group holds a second copy of the number and labels that grows and
	 * fades on each hit to give a pulse.
	 */
	public class Hit extends Group {
		private NumberLabel numHit;
		private SpriteActor labelAdd;
		private SpriteActor labelHit;
		private int needHit;
		private int nowHit;
		private Group effect;
		private NumberLabel tmpNumHit;
		private SpriteActor tmpLabelAdd;
		private SpriteActor tmpLabelHit;

		public Hit() {
			Sprite[] numberSprs = new Sprite[10];
			for (int i = 0; i < numberSprs.length; i += 1) {
				numberSprs[i] = atlas1.createSprite("number", i);
			}
			labelAdd = new SpriteActor(atlas1.createSprite("labelAdd"));
			labelAdd.setAnchorPoint(1, 0.5f);
			addActor(labelAdd);

			numHit = new NumberLabel(numberSprs, 16);
			numHit.setPosition(0, -31);
			addActor(numHit);

			labelHit = new SpriteActor(atlas1.createSprite("labelFlick"));
			labelHit.setAnchorPoint(0, 0.5f);
			labelHit.setPosition(5, 0);
			addActor(labelHit);
			
			tmpLabelAdd = new SpriteActor(atlas1.createSprite("labelAdd"));
			tmpLabelAdd.setAnchorPoint(1, 0.5f);
			addActor(tmpLabelAdd);

			tmpNumHit = new NumberLabel(numberSprs, 16);
			tmpNumHit.setPosition(0, -31);
			addActor(tmpNumHit);

			tmpLabelHit = new SpriteActor(atlas1.createSprite("labelFlick"));
			tmpLabelHit.setAnchorPoint(0, 0.5f);
			tmpLabelHit.setPosition(5, 0);
			addActor(tmpLabelHit);
			
			effect = new Group();
			// addActor moves each temporary actor out of this group and into effect, so they are
			// drawn only as part of the pulse.
			effect.addActor(tmpLabelAdd);
			effect.addActor(tmpNumHit);
			effect.addActor(tmpLabelHit);
			addActor(effect);
			setRotation(-30);
			setPosition(670, 290);
		}

		/**
		 * Returns false and changes nothing once the target count is reached, so extra cuts after
		 * success are ignored. The hit that reaches the target calls hitOver.
		 */
		public boolean addHit() {
			boolean hit;
			if (nowHit == needHit) {
				hit = false;
			} else {
				nowHit += 1;
				numHit.setNumber(nowHit);
				// Keeps the "+" label 3 units to the left of the number's current width, since
				// that width changes with the digit count.
				labelAdd.setPosition(numHit.getX()-numHit.getNowWidth()-3, 0);
				
				tmpNumHit.setNumber(nowHit);
				tmpLabelAdd.setPosition(tmpNumHit.getX()-tmpNumHit.getNowWidth()-3, 0);
				
				effect.clearActions();
				effect.setScale(1);
				effect.getColor().a = 1;
				// Grows the overlay to twice its size while fading it out over 0.4 s, then snaps
				// it back to scale 1 and full alpha at the same place as the real number.
				effect.addAction(Actions.sequence(
						Actions.parallel(Actions.scaleTo(2, 2, 0.4f), Actions
								.alpha(0, 0.4f)), Actions.parallel(Actions.scaleTo(1, 1,
										0), Actions.alpha(1, 0))));
				if (nowHit == needHit) {
					hitOver();
				}
				hit = true;
			}
			return hit;
		}

		public void setHit(int needHit) {
			this.needHit = needHit;
			nowHit = 0;
			numHit.setNumber(nowHit);
			labelAdd.setPosition(numHit.getX()-numHit.getNowWidth()-3, 0);
			// Hides the overlay until the first hit starts its animation.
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
		 * Drops the banner from y 480 to 180, bounces it up 20 and back, holds it, then calls
		 * endGame and detaches it. The whole sequence takes 0.3 + 0.05 + 0.1 + 0.8 = 1.25 s.
		 */
		public void start(boolean success) {
			if (success) {
				actorCur = actorSuccess;
			} else {
				actorCur = actorFail;
			}
			actorCur.setPosition(400, 480);
			actorCur.clearActions();
			actorCur.addAction(Actions.sequence(Actions.moveBy(0, -300, 0.3f),
					Actions.moveBy(0, 20, 0.05f), Actions
							.moveBy(0, -20, 0.1f), Actions.delay(0.8f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							endGame();
						}
					}), Actions.removeActor()));
			addActor(actorCur);
		}
	}

	/**
	 * Blade trail stored as a ring buffer of timed points. head is the oldest live node and rear
	 * is the next slot to write, so head == rear means empty. Points expire lifeTime seconds after
	 * they are recorded.
	 */
	public class Sword extends Actor {
		public class Node {
			public float x;
			public float y;
			/**
			 * Time on this sword's own clock (deltaTime) when the node was recorded.
			 */
			public float createTime;
			/**
			 * Position along the live trail from 0 at the tail to 1 at the newest node; it drives
			 * both width and alpha.
			 */
			public float percent;
			/**
			 * Total path length drawn up to this node, used to compute percent.
			 */
			public double distance;
		}

		/**
		 * Indexed as [side][x or y][vertex]: two quads per segment, one on each side of the centre
		 * line. Vertex 0 of each quad reuses the previous quad's vertex 1, so the pieces join
		 * without gaps.
		 */
		private float[][][] coord = new float[2][2][4];
		private Vector2 vec = new Vector2();
		private Sprite sprite;

		private static final float minWidth = 1f;
		private static final float maxWidth = 17f;
		private static final float lifeTime = 0.25f;

		private Node[] nodes;
		private float deltaTime;
		private int rear;
		private int head;
		private double distance;
		private float preX, preY;
		private boolean dragOver;

		public Sword() {
			sprite = atlas1.createSprite("qteSword");
			nodes = new Node[128];
			for (int i = 0; i < nodes.length; i += 1) {
				nodes[i] = new Node();
			}
		}

		private Node getLastNode() {
			return nodes[(rear + (nodes.length - 1)) % nodes.length];
		}

		private Node getPreNode(int i) {
			return nodes[(nodes.length + i - 1) % (nodes.length)];
		}

		/**
		 * Expires nodes from the head. Once the trail is empty and the finger has lifted, the
		 * sword leaves the group, which frees it for addSword.
		 */
		@Override
		public void act(float delta) {
			deltaTime += delta;
			while (head != rear
					&& (deltaTime - nodes[head].createTime) >= lifeTime) {
				head = ((head + 1) % nodes.length);
			}
			if (head == rear && dragOver) {
				removeSword(this);
			}
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (head != rear) {
				double startDis = nodes[head].distance;
				double endDis = getLastNode().distance;
				nodes[head].percent = 0;
				// Seeds both sides' previous edge point at the tail node, so the first quads taper
				// to a point there.
				coord[0][0][1] = nodes[head].x;
				coord[0][1][1] = nodes[head].y;
				coord[1][0][1] = nodes[head].x;
				coord[1][1][1] = nodes[head].y;
				int pre = head;
				int now;
				while ((now = (pre + 1) % nodes.length) != rear) {
					nodes[now].percent = (float) ((nodes[now].distance - startDis)
							/ (endDis - startDis));
					drawNode(batch, parentAlpha, nodes[pre], nodes[now]);
					pre = now;
				}
				drawHead(batch, parentAlpha, getPreNode(pre), nodes[pre]);
			}
		}

		/**
		 * Extends a tip 22.1 units beyond the newest node along the last segment's direction.
		 * Vertices 1 and 2 are the same point, so each side draws as a triangle meeting at the
		 * tip.
		 */
		private void drawHead(Batch batch, float parentAlpha,
				Node preNode, Node nowNode) {
			vec.set(nowNode.x - preNode.x, nowNode.y - preNode.y);
			vec.nor();
			vec.scl(22.099998f);
			coord[0][0][0] = coord[0][0][1];
			coord[0][1][0] = coord[0][1][1];
			coord[0][0][1] = nowNode.x + vec.x;
			coord[0][1][1] = nowNode.y + vec.y;
			coord[0][0][2] = nowNode.x + vec.x;
			coord[0][1][2] = nowNode.y + vec.y;
			coord[0][0][3] = nowNode.x;
			coord[0][1][3] = nowNode.y;
			MyUtil.setVertex(sprite, coord[0][0], coord[0][1]);
			sprite.draw(batch, nowNode.percent * parentAlpha);
			coord[1][0][0] = coord[1][0][1];
			coord[1][1][0] = coord[1][1][1];
			coord[1][0][1] = nowNode.x + vec.x;
			coord[1][1][1] = nowNode.y + vec.y;
			coord[1][0][2] = nowNode.x + vec.x;
			coord[1][1][2] = nowNode.y + vec.y;
			coord[1][0][3] = nowNode.x;
			coord[1][1][3] = nowNode.y;
			MyUtil.setVertex(sprite, coord[1][0], coord[1][1]);
			sprite.draw(batch, nowNode.percent * parentAlpha);
		}

		/**
		 * Offsets the newest node by half the trail width, at right angles to the segment, to each
		 * side. The width runs from minWidth at the tail to maxWidth at the head; at percent 0.5
		 * the half-width is 0.5 * (1 + 0.5 * 16) = 4.5. ta and tb are the sizes of the offset's x
		 * and y parts, and the sign tests put the two points on opposite sides. For a segment
		 * moving straight right, ta = 0 and the points sit 4.5 above and below.
		 */
		private void drawNode(Batch batch, float parentAlpha,
				Node preNode, Node nowNode) {
			double length = (0.5 * (minWidth + nowNode.percent
					* (maxWidth - minWidth)));
			double va = preNode.x - nowNode.x;
			double vb = preNode.y - nowNode.y;
			double ta = Math.sqrt(length * length * vb * vb
					/ (va * va + vb * vb));
			double tb = Math.sqrt(length * length * va * va
					/ (va * va + vb * vb));
			float nx1, ny1, nx2, ny2;
			if (nowNode.y > preNode.y) {
				nx1 = nowNode.x + (float) ta;
			} else {
				nx1 = nowNode.x - (float) ta;
			}
			if (nowNode.x > preNode.x) {
				ny1 = nowNode.y - (float) tb;
			} else {
				ny1 = nowNode.y + (float) tb;
			}

			if (nowNode.y > preNode.y) {
				nx2 = nowNode.x - (float) ta;
			} else {
				nx2 = nowNode.x + (float) ta;
			}

			if (nowNode.x > preNode.x) {
				ny2 = nowNode.y + (float) tb;
			} else {
				ny2 = nowNode.y - (float) tb;
			}
			coord[0][0][0] = coord[0][0][1];
			coord[0][1][0] = coord[0][1][1];
			coord[0][0][1] = nx2;
			coord[0][1][1] = ny2;
			coord[0][0][2] = nowNode.x;
			coord[0][1][2] = nowNode.y;
			coord[0][0][3] = preNode.x;
			coord[0][1][3] = preNode.y;
			MyUtil.setVertex(sprite, coord[0][0], coord[0][1]);
			sprite.draw(batch, nowNode.percent * parentAlpha);
			coord[1][0][0] = coord[1][0][1];
			coord[1][1][0] = coord[1][1][1];
			coord[1][0][1] = nx1;
			coord[1][1][1] = ny1;
			coord[1][0][2] = nowNode.x;
			coord[1][1][2] = nowNode.y;
			coord[1][0][3] = preNode.x;
			coord[1][1][3] = preNode.y;
			MyUtil.setVertex(sprite, coord[1][0], coord[1][1]);
			sprite.draw(batch, nowNode.percent * parentAlpha);
		}

		/**
		 * Empties the buffer and resets the clock. No node is recorded here; the first node comes
		 * from the first drag.
		 */
		public void start(float x, float y) {
			rear = 0;
			head = 0;
			deltaTime = 0;
			distance = 0;
			// A negative preX marks that there is no previous point, so the first node adds no
			// distance.
			preX = -1;
			preY = -1;
			dragOver = false;
		}

		public void newNode(float x, float y) {
			if (preX >= 0) {
				distance += Math.sqrt((x - preX) * (x - preX) + (y - preY)
						* (y - preY));
			}
			preX = x;
			preY = y;
			nodes[rear].x = x;
			nodes[rear].y = y;
			nodes[rear].createTime = deltaTime;
			nodes[rear].distance = distance;
			rear = ((rear + 1) % nodes.length);
		}

		/**
		 * Only marks the release; act removes the sword once its remaining nodes have expired.
		 */
		public void end(float x, float y) {
			dragOver = true;
		}
	}

	/**
	 * Emits fading blood drops along the drag. It emits once per drag event, and also every
	 * DELTA_TIME seconds while the touch is held.
	 */
	public class BloodDrop extends Group {
		private static final float MIN_SCALE = 0.5f;
		private static final float MAX_SCALE = 1f;
		private static final float MIN_LIFE = 0.5f;
		private static final float MAX_LIFE = 2f;
		private static final float MIN_SPEED = 50f;
		private static final float MAX_SPEED = 100f;
		private static final float DELTA_TIME = 0.1f;

		public class Drop {
			public float x, y;
			public float maxScale;
			public float nowScale;
			public float maxLife;
			public float nowLife;
			public float speed;
			public float angle;
			public Vector2 vec = new Vector2();
			public float alpha;

			public void start() {
				nowScale = maxScale;
				nowLife = maxLife;
				vec.set(1, 0);
				vec.setAngle(angle);
				vec.scl(speed);
			}

			/**
			 * Scale and alpha shrink linearly with the life left; a drop with a 2 s life is at
			 * half size and alpha after 1 s.
			 */
			public void act(float delta) {
				if (nowLife <= 0) {
					return;
				}
				float percent = nowLife / maxLife;
				nowScale = maxScale * percent;
				alpha = percent;
				x += vec.x * delta;
				y += vec.y * delta;
				nowLife -= delta;
			}
		}

		/**
		 * Ring of 256 drops; the live range runs from head + 1 to rear inclusive, and head == rear
		 * means empty. When the ring is full, new drops are skipped.
		 */
		private Drop[] drops = new Drop[256];
		private int rear;
		private int head;
		private float startX;
		private float startY;
		private Random rand;
		private SpriteActor actor;
		private boolean running;
		private float leftTime;

		public BloodDrop(Sprite sprite) {
			for (int i = 0; i < drops.length; i += 1) {
				drops[i] = new Drop();
			}
			rand = Director.getRandom();
			actor = new SpriteActor(sprite);
			actor.setAnchorPoint(0.5f, 0.5f);
		}

		/**
		 * Empties the ring so drops from an earlier round are not drawn again.
		 */
		public void reset() {
			rear = 0;
			head = 0;
		}

		private void createDrop() {
			int next = (rear + 1) % drops.length;
			if (next != head) {
				rear = next;
				Drop drop = drops[rear];
				drop.x = startX;
				drop.y = startY;
				// Each drop gets a random scale of 0.5–1, a life of 0.5–2 s, a speed of 50–100 and
				// a direction from 0 to 360 degrees. A random value of 0.5 gives scale 0.75, life
				// 1.25 and speed 75.
				drop.maxScale = rand.nextFloat() * (MAX_SCALE - MIN_SCALE)
						+ MIN_SCALE;
				drop.maxLife = rand.nextFloat() * (MAX_LIFE - MIN_LIFE)
						+ MIN_LIFE;
				drop.speed = rand.nextFloat() * (MAX_SPEED - MIN_SPEED)
						+ MIN_SPEED;
				drop.angle = rand.nextFloat() * 360;
				drop.start();
			}
		}

		@Override
		public void act(float delta) {
			if (running) {
				if (leftTime <= 0) {
					createDrop();
					// Adds the interval instead of resetting it, so a long frame does not drift
					// the emission rate.
					leftTime += DELTA_TIME;
				}
				leftTime -= delta;
			}
			// Moves head past dead drops from the oldest end and stops at the first live one. Dead
			// drops that sit behind a longer-lived drop stay in range, and draw skips them.
			while (head != rear) {
				int next = (head + 1) % drops.length;
				if (drops[next].nowLife > 0) {
					break;
				}
				head = next;
			}
			if (head != rear) {
				int i = (head + 1) % drops.length;
				while (true) {
					Drop drop = drops[i];
					drop.act(delta);
					if (i == rear) {
						break;
					} else {
						i = (i + 1) % drops.length;
					}
				}
			}
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (head != rear) {
				int i = (head + 1) % drops.length;
				while (true) {
					Drop drop = drops[i];
					if (drop.nowLife > 0) {
						actor.setPosition(drop.x, drop.y);
						actor.setScale(drop.nowScale);
						actor.getColor().a = drop.alpha;
						actor.draw(batch, parentAlpha);
					}
					if (i == rear) {
						break;
					} else {
						i = (i + 1) % drops.length;
					}
				}
			}
		}

		public void start(float x, float y) {
			startX = x;
			startY = y;
			leftTime = DELTA_TIME;
			running = true;
		}

		public void newPoint(float x, float y) {
			startX = x;
			startY = y;
			createDrop();
		}

		public void end() {
			running = false;
		}
	}

	/**
	 * Detects a cut: the drag must enter the circle of radius 70 around (targetX, targetY) and
	 * then leave it.
	 */
	public class Target {
		public class Point {
			public float x, y;
			public boolean exist;
		}

		public static final float targetX = 424;
		public static final float targetY = 231;
		private boolean inCircle;
		private Point inPoint = new Point();
		private Point outPoint = new Point();
		private float radius = 70f;

		/**
		 * A touch that starts inside the circle records no entry point, so leaving it does not
		 * count; the swipe must come in from outside.
		 */
		public void start(float x, float y) {
			inCircle = isInCircle(x, y);
			inPoint.exist = false;
			outPoint.exist = false;
		}

		/**
		 * Entering records the entry point. Leaving after a recorded entry records the exit point
		 * and tests it in doCut.
		 */
		public void update(float x, float y) {
			boolean in = isInCircle(x, y);
			if (inCircle && !in) {
				if (inPoint.exist) {
					outPoint.x = x;
					outPoint.y = y;
					outPoint.exist = true;
					doCut();
				}
			} else if (!inCircle && in) {
				inPoint.x = x;
				inPoint.y = y;
				inPoint.exist = true;
				outPoint.exist = false;
			}
			inCircle = in;
		}

		/**
		 * The entry-to-exit chord must be at least 0.6 * radius = 42 units long, compared as
		 * squares against 4900 * 0.36 = 1764. A 40-unit chord (1600) fails and a 50-unit chord
		 * (2500) counts.
		 */
		private void doCut() {
			float dis2 = (inPoint.x - outPoint.x) * (inPoint.x - outPoint.x)
					+ (inPoint.y - outPoint.y) * (inPoint.y - outPoint.y);
			float sensor = radius * radius * 0.6f * 0.6f;
			if (dis2 >= sensor) {
				if (hit.addHit()) {
					// The shadow flash starts only when it is not already playing, so quick cuts
					// do not restart it; it grows to 1.35x and fades over 0.25 s, then hides.
					if(!imgShadow.isVisible()){
						imgShadow.setScale(1);
						imgShadow.getColor().a = 1;
						imgShadow.setVisible(true);
						imgShadow.clearActions();
						imgShadow.addAction(Actions.sequence(Actions.parallel(
								Actions.scaleTo(1.35f, 1.35f, 0.25f), 
								Actions.alpha(0, 0.25f)),Actions.visible(false)));
					}
					parent.help.endHelpQTE(21);
				}
				inPoint.exist = false;
				outPoint.exist = false;
			}
		}

		private boolean isInCircle(float x, float y) {
			return (x - targetX) * (x - targetX) + (y - targetY)
					* (y - targetY) <= radius * radius;
		}
	}
}
