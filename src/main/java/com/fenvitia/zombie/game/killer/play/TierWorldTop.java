/*
 * Empty scene2d group whose transform is turned off, so its scale and rotation are not applied
 * when drawing.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.scenes.scene2d.Group;

public class TierWorldTop extends Group
{
	public TierWorldTop() {
		setTransform(false);
	}
}
