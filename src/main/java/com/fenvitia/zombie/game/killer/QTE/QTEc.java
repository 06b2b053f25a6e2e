/*
 * Runs a swipe quick-time event on an 800 by 480 area. Each drag draws a fading blade trail and
 * sprays blood drops, and a drag that enters the fixed circle and then leaves it across a long
 * enough chord counts as a hit. A countdown Timer and a Hit counter run side by side. Whichever of
 * timeUp or hitOver fires first stops input through stopGame, sets success and drops the Result
 * banner, whose action chain finally calls endGame. One listener sends each touch to a free Sword,
 * to the Target hit test and to the BloodDrop emitter.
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

public class QTEc extends QTEGame {
	private TextureAtlas atlas1;
	
	private SpriteActor circle;
	
	private Title title;
	private Timer timer;
	private Hit hit;
	private Result result;
	private Sword[] swords = new Sword[5];
	private BloodDrop bloodDrop;
	
	private Target target;
	
	private boolean stoped;
	
	/**
	 * Only the first pointer starts a swipe, and only when a Sword is free. Returning false makes
	 * scene2d send this listener no drag or up events for that touch, so sword refers to the trail
	 * this touch started whenever the two handlers below run.
	 */
	private InputListener listener = new InputListener() {
		private Sword sword;
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			boolean started = false;
			if (pointer <= 0) {
				sword = addSword();
				if (sword != null) {
					sword.start(x, y);
					target.start(x, y);
					bloodDrop.start(x, y);
					started = true;
				}
			}
			return started;
		}
		
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			// Each drag sample extends the trail, feeds the hit test and emits one extra blood
			// drop at the finger.
			sword.newNode(x, y);
			target.update(x, y);
			bloodDrop.newPoint(x, y);
		}
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// Lifting the finger only marks the trail finished. The Sword detaches itself once its
			// last nodes expire, and the emitter stops timed drops while live drops keep fading.
			sword.end(x, y);
			bloodDrop.end();
		}
	};
	
	public QTEc(ScenePlay parent, int tag) {
		super(parent, tag);
		
		// atlas1 must be loaded first, because bloodDrop here and every actor built in initGame
		// create their sprites from it.
		initAtlas();
		initGame();
	}

	private void initAtlas() {
		atlas1 = Director.getAssetManager().get("qteUI.pack",
				TextureAtlas.class);
		bloodDrop = new BloodDrop(atlas1.createSprite("bloodDrop"));
	}
	
	private void initGame() {
		// Input stays off until startGame. The full-screen size lets the listener catch touches
		// anywhere on the 800 by 480 area.
		setTouchable(Touchable.disabled);
		setSize(800, 480);
		addListener(listener);
		
		title = new Title();
		timer = new Timer();
		hit = new Hit();
		result = new Result();
		
		circle = new SpriteActor(atlas1.createSprite("circle", 0));
		circle.setAnchorPoint(0.5f, 0.5f);
		// The circle sprite is centred on the same point that Target tests hits against.
		circle.setPosition(Target.targetX, Target.targetY);
		
		for (int i=0; i<swords.length; i++) {
			swords[i] = new Sword();
		}
		
		target = new Target();
	}
	
	@Override
	protected void startGame() {
		// Re-adds the HUD actors for each round and resets them from needTime and needHit.
		// Clearing stoped lets the next outcome be reported.
		setTouchable(Touchable.enabled);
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
	}
	
	@Override
	protected void endGame() {
		// Detaches what startGame added before handing over to the base class.
		circle.remove();
		hit.remove();
		timer.remove();
		title.remove();
		bloodDrop.remove();
		
		imgShadow.remove();
		
		super.endGame();
	}
	
	/**
	 * Cancelling touch focus ends any drag in progress, so its events stop arriving. Every sword
	 * is detached at once instead of fading out.
	 */
	private void stopGame() {
		stoped = true;
		setTouchable(Touchable.disabled);
		parent.getStage().cancelTouchFocus();
		
		for (int i=0; i<swords.length; i++) {
			swords[i].remove();
		}
	}

	private void timeUp() {
		// The stoped guard lets only the first outcome count. The Timer keeps ticking after a win
		// and could otherwise report a loss when it reaches zero while the banner is still
		// showing.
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
	 * Picks the first Sword that is not on a stage, meaning its previous trail has fully expired.
	 * With all five still fading, it returns null and the touch is ignored. The trail is inserted
	 * at child index 3 rather than appended, which fixes where it falls in draw order.
	 */
	private Sword addSword() {
		Sword sword = null;
		for (int i=0; i<swords.length; i++) {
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
	
	public class Title extends Group {
		private NumberLabel numTime, numHit;
		private SpriteActor labelTime, labelLine, labelHit;

		public Title() {
			setTransform(false);
			
			Sprite[] numberSprs = new Sprite[10];
			for (int i=0; i<numberSprs.length; i++) {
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
		 * Lays the pieces out left to right with fixed gaps, the digits lowered 4 units and the
		 * separator raised 12. It then centres the row on x 400, so a row 220 wide ends up at x
		 * 290, y 405.
		 */
		public void reset(int secs, int hits) {
			numTime.setNumber(secs);
			numHit.setNumber(hits);
			
			float x, y;
			y = 0;
			
			x = 0;
			numTime.setPosition(x, y-4);
			
			x = x + numTime.getNowWidth() + 5;
			labelTime.setPosition(x, y);
			
			x = x + labelTime.getWidth() + 11;
			labelLine.setPosition(x, y + 12);
			
			x = x + labelLine.getWidth() + 11;
			numHit.setPosition(x, y-4);
			x += numHit.getNowWidth() + 5;
			labelHit.setPosition(x, y);
			x += labelHit.getWidth();
			
			setPosition(400 - (int)x / 2, 405);
		}
	}
	
	public class Timer extends Group {
		private NumberLabel numTime;
		private SpriteActor labelTime;
		
		private int nowTime;
		private float leftTime;
		private boolean running = false;
		
		public Timer() {
			Sprite[] numberSprs = new Sprite[10];
			for (int i=0; i<numberSprs.length; i++) {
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

		/**
		 * For a non-negative sec, nowTime of -1 never matches the cast of leftTime. The next act
		 * therefore shows the starting number, with its pop and sound, straight away.
		 */
		public void setTime(int sec) {
			leftTime = sec;
			nowTime = -1;
			running = true;
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			
			if (running) {
				// The zero check runs before the decrement, so timeUp fires on the frame after
				// leftTime reaches zero. The display already reads 0 once less than a second
				// remains.
				if (leftTime <= 0) {
					timeUp();
					running = false;
				}
				
				// Each time the whole-second part changes, for example when 3.02 drops to 2.98,
				// the number is redrawn at 3.5 times its size and shrinks back over half a second
				// with a tick sound.
				if ((int)leftTime != nowTime) {
					nowTime = (int)leftTime;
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
	 * The tmp actors inside effect duplicate the real counter. On each hit they grow and fade out
	 * over it, then snap back to full size and opacity exactly on top of it.
	 */
	public class Hit extends Group {
		private NumberLabel numHit;
		private SpriteActor labelHit;
		private SpriteActor labelAdd;
		
		private SpriteActor tmpLabelAdd;
		private NumberLabel tmpNumHit;
		private SpriteActor tmpLabelHit;
		private Group effect;
		
		private int nowHit, needHit;
		
		public Hit() {
			Sprite[] numberSprs = new Sprite[10];
			for (int i=0; i<numberSprs.length; i++) {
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
			effect.addActor(tmpLabelAdd);
			effect.addActor(tmpNumHit);
			effect.addActor(tmpLabelHit);
			addActor(effect);
			
			setRotation(-30f);
			setPosition(670, 290);
		}
		
		/**
		 * Returns false once the target count is reached, so extra cuts neither count nor flash
		 * the shadow. The hit that reaches needHit triggers hitOver.
		 */
		public boolean addHit() {
			boolean added;
			if (nowHit == needHit) {
				added = false;
			} else {
				nowHit ++;
				numHit.setNumber(nowHit);
				
				// labelAdd is anchored at its right edge and placed 3 units left of numHit's x
				// minus the number's current width, so it moves along as the digit count grows.
				labelAdd.setPosition(numHit.getX()-numHit.getNowWidth()-3, 0);
							
				tmpNumHit.setNumber(nowHit);
				tmpLabelAdd.setPosition(tmpNumHit.getX()-tmpNumHit.getNowWidth()-3, 0);
				
				effect.clearActions();
				effect.setScale(1);
				effect.getColor().a = 1;
				effect.addAction(Actions.sequence(
						Actions.parallel(Actions.scaleTo(2, 2, 0.4f), Actions.alpha(0, 0.4f)),
						Actions.parallel(Actions.scaleTo(1, 1, 0f), Actions.alpha(1, 0))
						));
				
				if (nowHit == needHit) {
					hitOver();
				}
				added = true;
			}
			return added;
		}

		public void setHit(int needHit) {
			this.needHit = needHit;
			nowHit = 0;
			numHit.setNumber(nowHit);
			labelAdd.setPosition(numHit.getX()-numHit.getNowWidth()-3, 0);
			
			// Hiding effect keeps the duplicate counter invisible until the first hit starts its
			// animation.
			effect.getColor().a = 0;
		}
	}
	
	public class Result extends Group {
		private SpriteActor actorSuccess, actorFail, actorCur;
		
		public Result() {
			setTransform(false);
			
			actorSuccess = new SpriteActor(atlas1.createSprite("success"));
			actorSuccess.setAnchorPoint(0.5f, 0);
			actorFail = new SpriteActor(atlas1.createSprite("failed"));
			actorFail.setAnchorPoint(0.5f, 0);
		}
		
		public void start(boolean success) {
			if (success) {
				actorCur = actorSuccess;
			} else {
				actorCur = actorFail;
			}
			// The banner starts at y 480, drops 300 in 0.3 s, bounces 20 up and back, and holds
			// for 0.8 s. It then calls endGame and removes itself, about 1.25 s in all.
			actorCur.setPosition(400, 480);
			actorCur.clearActions();
			actorCur.addAction(Actions.sequence(
					Actions.moveBy(0, -300, 0.3f),
					Actions.moveBy(0, 20, 0.05f),
					Actions.moveBy(0, -20, 0.1f),
					Actions.delay(0.8f),
					Actions.run(new Runnable() {
						public void run() {
							endGame();
						}
					}),
					Actions.removeActor()
					));
			addActor(actorCur);
		}
	}
	
	public class Target {
		/**
		 * This centre is shared with the circle sprite. Points within radius 50 count as inside,
		 * and the boundary itself counts.
		 */
		public static final float targetX = 404, targetY = 297;
		
		private float radius = 50;
		private boolean inCircle;
		private Point inPoint = new Point(), outPoint = new Point();
		
		/**
		 * A swipe that starts inside the circle has no recorded entry, so it must leave and
		 * re-enter before a cut can count.
		 */
		public void start(float x, float y) {
			inCircle = isInCircle(x, y);
			inPoint.exist = false;
			outPoint.exist = false;
		}
		
		public void update(float x, float y) {
			boolean in = isInCircle(x, y);
			// Leaving after a recorded entry closes a chord and tries a cut. Entering records the
			// entry point and drops any stale exit.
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
		
		private void doCut() {
			float dis2 = 
					(inPoint.x-outPoint.x) * (inPoint.x-outPoint.x) + 
					(inPoint.y-outPoint.y) * (inPoint.y-outPoint.y);
			// Chords shorter than 0.6 of the radius are ignored. Since 2500 times 0.36 is 900, the
			// chord must be at least 30 units: entry (380,297) and exit (400,320) give 400 + 529 =
			// 929, so that cut counts. This return leaves both flags set, but the next entry
			// overwrites inPoint.
			if (dis2 < radius*radius*0.6f*0.6f) {
				return;
			}
			
			if (hit.addHit()) {
				// The flash plays only when no earlier flash is still running, so rapid hits do
				// not restart it. It grows to 1.35 times its size and fades over 0.25 s, then
				// hides.
				if (!imgShadow.isVisible()) {
					imgShadow.setScale(1);
					imgShadow.getColor().a = 1;
					imgShadow.setVisible(true);
					imgShadow.clearActions();
					imgShadow.addAction(Actions.sequence(
							Actions.parallel(
									Actions.scaleTo(1.35f, 1.35f, 0.25f),
									Actions.alpha(0, 0.25f)
							),
							Actions.visible(false)
							));
				}
			}
			inPoint.exist = false;
			outPoint.exist = false;
		}
		
		private boolean isInCircle(float x, float y) {
			if ((x - targetX)*(x - targetX) + (y - targetY)*(y - targetY) >
				radius * radius) {
				return false;
			}
			return true;
		}
		
		public class Point {
			public boolean exist;
			public float x,y;
		}
	}
	
	/**
	 * Trail points live in a ring of 128 nodes. head is the oldest live node and rear is the next
	 * slot to write; head equal to rear means the trail is empty.
	 */
	public class Sword extends Actor {
		private static final float lifeTime = 0.25f;
		private static final float minWidth = 1.0f;
		private static final float maxWidth = 17.0f;
	
		private double distance;
		private float preX, preY;
		/**
		 * Seconds since this sword's start; each node's age is measured against it.
		 */
		private float deltaTime;
		private boolean dragOver;
		private Sprite sprite;
		
		private Node[] nodes;
		private int rear, head;
		
		//coord[0][0][0],coord[0][1][0]
		//coord[0][0][1],coord[0][1][1] ---------------- coord[0][0][2],coord[0][1][2]
		//coord[0][0][3],coord[0][1][3] ----------------
		private float[][][] coord = new float[2][2][4];
		private Vector2 vec = new Vector2();
		public Sword() {
			sprite = atlas1.createSprite("qteSword");
			nodes = new Node[128];
			for (int i=0; i<nodes.length; i++) {
				nodes[i] = new Node();
			}
		}
		
		private Node getLastNode() {
			return nodes[(rear + nodes.length - 1) % nodes.length];
		}
		
		private Node getPreNode(int i) {
			return nodes[(nodes.length + i - 1) % nodes.length];
		}
		
		@Override
		public void act(float delta) {
			deltaTime += delta;
			
			// Expires nodes older than 0.25 s from the front. Once all of them have expired after
			// the finger lifted, the sword detaches itself and addSword may reuse it.
			while (head != rear && deltaTime - nodes[head].createTime >= lifeTime) {
				head = (head + 1) % nodes.length;
			}
			
			if (head == rear && dragOver) {
				removeSword(this);
			}
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (head != rear) {
				// percent runs by path length from 0 at the oldest node to 1 at the newest. With
				// startDis 100 and endDis 300, a node at 200 gets 0.5, so it is drawn 9 units wide
				// at half opacity.
				double startDis = nodes[head].distance;
				double endDis = getLastNode().distance;
				nodes[head].percent = 0;
				
				// coord holds one quad for each side of the centreline, with x values in
				// coord[side][0] and y values in coord[side][1]. Seeding vertex 1 with the oldest
				// point makes the first quad taper from it. Each later quad copies the previous
				// outer vertex into vertex 0, so the strip stays joined.
				coord[0][0][1] = nodes[head].x;
				coord[0][1][1] = nodes[head].y;
				
				coord[1][0][1] = nodes[head].x;
				coord[1][1][1] = nodes[head].y;
				
				int pre = head;
				for (;;) {
					int now = (pre + 1) % nodes.length;
					if (now == rear) {
						break;
					}
					nodes[now].percent = (float) ((nodes[now].distance - startDis) / (endDis - startDis));
					drawNode(batch, parentAlpha, nodes[pre], nodes[now]);
					pre = now;
				}
				// The tip is drawn off the last segment; getPreNode(pre) is the slot just before
				// the newest node.
				drawHead(batch, parentAlpha, getPreNode(pre), nodes[pre]);
			}
		}

		private void drawHead(Batch batch, float parentAlpha, Node preNode, Node nowNode) {
			vec.set(nowNode.x - preNode.x, nowNode.y - preNode.y);
			vec.nor();
			// The tip reaches 1.3 times maxWidth, 22.1 units, past the newest point along the last
			// segment. Vertices 1 and 2 coincide, so each side's quad closes to that tip.
			vec.scl(maxWidth * 1.3f);
			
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

		private void drawNode(Batch batch, float parentAlpha, Node preNode, Node nowNode) {
			// length is half the strip width at this node, from 0.5 at percent 0 to 8.5 at percent
			// 1. ta and tb are the sizes of the perpendicular offset, and the sign tests pick its
			// two opposite directions. For pre (0,0), now (10,0) and percent 1, side 1 lands at
			// (10,-8.5) and side 2 at (10,8.5).
			double length = (nowNode.percent * (maxWidth-minWidth) + minWidth) * 0.5f;
			double va = preNode.x - nowNode.x, vb = preNode.y - nowNode.y;
			
			double ta = Math.sqrt((length * length * vb * vb) / (va * va + vb * vb));
			double tb = Math.sqrt((length * length * va * va) / (va * va + vb * vb));
			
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
			
			// Each side's quad runs from the previous outer point to the current outer point, then
			// to the current centre and back to the previous centre.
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
		 * Empties the ring and resets the clock. The touch position is not stored, so the trail
		 * begins with the first drag sample.
		 */
		public void start(float x, float y) {
			rear = head = 0;
			deltaTime = 0;
			distance = 0;
			// -1 marks that no sample exists yet, so the first node adds no length.
			preX = preY = -1;
			dragOver = false;
		}
		
		public void newNode(float x, float y) {
			if (preX >= 0) {
				distance += Math.sqrt((x - preX) * (x - preX) + (y - preY) * (y - preY));
			}
			preX = x;
			preY = y;
			
			nodes[rear].x = x;
			nodes[rear].y = y;
			nodes[rear].createTime = deltaTime;
			nodes[rear].distance = distance;
			
			rear = (rear + 1) % nodes.length;
		}
		
		public void end(float x, float y) {
			dragOver = true;
		}
		
		public class Node {
			public float x, y, createTime;
			public double distance;
			public float percent;
		}
	}
	
	/**
	 * Drops live in a 256-slot ring where the slot at head precedes the oldest live drop. Live
	 * drops are head+1 through rear inclusive, and head equal to rear means there are none. A
	 * single SpriteActor is moved and drawn for every drop.
	 */
	public class BloodDrop extends Group {
		private static final float MIN_SPEED = 50;
		private static final float MAX_SPEED = 100;
		private static final float MIN_SCALE = 0.5f;
		private static final float MAX_SCALE = 1f;
		private static final float MIN_LIFE = 0.5f;
		private static final float MAX_LIFE = 2f;
		private static final float DELTA_TIME = 0.1f;
		
		private Drop[] drops;
		private Random rand;
		private SpriteActor actor;
		
		private int rear, head;
		private float leftTime;
		private boolean running;
		private float startX, startY;
		
		public BloodDrop(Sprite sprite) {
			drops = new Drop[256];
			for (int i=0; i<drops.length; i++) {
				drops[i] = new Drop();
			}
			rand = Director.getRandom();
			
			actor = new SpriteActor(sprite);
			actor.setAnchorPoint(0.5f, 0.5f);
		}
		
		public class Drop {
			public float speed, angle, maxScale, maxLife;
			public float x, y;
			public float nowScale, nowLife, alpha;
			public Vector2 vec = new Vector2();
			
			public void start() {
				nowScale = maxScale;
				nowLife = maxLife;
				
				vec.set(1, 0);
				// angle is in degrees, from 0 to 360 as chosen in createDrop.
				vec.setAngle(angle);
				vec.scl(speed);
			}
			
			public void act(float delta) {
				if (nowLife > 0) {
					// Scale and opacity fall linearly with remaining life: with maxLife 2, after
					// 0.5 s percent is 0.75. Each drop moves in a straight line at its own speed.
					float percent = nowLife / maxLife;
					nowScale = maxScale * percent;
					alpha = percent;
					
					x += vec.x * delta;
					y += vec.y * delta;
					
					nowLife -= delta;
				}
			}
		}
		
		public void reset() {
			rear = head = 0;
		}
		
		private void createDrop() {
			int next = (rear + 1) % drops.length;
			rear = next;
			if (next == head) {
				return;
			}
			Drop drop = drops[rear];
			
			drop.x = startX;
			drop.y = startY;
			// Each drop gets a random size of 0.5 to 1, a life of 0.5 to 2 s, a speed of 50 to 100
			// units a second and a direction. All drops start at the latest touch point.
			drop.maxScale = rand.nextFloat() * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
			drop.maxLife = rand.nextFloat() * (MAX_LIFE - MIN_LIFE) + MIN_LIFE;
			drop.speed = rand.nextFloat() * (MAX_SPEED - MIN_SPEED) + MIN_SPEED;
			drop.angle = rand.nextFloat() * 360;
			
			drop.start();
		}
		
		@Override
		public void act(float delta) {
			if (running) {
				// Adding DELTA_TIME instead of assigning it keeps the timed rate near ten drops a
				// second on uneven frames, though at most one is made per frame. Drags add more
				// drops through newPoint.
				if (leftTime <= 0) {
					createDrop();
					leftTime += DELTA_TIME;
				}
				leftTime -= delta;
			}
			
			// Only dead drops at the front are retired. A dead drop behind a live one stays in
			// range, which is why draw checks nowLife.
			while (head != rear) {
				int next = (head + 1) % drops.length;
				if (drops[next].nowLife > 0) {
					break;
				} else {
					head = next;
				}
			}
			if (head != rear) {
				int i = (head + 1) % drops.length;
				for (;;) {
					drops[i].act(delta);
					if (i == rear) {
						break;
					}
					i = (i + 1) % drops.length;
				}
			}
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (head != rear) {
				int i = (head + 1) % drops.length;
				for (;;) {
					Drop drop = drops[i];
					if (drop.nowLife > 0) {
						actor.setPosition(drop.x, drop.y);
						actor.setScale(drop.nowScale);
						actor.getColor().a = drop.alpha;
						actor.draw(batch, parentAlpha);
					}
					if (i == rear) {
						break;
					}
					i = (i + 1) % drops.length;
				}
			}
		}
		
		/**
		 * Timed emission begins one DELTA_TIME after touch-down.
		 */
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
}
