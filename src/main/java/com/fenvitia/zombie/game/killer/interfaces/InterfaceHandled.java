/*
 * Contract for a move sequence: start, repeated offset steps, end, plus two permissions.
 */
package com.fenvitia.zombie.game.killer.interfaces;

public interface InterfaceHandled
{
	public void startMove();

	public boolean doMove(float dx, float dy);

	public void endMove();

	public boolean allowFastLeft();

	public boolean allowFastRight();
}
