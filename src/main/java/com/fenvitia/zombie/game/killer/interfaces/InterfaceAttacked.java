/*
 * Contract for objects that take integer-power hits and report existence.
 */
package com.fenvitia.zombie.game.killer.interfaces;

public interface InterfaceAttacked
{
	public void attacked(int power);

	public boolean exist();
}
