package com.fenvitia.zombie.game.killer.base;

public class MyUtil {
	/**
	 * Returns the varargs array, so getFloatArray(1, 2) gives {1f, 2f}. A passed array comes back
	 * as the same reference.
	 */
	public static float[] getFloatArray(float... inputFloat) {
		return inputFloat;
	}
}
