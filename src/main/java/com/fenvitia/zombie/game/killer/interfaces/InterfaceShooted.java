/*
 * Contract for objects that receive a shot given as a Bullet.
 */
package com.fenvitia.zombie.game.killer.interfaces;

import com.fenvitia.zombie.game.killer.bit.Bullet;

public interface InterfaceShooted
{
	public void shootAt(Bullet point);

}
