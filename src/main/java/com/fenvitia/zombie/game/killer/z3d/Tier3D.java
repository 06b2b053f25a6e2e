/*
 * Holds up to 1000 Actor3DTier in a fixed array and runs each frame in order: act, optional
 * pairwise collision, sort, trimming of the dead, transform, then the afterAct hook. Sorting puts
 * living actors before dead ones, which lets removeDeadActors trim only the tail. stage must be
 * set before add3DActor, which reads stage.worlds. Drawing goes to render3DActors, which is empty
 * here.
 */
package com.fenvitia.zombie.game.killer.z3d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.fenvitia.zombie.game.killer.actors.zombies.Zombie;
import com.fenvitia.zombie.game.killer.data.ResourceValue;

public class Tier3D extends Actor {
	protected ResourceValue.Stage stage;

	protected Actor3DTier[] tierActors;

	protected int actorNum;

	private boolean doCollisionCheck;
	private Rectangle rect1;
	private Rectangle rect2;

	public Tier3D() {
		tierActors = new Actor3DTier[1000];
		actorNum = 0;

		doCollisionCheck = true;
		rect1 = new Rectangle();
		rect2 = new Rectangle();
	}

	public void setCollisionCheck(boolean flag) {
		doCollisionCheck = flag;
	}

	public void add3DActor(Actor3DTier actor, int worldId) {
		// When the array is full the actor goes back to its pool instead of being added.
		if (actorNum == tierActors.length) {
			Gdx.app.error("Tier3D", "3D tier over flow!!!");
			actor.free();
		} else {
			tierActors[actorNum++] = actor;
			actor.setWorld(stage.worlds[worldId]);
		}
	}

	protected void update3DActors(float delta) {
		for (int i = 0; i < actorNum; i++) {
			tierActors[i].act(delta);
		}
	}

	private void collisionCheck() {
		for (int i = 0; i < actorNum - 1; i++) {
			if (tierActors[i].isDeaded() || !tierActors[i].allowCollisionCheck) {
				continue;
			}

			// The collision rectangle lies in the x–z ground plane: worldX and worldZ plus the
			// collision offsets.
			rect1.set(tierActors[i].worldX + tierActors[i].collisionX, tierActors[i].worldZ + tierActors[i].collisionY,
					tierActors[i].collisionWidth, tierActors[i].collisionHeight);

			for (int j = i + 1; j < actorNum; j++) {
				// Only actors projected through the same world can collide.
				if (tierActors[i].world != tierActors[j].world) {
					continue;
				}

				if (tierActors[j].isDeaded()) {
					continue;
				}

				if (!tierActors[j].allowCollisionCheck) {
					continue;
				}

				// At least one of the pair must be a Zombie; only actor i's collision() is called,
				// with j as the argument.
				if (!((tierActors[i] instanceof Zombie) || (tierActors[j] instanceof Zombie))) {
					continue;
				}

				rect2.set(tierActors[j].worldX + tierActors[j].collisionX, tierActors[j].worldZ + tierActors[j].collisionY,
						tierActors[j].collisionWidth, tierActors[j].collisionHeight);

				if (rect1.overlaps(rect2)) {
					tierActors[i].collision(tierActors[j]);
				}
			}
		}
	}

	// living actors come before dead ones, then farther ones before nearer ones
	private boolean before(int p, int q) {
		// Example: both alive, p at z 30 and q at z 20 gives true, so p moves ahead; equal depths
		// give false, and the 0.00001 margin keeps near-equal depths from swapping.
		boolean result = true;
		if (tierActors[p].isDeaded() && !tierActors[q].isDeaded()) {
			result = false;
		} else if (!tierActors[p].isDeaded() && tierActors[q].isDeaded()) {

		} else if (tierActors[p].worldZ > tierActors[q].worldZ + 0.00001f) {

		} else {
			result = false;
		}
		return result;
	}

	private void sort3DActors() {
		// Insertion sort: stable, and cheap when the order barely changes between frames.
		for (int i = 1; i < actorNum; i++)
			for (int j = i; j >= 1 && before(j, j - 1); j--) {
				Actor3DTier tmp = tierActors[j];
				tierActors[j] = tierActors[j - 1];
				tierActors[j - 1] = tmp;
			}
	}

	private void removeDeadActors() {
		// Depends on the sort leaving dead actors at the end; it stops at the first living one
		// from the back.
		for (int i = actorNum - 1; i >= 0; i--) {
			if (!tierActors[i].isDeaded()) {
				break;
			} else {
				tierActors[i].free();
				// Clears the slot so the array no longer references the pooled actor.
				tierActors[i] = null;
				actorNum--;
			}
		}
	}

	private void tranform3DActors() {
		for (int i = 0; i < actorNum; i++) {
			tierActors[i].transform();
		}
	}

	protected void afterAct() {

	}

	protected void render3DActors(Batch batch, float parentAlpha) {

	}

	@Override
	public void act(float delta) {
		update3DActors(delta);

		if (doCollisionCheck) {
			collisionCheck();
		}

		sort3DActors();

		removeDeadActors();

		tranform3DActors();

		afterAct();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		render3DActors(batch, parentAlpha);
	}

	public void dispose() {
		// Returns each held actor to its pool and clears its slot.
		for (int i = 0; i < actorNum; i++) {
			tierActors[i].free();
			tierActors[i] = null;
		}
	}
}
