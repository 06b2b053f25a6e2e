/*
 * Plain mutable record of a shot's coordinates, damage, throughNum, crit flag and effect flags,
 * with no behaviour.
 */
package com.fenvitia.zombie.game.killer.bit;

public class Bullet {

	public float inX, inY;

	public float stageX, stageY;

	public float damage;
	
	public int throughNum;

	public boolean crit;

	public boolean effectSlow;
	public boolean effectParalysis;
	public boolean effectBurn;
	public boolean effectMoney;
}
