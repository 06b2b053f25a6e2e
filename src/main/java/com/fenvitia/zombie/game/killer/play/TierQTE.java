/*
 * Runs a boss quick-time event as a state machine. start stores the boss and sets STATE_START, and
 * the next act call turns that into setState, which pans the world camera to the boss and then
 * plays its attack. Once STATE_SHOW_QTE is set, the prompt image pops in over a fading dark dialog
 * and the world pauses. Timed scene2d actions advance each stage by calling setState again.
 * Subclasses run the minigame from startGame and set success; end starts the closing sequence,
 * which restores the world and sends the boss walking back or into its second attack.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.QTE.QTEa;
import com.fenvitia.zombie.game.killer.QTE.QTEb;
import com.fenvitia.zombie.game.killer.QTE.QTEc;
import com.fenvitia.zombie.game.killer.QTE.QTEd;
import com.fenvitia.zombie.game.killer.actors.effects.ActorBlack;
import com.fenvitia.zombie.game.killer.actors.zombies.ZombieBoss;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataZombie;
import com.fenvitia.zombie.game.killer.data.ResourcePath;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

public abstract class TierQTE extends Group
{
	/**
	 * States are ordered by the flow, but only state is stored for STATE_UNSTART and
	 * STATE_CAMERAMOVE; setState has no case for either.
	 */
	public static final int STATE_UNSTART = 0;
	public static final int STATE_START = 1;
	public static final int STATE_CAMERAMOVE = 2;
	public static final int STATE_ATT_ANI = 3;
	public static final int STATE_SHOW_QTE = 4;
	public static final int STATE_PLAYING = 5;
	public static final int STATE_END_BEGIN = 6;
	public static final int STATE_END_OVER = 7;

	protected int state;

	protected ScenePlay parent;
	protected SpriteActor img;
	protected SpriteActor imgShadow;

	private ZombieBoss sourceBoss;
	protected boolean success;

	private SpriteActor black;
	private int bossId;

	private ActorBlack worldBlack;

	/**
	 * Loads its sprites from id, so id must be a valid index into ResourcePath.ATLAS_QTE; the
	 * event stays hidden until STATE_START runs.
	 */
	public TierQTE(ScenePlay parent, int id) {
		this.parent = parent;
		this.bossId = id;
		initSprite();
		setVisible(false);
		state = STATE_UNSTART;
	}

	private void initSprite() {
		AssetManager assetManager = Director.getAssetManager();
		// bossId picks which boss's atlas supplies the "qte" image; getQTE passes 0 to 3 here.
		TextureAtlas atlasQTE = assetManager.get(ResourcePath.ATLAS_QTE[bossId], TextureAtlas.class);
		Sprite spr = atlasQTE.createSprite("qte");
		// img is anchored at bottom centre and placed at x 400, the horizontal middle of the 800
		// wide view that TierWorld also assumes.
		img = new SpriteActor(spr);
		img.setAnchorPoint(0.5f, 0);
		img.setPosition(400, 0);
		// A second sprite from the same region is made so the shadow actor has its own sprite,
		// centred at (400, 240).
		spr = atlasQTE.createSprite("qte");
		imgShadow = new SpriteActor(spr);
		imgShadow.setAnchorPoint(0.5f, 0.5f);
		imgShadow.setPosition(400, 240);
		imgShadow.setVisible(false);
		TextureAtlas atlasUI = assetManager.get("uiOver.pack", TextureAtlas.class);
		// The dialog image, scaled 1.4 about its centre, serves as the darkening backdrop behind
		// the prompt.
		black = new SpriteActor(atlasUI.createSprite("dialog"));
		black.setAnchorPoint(0.5f, 0.5f);
		black.setScale(1.4f);
		black.setPosition(400, 240);

		worldBlack = new ActorBlack();
	}

	public void start(ZombieBoss ownerBoss) {
		state = STATE_START;
		sourceBoss = ownerBoss;
	}

	public void end() {
		setState(STATE_END_BEGIN);
	}

	@Override
	public void act(float delta) {
		// Converting STATE_START here runs the setup inside act rather than in start; setState
		// moves straight on to STATE_CAMERAMOVE, so this fires once.
		if (state == STATE_START) {
			// 初始化QTE 开始执行QTE流程
			setState(STATE_START);
		}
		super.act(delta);
	}

	public void setState(int s) {
		// 更改状态 1 开始
		state = s;
		switch (state) {
		case STATE_START:
			// The boss shake is cleared first so its offsets do not distort the pan.
			parent.tierWorld.endBossShake();
			// 将场景移动BOSS脚下
			state = STATE_CAMERAMOVE;
			setVisible(true);
			// Targets a point half the boss's height above its node plus 240; e.g. nodeY 100 and
			// height 200 give 100 + 100 + 240 = 440. The returned value is the pan time.
			float time = parent.tierWorld.setFastMoveTo1(sourceBoss.getNodeX(), sourceBoss.getNodeY() + sourceBoss.getNodeHeight() * 0.5f + 240f);
			// The attack starts just before the pan ends; a 1250 unit pan at 2500 per second takes
			// 0.5 s, so the delay is 0.49 s.
			addAction(Actions.sequence(Actions.delay(time - 0.01f), Actions.run(new Runnable() {
						@Override
						public void run() {
							setState(STATE_ATT_ANI);
						}
					})));
			break;
		case STATE_ATT_ANI:
			sourceBoss.setAttacking1(this);
			// worldBlack goes in at index 0 of the zombie tier and the boss is set to draw last,
			// so only the boss stays above the darkening.
			parent.tierZombies.add3DActor(worldBlack, 0);
			worldBlack.show(0.01f);
			parent.tierZombies.setLastDrawActor(sourceBoss);
			break;
		case STATE_SHOW_QTE:
			// 世界暂停
			img.setScale(0.95f);
			// The prompt pops from 0.95 to 1.3 in 0.01 s, settles to 1 in 0.1 s, then play begins.
			img.addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.01f), Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						@Override
						public void run() {
							setState(STATE_PLAYING);
						}
					})));
			// Both actors are inserted at index 0, so black, added second, ends up behind img.
			addActorAt(0, img);
			black.getColor().a = 0;
			black.addAction(Actions.alpha(0.8f, 0.5f));
			addActorAt(0, black);
			// Pauses both the world's children and the level manager while the prompt is up.
			parent.tierWorld.setPaused(true);
			break;
		case STATE_PLAYING:
			parent.removeWorld();
			startGame();
			break;
		case STATE_END_BEGIN:
			// The backdrop fades out in 0.1 s and then removes itself.
			black.addAction(Actions.sequence(Actions.alpha(0, 0.1f), Actions.removeActor()));
			// 恢复世界启动
			parent.addWorld();
			parent.endQTE();
			// After 0.3 s the prompt grows to 1.3 over 0.4 s and snaps to 0.95 over 0.05 s.
			// STATE_END_OVER then fires about 0.75 s after the end, and the prompt is reset and
			// removed.
			img.addAction(Actions.sequence(Actions.delay(0.3f), Actions.scaleTo(1.3f, 1.3f, 0.4f), Actions.scaleTo(0.95f, 0.95f, 0.05f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							setState(STATE_END_OVER);
						}
					}), Actions.scaleTo(1f, 1f, 0.0f), Actions.removeActor()));
			img.setScale(1f);
			break;
		case STATE_END_OVER:
			// 关闭启动僵尸
			if (success) {
				sourceBoss.setBackWalking();
			}
			else {
				sourceBoss.setAttacking2();
			}
			setVisible(false);
			parent.tierWorld.setPaused(false);
			// Snaps the world back to the same point the opening pan targeted; setCoordTo clamps
			// it to the stage.
			parent.tierWorld.setCoordTo(sourceBoss.getNodeX(), sourceBoss.getNodeY() + sourceBoss.getNodeHeight() * 0.5f + 240f);
			parent.tierControl.setTouchable(Touchable.enabled);
			worldBlack.hide(0);
			parent.tierZombies.setLastDrawActor(null);
			break;
		}
	}

	/**
	 * These base hooks do nothing; subclasses override the ones they need.
	 */
	protected void startGame() {
	}

	public void stopTiming() {
	}

	public void resumeTiming() {
	}

	public void dispose() {
	}

	/**
	 * Maps a boss zombie id to 0 to 3 relative to DataZombie.ZOMBIE_BOSSA. That index is also the
	 * atlas index, and any other id returns null.
	 */
	public static TierQTE getQTE(ScenePlay parent, int id) {
		int n = id - DataZombie.ZOMBIE_BOSSA;
		TierQTE qte = null;
		switch (n) {
		case 0:
			qte = new QTEa(parent, n);
			break;
		case 1:
			qte = new QTEb(parent, n);
			break;
		case 2:
			qte = new QTEc(parent, n);
			break;
		case 3:
			qte = new QTEd(parent, n);
			break;
		}
		return qte;
	}
}
